/*
 * Jackson-mapped device record whose snake_case JSON keys bind to camelCase fields; unknown keys
 * are ignored, so extra input properties don't fail deserialization.
 */
package com.jaltatia.nbu.common.cloud.entity;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

import lombok.AllArgsConstructor;
import lombok.Getter;
import lombok.NoArgsConstructor;
import lombok.Setter;
import lombok.ToString;

/**
 * The type RepeaterFeatureInfo.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
@ToString
@Getter
@Setter
@NoArgsConstructor
@AllArgsConstructor
public class RepeaterFeatureInfo {

    @JsonProperty("device_model")
    private String deviceModel;

    @JsonProperty("device_id")
    private String deviceId;

    @JsonProperty("custom_nickname")
    private String customNickname;

    /**
     * With no annotation, nickname and mac bind to JSON keys of the same names.
     */
    private String nickname;

    private String mac;

    /**
     * Boxed Boolean, so an absent key stays null rather than false.
     */
    @JsonProperty("set_gateway_support")
    private Boolean setGatewaySupport;

}
