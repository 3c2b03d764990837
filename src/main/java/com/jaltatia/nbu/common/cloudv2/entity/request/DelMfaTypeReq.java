/*
 * Request body for deleting an MFA type, carrying the account credentials, the type code, the app
 * type and a map of extra verification parameters. It has no builder, so callers fill it through
 * its constructors or setters.
 */
package com.jaltatia.nbu.common.cloudv2.entity.request;

import com.jaltatia.nbu.common.pii.annotation.PII;
import com.jaltatia.nbu.common.pii.constant.PIIMaskStrategy;

import java.util.Map;

import lombok.AllArgsConstructor;
import lombok.Getter;
import lombok.NoArgsConstructor;
import lombok.Setter;

/**
 * Request body for deleting an MFA type
 */
@AllArgsConstructor
@NoArgsConstructor
@Getter
@Setter
public class DelMfaTypeReq {

    @PII(strategy = PIIMaskStrategy.HASH)
    private String cloudUserName;

    /**
     * The password uses MASK, while the account name above is hashed.
     */
    @PII(strategy = PIIMaskStrategy.MASK)
    private String cloudPassword;

    /* mfaType: Type of MFA to be deleted
     */
    private Integer mfaType;

    /*
        终端标识
     */
    private String appType;

    /*
        补充校验信息
     */
    private Map<String, String> mfaParams;
}
