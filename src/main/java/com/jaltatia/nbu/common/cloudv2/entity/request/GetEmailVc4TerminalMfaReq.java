/*
 * Request object of the same shape as the enable-MFA request: email, cloud password, app type,
 * terminal UUID and locale, with Lombok-generated accessors, builder and constructors.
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
 * @Description: 终端 mfa 验证码邮件请求
 */
@Builder
@Getter
@Setter
@NoArgsConstructor
@AllArgsConstructor
public class GetEmailVc4TerminalMfaReq {
    @PII(strategy = PIIMaskStrategy.HASH)
    private String email;
    /**
     * Both the email and this password carry the PII HASH annotation; the remaining three strings
     * do not.
     */
    @PII(strategy = PIIMaskStrategy.HASH)
    private String cloudPassword;
    private String appType;
    private String terminalUUID;
    private String locale;
}
