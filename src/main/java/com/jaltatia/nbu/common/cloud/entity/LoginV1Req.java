/*
 * Holds the login request fields, built with Lombok's builder or setters. Jackson leaves null
 * fields out of the JSON, so only the fields that were set are sent.
 */
package com.jaltatia.nbu.common.cloud.entity;

import com.fasterxml.jackson.annotation.JsonInclude;

import lombok.AllArgsConstructor;
import lombok.Builder;
import lombok.Getter;
import lombok.NoArgsConstructor;
import lombok.Setter;

@Builder
@Getter
@Setter
@AllArgsConstructor
@NoArgsConstructor
@JsonInclude(JsonInclude.Include.NON_NULL)
public class LoginV1Req {
    private String cloudUserName;
    private String cloudPassword;
    private String appType;
    private String terminalUUID;
    private String platform;
    private String appVersion;
    /**
     * Boxed Boolean, so leaving it unset omits it from the request instead of sending false.
     */
    private Boolean refreshTokenNeeded;
}
