/*
 * Request for a reset-password verification code, with the same fields as the registration request
 * except the region code.
 */
package com.jaltatia.nbu.common.cloudv2.entity.request;

import com.jaltatia.nbu.common.pii.annotation.PII;
import com.jaltatia.nbu.common.pii.constant.PIIMaskStrategy;

import lombok.AllArgsConstructor;
import lombok.Builder;
import lombok.Getter;
import lombok.NoArgsConstructor;
import lombok.Setter;

@Getter
@Setter
@AllArgsConstructor
@NoArgsConstructor
@Builder
public class GetResetPasswordVeriCodeReq {

    @PII(strategy = PIIMaskStrategy.HASH)
    private String cloudUserName;

    /**
     * Primitive, defaulting to 0 if never set.
     */
    private int accountType;

    private String appType;

    private String terminalUUID;
}
