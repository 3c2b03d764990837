/*
 * Request body for turning off MFA on a cloud account: the account credentials, the app type, an
 * integer MFA type and a nested parameter object. Callers build the nested parameters with one of
 * its two factories. Each factory sets just one field, so with NON_NULL only that field reaches
 * the JSON.
 */
package com.jaltatia.nbu.common.cloudv2.entity.request;

import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.jaltatia.nbu.common.pii.annotation.PII;
import com.jaltatia.nbu.common.pii.constant.PIIMaskStrategy;

import lombok.AllArgsConstructor;
import lombok.Builder;
import lombok.Getter;
import lombok.NoArgsConstructor;
import lombok.Setter;

/**
 * ##Disable MFA Request example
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
 * - MFAType: the kind of MFA
 * - MFAParams: MFA parameters matching the MFAType, e.g. code or terminalUUID
 */
@Getter
@Setter
@Builder
@NoArgsConstructor
@AllArgsConstructor
public class DisableMFAReq {

    @PII(strategy = PIIMaskStrategy.HASH)
    private String cloudUserName;

    @PII(strategy = PIIMaskStrategy.MASK)
    private String cloudPassword;

    private String appType;

    /**
     * Serialized under the key MFAType, as in the documented body, instead of the mfaType name the
     * getter would give; MFAParams is renamed the same way.
     */
    @JsonProperty("MFAType")
    private Integer mfaType;


    @JsonProperty("MFAParams")
    private MFAParams params;

    /**
     * Null fields are left out, so a params object from either factory emits only terminalUUID or
     * only code.
     */
    @JsonInclude(JsonInclude.Include.NON_NULL)
    @NoArgsConstructor
    @Getter
    @Setter
    public static class MFAParams {
        private String terminalUUID;
        private String code;

        public static MFAParams constructTerminalUUIDParam(String terminalUUID) {
            MFAParams params = new MFAParams();
            params.setTerminalUUID(terminalUUID);
            return params;
        }

        public static MFAParams constructCodeParam(String code) {
            MFAParams params = new MFAParams();
            params.setCode(code);
            return params;
        }

    }
}
