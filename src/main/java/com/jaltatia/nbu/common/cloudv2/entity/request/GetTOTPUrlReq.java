/*
 * Holds cloud username, password and app type for a request, with Lombok accessors, constructors
 * and builder.
 */
package com.jaltatia.nbu.common.cloudv2.entity.request;

import com.jaltatia.nbu.common.pii.annotation.PII;
import com.jaltatia.nbu.common.pii.constant.PIIMaskStrategy;

import lombok.AllArgsConstructor;
import lombok.Builder;
import lombok.Getter;
import lombok.NoArgsConstructor;
import lombok.Setter;

/**
 * GetTOTPUrlReq
 **/
@Getter
@Setter
@NoArgsConstructor
@AllArgsConstructor
@Builder
public class GetTOTPUrlReq {
    /**
     * The username is tagged HASH and the password MASK, while app type carries no PII tag.
     */
    @PII(strategy = PIIMaskStrategy.HASH)
    private String cloudUserName;
    @PII(strategy = PIIMaskStrategy.MASK)
    private String cloudPassword;
    private String appType;
}
