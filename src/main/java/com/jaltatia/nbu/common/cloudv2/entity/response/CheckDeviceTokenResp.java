/*
 * Response returning a single device id, marked for the PII annotation's ENCRYPT masking strategy.
 */
package com.jaltatia.nbu.common.cloudv2.entity.response;

import com.jaltatia.nbu.common.pii.annotation.PII;
import com.jaltatia.nbu.common.pii.constant.PIIMaskStrategy;

import lombok.Getter;
import lombok.Setter;

@Setter
@Getter
public class CheckDeviceTokenResp {
    @PII(strategy = PIIMaskStrategy.ENCRYPT)
    private String deviceId;
}
