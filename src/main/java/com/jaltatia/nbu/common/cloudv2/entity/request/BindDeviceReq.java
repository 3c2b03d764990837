package com.jaltatia.nbu.common.cloudv2.entity.request;

import lombok.AllArgsConstructor;
import lombok.Builder;
import lombok.Getter;
import lombok.NoArgsConstructor;
import lombok.Setter;

/**
 * 绑定设备请求
 */
@Builder
@Getter
@Setter
@NoArgsConstructor
@AllArgsConstructor
public class BindDeviceReq {

    /**
     * 设备的id
     */
    private String deviceId;

    /**
     * 待绑定的云账号
     */
    private String cloudUserName;

    /**
     * 待绑定的云密码
     */
    private String cloudPassword;
}
