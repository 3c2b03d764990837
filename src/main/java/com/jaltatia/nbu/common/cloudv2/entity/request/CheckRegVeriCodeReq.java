/*
 * Request body holding a cloud account name, region code, terminal UUID and verification code to
 * check. Lombok generates accessors, both constructors and a builder, and the account name carries
 * the HASH PII strategy.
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
public class CheckRegVeriCodeReq {

    /** 云账号用户名 */
    @PII(strategy = PIIMaskStrategy.HASH)
    private String cloudUserName;

    /** 地区码 */
    private String regionCode;

    /** 终端 UUID */
    private String terminalUUID;

    /** 验证码 */
    private String veriCode;

}
