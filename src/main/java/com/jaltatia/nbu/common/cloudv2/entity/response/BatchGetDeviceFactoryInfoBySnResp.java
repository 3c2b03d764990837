/*
 * Response listing device factory records fetched by serial number. The list holds entries of the
 * nested type in BatchGetDeviceFactoryInfoResp, not the nested type declared in this class, so
 * code reading deviceList works with that class.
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
public class BatchGetDeviceFactoryInfoBySnResp {
    private List<BatchGetDeviceFactoryInfoResp.DeviceFactoryInfo> deviceList;

    /**
     * Same fields and PII annotations as BatchGetDeviceFactoryInfoResp.DeviceFactoryInfo; null
     * fields are omitted from JSON output.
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
