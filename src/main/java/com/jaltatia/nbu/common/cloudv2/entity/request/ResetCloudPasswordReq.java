/*
 * Carries a verification code and a new cloud password for a reset, plus the terminal's UUID; the
 * user name takes HASH and the password MASK.
 */
package com.jaltatia.nbu.common.cloudv2.entity.request;

import com.jaltatia.nbu.common.pii.annotation.PII;
import com.jaltatia.nbu.common.pii.constant.PIIMaskStrategy;

import lombok.AllArgsConstructor;
import lombok.Builder;
import lombok.Getter;
import lombok.NoArgsConstructor;
import lombok.Setter;

@Builder
@Getter
@Setter
@NoArgsConstructor
@AllArgsConstructor
public class ResetCloudPasswordReq {
    @PII(strategy = PIIMaskStrategy.HASH)
    private String cloudUserName;
    private String veriCode;
    /**
     * An int, so an unset accountType is sent as 0, not null.
     */
    private int accountType;
    @PII(strategy = PIIMaskStrategy.MASK)
    private String cloudPassword;
    private String terminalUUID;
}
