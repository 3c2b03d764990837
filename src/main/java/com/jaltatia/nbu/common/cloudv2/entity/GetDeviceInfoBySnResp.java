/*
 * Holds the hardware, firmware and model details returned for one device, with Lombok generating
 * accessors, a builder and both constructors.
 */
package com.jaltatia.nbu.common.cloudv2.entity;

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
public class GetDeviceInfoBySnResp {
    /**
     * Only this field carries a PII marking, using the ENCRYPT strategy.
     */
    @PII(strategy = PIIMaskStrategy.ENCRYPT)
    private String deviceId;
    private String deviceMac;
    private String deviceType;
    private String deviceHwVer;
    private String deviceModel;
    private String fwId;
    private String hwId;
}
