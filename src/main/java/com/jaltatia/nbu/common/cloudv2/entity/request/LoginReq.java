/*
 * Login request body: the account credentials, the client's app type and terminal, and whether a
 * refresh token is wanted. Null fields are left out of the JSON, so only the fields that were set
 * are sent.
 */
package com.jaltatia.nbu.common.cloudv2.entity.request;

import com.fasterxml.jackson.annotation.JsonInclude;
import com.jaltatia.nbu.common.pii.annotation.PII;
import com.jaltatia.nbu.common.pii.constant.PIIMaskStrategy;

import lombok.AllArgsConstructor;
import lombok.Builder;
import lombok.Getter;
import lombok.NoArgsConstructor;
import lombok.Setter;

@Getter
@Setter
@Builder
@NoArgsConstructor
@AllArgsConstructor
@JsonInclude(JsonInclude.Include.NON_NULL)
public class LoginReq {

    @PII(strategy = PIIMaskStrategy.HASH)
    private String cloudUserName;

    @PII(strategy = PIIMaskStrategy.MASK)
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
