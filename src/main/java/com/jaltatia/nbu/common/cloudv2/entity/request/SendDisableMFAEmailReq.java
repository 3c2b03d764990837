/*
 * Holds a cloud user name and password plus an app type and locale, and Jackson leaves out any
 * field that is still null.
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
public class SendDisableMFAEmailReq {
    @PII(strategy = PIIMaskStrategy.HASH)
    private String cloudUserName;

    /**
     * The password is marked for masking, while the user name above is marked for hashing.
     */
    @PII(strategy = PIIMaskStrategy.MASK)
    private String cloudPassword;

    private String appType;

    private String locale;
}
