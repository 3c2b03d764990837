/*
 * Holds the token returned by a login call and its expires_time, kept as a string.
 */
package com.jaltatia.nbu.common.tpdata.entity;

import com.fasterxml.jackson.annotation.JsonProperty;

import lombok.Getter;
import lombok.Setter;

@Getter
@Setter
public class LoginResp {

    private String token;

    @JsonProperty("expires_time")
    private String expiresTime;

}
