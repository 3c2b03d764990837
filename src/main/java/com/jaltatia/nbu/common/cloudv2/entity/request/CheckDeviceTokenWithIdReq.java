package com.jaltatia.nbu.common.cloudv2.entity.request;

import com.jaltatia.nbu.common.cloudv2.entity.AbstractV2InternalRequest;
import com.jaltatia.nbu.common.pii.annotation.PII;
import com.jaltatia.nbu.common.pii.constant.PIIMaskStrategy;

import lombok.AllArgsConstructor;
import lombok.Builder;
import lombok.Getter;
import lombok.NoArgsConstructor;
import lombok.Setter;

/**
 * 校验DeviceToken请求对象
 */
@Builder
@Getter
@Setter
@NoArgsConstructor
@AllArgsConstructor
public class CheckDeviceTokenWithIdReq extends AbstractV2InternalRequest {

    /**
     * 设备的交互id
     */
    @PII(strategy = PIIMaskStrategy.ENCRYPT)
    private String deviceId;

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
