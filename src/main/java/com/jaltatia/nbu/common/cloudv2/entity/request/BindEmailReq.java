/*
 * Last step of binding an email to a mobile account: the mobile and email, the process id that
 * checkSmsVC4EmailBind returned, the client, and the code mailed by getEmailVC4EmailBind. Null
 * fields are left out of the JSON.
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
public class BindEmailReq {

    /** 手机号 */
    @PII(strategy = PIIMaskStrategy.HASH)
    private String mobile;

    @PII(strategy = PIIMaskStrategy.HASH)
    private String email;

    private String emailBindProcessId;

    private String appType;

    private String terminalUUID;

    /** 邮箱收到的验证码 */
    private String code;
}
