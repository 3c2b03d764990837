package com.jaltatia.nbu.common.cloudv2.entity.request;

import com.jaltatia.nbu.common.pii.annotation.PII;
import com.jaltatia.nbu.common.pii.constant.PIIMaskStrategy;

import lombok.AllArgsConstructor;
import lombok.Data;

/**
 * 校验DeviceToken请求对象
 */
@AllArgsConstructor
@Data
public class CheckDeviceTokenReq {

    /**
     * 服务id
     */
    private String serviceId;

    /**
     * 设备的DeviceToken
     */
    @PII(strategy = PIIMaskStrategy.HASH)
    private String deviceToken;
}
