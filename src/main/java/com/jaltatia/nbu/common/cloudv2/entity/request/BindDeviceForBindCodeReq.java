package com.jaltatia.nbu.common.cloudv2.entity.request;

import com.fasterxml.jackson.annotation.JsonInclude;

import lombok.AllArgsConstructor;
import lombok.Builder;
import lombok.Getter;
import lombok.NoArgsConstructor;
import lombok.Setter;

/**
 * 设备绑定请求类（绑定码绑定）
 */
@Builder
@Getter
@Setter
@NoArgsConstructor
@AllArgsConstructor
@JsonInclude(JsonInclude.Include.NON_NULL)
public class BindDeviceForBindCodeReq {

    /**
     * 设备id
     */
    private String deviceId;

    /**
     * 已绑定的云账号
     */
    private String cloudUserName;

    /**
     * 已绑定的云密码
     */
    private String cloudPassword;
}
