/*
 * Fields for requesting a registration verification code, with only the user name tagged as PII;
 * Lombok supplies accessors, both constructors and a builder.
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
public class GetRegVeriCodeReq {

    @PII(strategy = PIIMaskStrategy.HASH)
    private String cloudUserName;

    /**
     * Primitive int, so it holds 0 when never set.
     */
    private int accountType;

    private String regionCode;

    private String appType;

    private String terminalUUID;
}
