package com.jaltatia.nbu.common.cloudv2.entity.request;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.jaltatia.nbu.common.pii.annotation.PII;
import com.jaltatia.nbu.common.pii.constant.PIIMaskStrategy;

import lombok.AllArgsConstructor;
import lombok.Builder;
import lombok.Getter;
import lombok.NoArgsConstructor;
import lombok.Setter;

/**
 * 二次验证登录请求类
 */
@Builder
@Getter
@Setter
@NoArgsConstructor
@AllArgsConstructor
public class CheckMFACodeLoginReq {

    /**
     * 用户云账号
     */
    @PII(strategy = PIIMaskStrategy.HASH)
    private String cloudUserName;

    /**
     * 二次验证的标识
     */
    @JsonProperty("MFAProcessId")
    private String mfaProcessId;

    /**
     * 客户端名称
     */
    private String appType;

    /**
     * 是否开启设备绑定权限
     */
    private Boolean terminalBindEnabled;

    /**
     * MFA类型
     */
    @JsonProperty("MFAType")
    private Integer mfaType;

    /**
     * 验证码
     */
    private String code;
}
