/*
 * Mutable request carrying credentials, an MFA type number, a code and terminal details; it has
 * getters, setters and both constructors but, unlike its neighbours, no builder.
 */
package com.jaltatia.nbu.common.cloudv2.entity.request;

import com.jaltatia.nbu.common.pii.annotation.PII;
import com.jaltatia.nbu.common.pii.constant.PIIMaskStrategy;

import lombok.AllArgsConstructor;
import lombok.Getter;
import lombok.NoArgsConstructor;
import lombok.Setter;

@Getter
@Setter
@AllArgsConstructor
@NoArgsConstructor
public class AddMfaTypeReq {
    @PII(strategy = PIIMaskStrategy.HASH)
    private String cloudUserName;
    /**
     * The user name is hashed and the password masked; the remaining fields have no PII tag.
     */
    @PII(strategy = PIIMaskStrategy.MASK)
    private String cloudPassword;
    private Integer mfaType;
    private String appType;
    private String code;
    private String terminalUuid;
    private Boolean terminalBound;
}
