/*
 * Request body for turning on MFA for a cloud account: the account credentials, the app type, an
 * integer MFA type and the MFA parameters, built with the factories of DisableMFAReq.MFAParams,
 * e.g. the code mailed by getEmailVC4EnableMFA.
 */
package com.jaltatia.nbu.common.cloudv2.entity.request;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.jaltatia.nbu.common.pii.annotation.PII;
import com.jaltatia.nbu.common.pii.constant.PIIMaskStrategy;

import lombok.AllArgsConstructor;
import lombok.Builder;
import lombok.Getter;
import lombok.NoArgsConstructor;
import lombok.Setter;

/**
 * ##Enable MFA Request example
 * ```
 * {
 * "cloudUserName": "{{cloud userName}}",
 * "cloudPassword": "{{cloud password}}",
 * "appType": "{{app type}}",
 * "MFAType": {{MFA type}},
 * "MFAParams": {
 * "code": "{{MFA code}}"
 * }
 * }
 * ```
 */
@Getter
@Setter
@Builder
@NoArgsConstructor
@AllArgsConstructor
public class EnableMFAReq {

    @PII(strategy = PIIMaskStrategy.HASH)
    private String cloudUserName;

    @PII(strategy = PIIMaskStrategy.MASK)
    private String cloudPassword;

    private String appType;

    @JsonProperty("MFAType")
    private Integer mfaType;

    @JsonProperty("MFAParams")
    private DisableMFAReq.MFAParams params;
}
