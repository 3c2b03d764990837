/*
 * Holds the envelope fields common to each response: JSON error_code and message map to errorCode
 * and msg.
 */
package com.jaltatia.nbu.common.tpdata.entity;

import com.fasterxml.jackson.annotation.JsonProperty;

import lombok.Getter;
import lombok.Setter;

@Getter
@Setter
public class ConsumerGroupResponseBase {

    @JsonProperty("error_code")
    private Integer errorCode;

    @JsonProperty("message")
    private String msg;

}
