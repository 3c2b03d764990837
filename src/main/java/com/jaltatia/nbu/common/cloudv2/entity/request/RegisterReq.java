/*
 * Registration request body, sent after the verification code from getRegVeriCode has been
 * checked: the new account, its password and nickname, the region, the code, the client and the
 * locale for the mails. Null fields are left out of the JSON.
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
public class RegisterReq {

    /** 云账号用户名 */
    @PII(strategy = PIIMaskStrategy.HASH)
    private String cloudUserName;

    @PII(strategy = PIIMaskStrategy.MASK)
    private String cloudPassword;

    @PII(strategy = PIIMaskStrategy.HASH)
    private String nickname;

    /** 地区码 */
    private String regionCode;

    /** 验证码 */
    private String veriCode;

    private String appType;

    private String terminalUUID;

    private String locale;
}
