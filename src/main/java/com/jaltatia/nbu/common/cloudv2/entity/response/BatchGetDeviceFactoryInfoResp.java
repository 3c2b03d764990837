/*
 * Response listing device factory records. Each record has ids, hardware and firmware details, a
 * per-entry error code, and a serial number and MAC that the PII annotation marks for encryption.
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
public class BatchGetDeviceFactoryInfoResp {
    private List<DeviceFactoryInfo> deviceList;

    /**
     * Jackson omits null fields when writing an entry; errorCode is a String here, unlike the
     * Integer code in AddShareBlackListResp.
     */
    @Builder
    @Getter
    @Setter
    @NoArgsConstructor
    @AllArgsConstructor
    @JsonInclude(JsonInclude.Include.NON_NULL)
    public static class DeviceFactoryInfo {
        private String deviceId;

        @PII(strategy = PIIMaskStrategy.ENCRYPT)
        private String sn;

        @PII(strategy = PIIMaskStrategy.ENCRYPT)
        private String deviceMac;

        private String errorCode;

        private String deviceType;

        private String hwType;

        private String hwVer;

        private String hwId;

        private String fwId;
    }
}
