/*
 * Holds the result of a login: account identity, tokens, server address, lockout counters and
 * multi-factor details, on top of a shared internal response type. Lombok builds the accessors,
 * toString and constructors, and the all-arguments constructor covers only the fields declared
 * here, not inherited ones.
 */
package com.jaltatia.nbu.common.cloudv2.entity;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.jaltatia.nbu.common.pii.annotation.PII;
import com.jaltatia.nbu.common.pii.constant.PIIMaskStrategy;

import java.util.List;

import lombok.AllArgsConstructor;
import lombok.Getter;
import lombok.NoArgsConstructor;
import lombok.Setter;
import lombok.ToString;

/**
 * There is no builder, so instances come from the no-argument constructor plus setters, or from
 * the all-arguments constructor with values in declaration order.
 */
@Getter
@Setter
@ToString
@AllArgsConstructor
@NoArgsConstructor
public class LoginInfoV2  extends AbstractV2InternalResponse {

    /**
     * Token, email and mobile are left out of the generated toString and marked for PII hashing,
     * so that string never shows them.
     */
    @ToString.Exclude
    @PII(strategy = PIIMaskStrategy.HASH)
    private String token;

    @ToString.Exclude
    @PII(strategy = PIIMaskStrategy.HASH)
    private String email;

    @ToString.Exclude
    @PII(strategy = PIIMaskStrategy.HASH)
    private String mobile;

    private String accountId;

    private String regTime;

    private String regionCode;

    private String username;

    private String nickname;
    private String avatarUrl;
    private String avatarHttpsUrl;
    @ToString.Exclude
    private String refreshToken;
    private String appServerUrl;

    // Failed Attempts
    private Integer failedAttempts;

    // Remain Attempts
    private Integer remainAttempts;

    // Locked minutes
    private Integer lockedMinutes;

    // Failed Attempts used for code
    private Integer codeFailedAttempts;

    // Remain Attempts used for code
    private Integer codeRemainAttempts;

    // MFA process ID
    @JsonProperty("MFAProcessId")
    private String mfaProcessId;

    // MFA type list
    private List<Integer> supportedMFATypes;

    // MFA email
    @ToString.Exclude
    @PII(strategy = PIIMaskStrategy.HASH)
    private String mfaEmail;

}
