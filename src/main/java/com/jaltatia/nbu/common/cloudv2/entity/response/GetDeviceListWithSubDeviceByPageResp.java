/*
 * Carries one page of a device list response: a page position, a total count, and per-device
 * records whose null fields Jackson leaves out when serializing. Lombok generates the accessors,
 * and for each record a builder and both constructors.
 */
package com.jaltatia.nbu.common.cloudv2.entity.response;

import com.fasterxml.jackson.annotation.JsonInclude;
import com.jaltatia.nbu.common.pii.annotation.PII;
import com.jaltatia.nbu.common.pii.constant.PIIMaskStrategy;

import java.util.List;

import lombok.AllArgsConstructor;
import lombok.Builder;
import lombok.Getter;
import lombok.NoArgsConstructor;
import lombok.Setter;

@Getter
@Setter
public class GetDeviceListWithSubDeviceByPageResp {

    private Integer currentIndex;

    private Integer totalNum;

    private List<DeviceInfo> deviceList;


    @Getter
    @Setter
    @Builder
    @NoArgsConstructor
    @AllArgsConstructor
    @JsonInclude(JsonInclude.Include.NON_NULL)
    public static class DeviceInfo {
        /**
         * Marked as PII with the ENCRYPT mask strategy, unlike every other field of the record.
         */
        @PII(strategy = PIIMaskStrategy.ENCRYPT)
        private String deviceId;
        private String alias;
        private String deviceType;
        private String deviceMac;
        private String hwId;
        private String deviceModel;
        private String roleType;
        private String oemId;
        private String fwVer;
        private String deviceRegion;
        private String deviceName;
        private String avatarUrl;
        private String masterDeviceId;
        /**
         * Primitive, so it defaults to false and, never being null, is always written despite
         * NON_NULL.
         */
        private boolean online;
        private String fwId;
        private String deviceHwVer;
        private String appServerUrl;
        private String appServerUrlV2;
        private Long lastBindTime;
        private Integer authType;
        private String source;
        private String sourceId;
        // The account id of device owner.
        private Long ownerAccountId;
    }

}
