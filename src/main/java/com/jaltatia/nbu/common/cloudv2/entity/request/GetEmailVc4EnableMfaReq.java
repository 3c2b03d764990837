/*
 * Request object with an email address, a cloud password and app, terminal and locale strings;
 * Lombok generates its accessors, builder, no-argument constructor and all-argument constructor.
 */
package com.jaltatia.nbu.common.cloudv2.entity.request;

import com.jaltatia.nbu.common.pii.annotation.PII;
import com.jaltatia.nbu.common.pii.constant.PIIMaskStrategy;

import lombok.AllArgsConstructor;
import lombok.Builder;
import lombok.Getter;
import lombok.NoArgsConstructor;
import lombok.Setter;

/**
 * @Description: 开启 mfa 验证码请求
 **/
@Builder
@Getter
@Setter
@NoArgsConstructor
@AllArgsConstructor
public class GetEmailVc4EnableMfaReq {
    @PII(strategy = PIIMaskStrategy.HASH)
    private String email;
    /**
     * Like the email, the password is annotated PII with the HASH strategy.
     */
    @PII(strategy = PIIMaskStrategy.HASH)
    private String cloudPassword;
    private String appType;
    private String terminalUUID;
    private String locale;
}
