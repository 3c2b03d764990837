/*
 * Holds a device's hardware ID, type, model, OEM ID and firmware version strings.
 */
package com.jaltatia.nbu.common.cloudv2.entity.response;

import lombok.Getter;
import lombok.Setter;

@Getter
@Setter
public class GetDeviceBasicInfoResp {
    private String hwId;
    private String deviceType;
    private String deviceModel;
    private String oemId;
    private String fwVersion;
}
