/*
 * Mutable device record with Lombok getters and setters and no logic; only deviceId carries a PII
 * annotation, using the ENCRYPT strategy.
 */
package com.jaltatia.nbu.common.cloudv2.entity;

import com.jaltatia.nbu.common.pii.annotation.PII;
import com.jaltatia.nbu.common.pii.constant.PIIMaskStrategy;

import lombok.Getter;
import lombok.Setter;

@Getter
@Setter
public class EAPDeviceInfo {
    @PII(strategy = PIIMaskStrategy.ENCRYPT)
    private String deviceId;
    /**
     * Boxed Integer, so an absent status or role stays null instead of defaulting to zero.
     */
    private Integer  status;
    private String deviceName;
    private String alias;
    private String deviceMac;
    private String hwId;
    private String deviceModel;
    private String deviceHwVer;
    private String deviceType;
    private String fwId;
    private String oemId;
    private String fwVer;
    private Boolean isSameRegion;
    private String appServerUrl;
    private String appServerUrlV2;
    private Integer role;
    private String controllerVersion;
}
