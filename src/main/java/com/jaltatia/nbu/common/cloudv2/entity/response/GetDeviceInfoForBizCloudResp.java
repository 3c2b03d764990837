/*
 * Lists per-device details for a business cloud caller: identity, hardware and firmware, naming,
 * region and app server URLs, with only the device ID tagged for PII encryption.
 */
package com.jaltatia.nbu.common.cloudv2.entity.response;

import com.jaltatia.nbu.common.pii.annotation.PII;
import com.jaltatia.nbu.common.pii.constant.PIIMaskStrategy;

import java.util.List;

import lombok.Getter;
import lombok.Setter;

@Getter
@Setter
public class GetDeviceInfoForBizCloudResp {

    private List<DeviceInfoForBiz> deviceList;

    @Getter
    @Setter
    public static class DeviceInfoForBiz {

        @PII(strategy = PIIMaskStrategy.ENCRYPT)
        private String deviceId;
        private String hwId;
        private String oemId;
        private String deviceType;
        private String fwVer;
        private String email;
        /**
         * This is a primitive int, so it is never null and a new entry starts at 0, unlike the
         * nullable isSameRegion and status wrappers.
         */
        private int errorCode;
        private String deviceName;
        private String deviceHwVer;
        private String deviceMac;
        private String alias;
        private String deviceModel;
        private String fwId;
        private String deviceRegion;
        private Boolean isSameRegion;
        private Integer status;
        private String appServerUrl;
        private String appServerUrlV2;
    }
}
