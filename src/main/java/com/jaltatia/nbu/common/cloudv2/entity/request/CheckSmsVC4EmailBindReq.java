/*
 * Request body for checking an SMS code sent to a mobile number before binding an email. It also
 * carries the current account password, app type and terminal UUID. The password uses MASK, while
 * the mobile number uses HASH.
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
public class CheckSmsVC4EmailBindReq {

    /** 手机号 */
    @PII(strategy = PIIMaskStrategy.HASH)
    private String mobile;

    /**
     * 当前账户密码
     */
    @PII(strategy = PIIMaskStrategy.MASK)
    private String cloudPassword;

    /** 终端标识 */
    private String appType;

    /** 终端 UUID */
    private String terminalUUID;

    /** 手机号收到的验证码 */
    private String code;
}
