package com.jaltatia.nbu.common.cloudv2.entity.request;

import com.jaltatia.nbu.common.pii.annotation.PII;
import com.jaltatia.nbu.common.pii.constant.PIIMaskStrategy;

import lombok.AllArgsConstructor;
import lombok.Builder;
import lombok.Getter;
import lombok.NoArgsConstructor;
import lombok.Setter;

/**
 * 检查密码请求类
 */
@Builder
@Getter
@Setter
@NoArgsConstructor
@AllArgsConstructor
public class CheckPasswordReq {

    /**
     * 待检验的云账号
     */
    @PII(strategy = PIIMaskStrategy.HASH)
    private String cloudUserName;

    /**
     * 待检验的云密码
     */
    @PII(strategy = PIIMaskStrategy.MASK)
    private String cloudPassword;

    /**
     * 客户端名称
     */
    private String appType;
}
