/*
 * The v2 reply envelope: JSON error_code and msg map to errorCode and msg, and result holds the
 * call's value as the caller's type T.
 */
package com.jaltatia.nbu.common.cloudv2.entity;

import com.fasterxml.jackson.annotation.JsonProperty;

import lombok.Getter;
import lombok.Setter;

@Getter
@Setter
public class PlatformCloudResponsePayload<T> {

    @JsonProperty("error_code")
    private Integer errorCode;

    private String msg;

    private T result;
}
