/*
 * Request body for checking a reset-password verification code. It has the registration check's
 * fields minus the region code, and Lombok supplies accessors, constructors and a builder.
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
@AllArgsConstructor
@NoArgsConstructor
public class CheckResetPasswordVeriCodeReq {

    /** 云账号用户名 */
    @PII(strategy = PIIMaskStrategy.HASH)
    private String cloudUserName;

    /** 终端 UUID */
    private String terminalUUID;

    /** 验证码 */
    private String veriCode;

}
