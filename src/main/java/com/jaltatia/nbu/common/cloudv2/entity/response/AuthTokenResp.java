/*
 * Holds an account id, user name and email returned for a token; the name and email are marked for
 * PII hashing, while the id is not.
 */
package com.jaltatia.nbu.common.cloudv2.entity.response;

import com.jaltatia.nbu.common.pii.annotation.PII;
import com.jaltatia.nbu.common.pii.constant.PIIMaskStrategy;

import lombok.Getter;
import lombok.Setter;

/**
 * AuthTokenResp.
 */
@Getter
@Setter
public class AuthTokenResp {
    private String accountId;
    @PII(strategy = PIIMaskStrategy.HASH)
    private String cloudUserName;
    @PII(strategy = PIIMaskStrategy.HASH)
    private String email;
}
