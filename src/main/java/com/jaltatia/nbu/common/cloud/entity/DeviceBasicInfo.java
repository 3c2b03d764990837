/*
 * Holds four string fields, hwId, oemId, deviceType and fwVersion, with Lombok getters, setters,
 * toString and both constructors.
 */
package com.jaltatia.nbu.common.cloud.entity;

import lombok.AllArgsConstructor;
import lombok.Getter;
import lombok.NoArgsConstructor;
import lombok.Setter;
import lombok.ToString;

/**
 * 设备基本信息，包括hwId,oemId,deviceType,fwVersion
 */
@Getter
@Setter
@AllArgsConstructor
@NoArgsConstructor
@ToString
public class DeviceBasicInfo {
    private String hwId;
    private String oemId;
    private String deviceType;
    private String fwVersion;
}
