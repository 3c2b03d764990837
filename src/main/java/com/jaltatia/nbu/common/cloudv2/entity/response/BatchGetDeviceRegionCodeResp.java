package com.jaltatia.nbu.common.cloudv2.entity.response;

import com.fasterxml.jackson.annotation.JsonInclude;

import java.util.List;

import lombok.AllArgsConstructor;
import lombok.Builder;
import lombok.Getter;
import lombok.NoArgsConstructor;
import lombok.Setter;

/**
 * Batch get device region code response 批量获取设备的域 response 信息
 */
@NoArgsConstructor
@AllArgsConstructor
@Getter
@Setter
@Builder
public class BatchGetDeviceRegionCodeResp {

    /**
     * 设备列表信息
     */
    private List<DeviceRegionInfo> deviceList;

    /**
     * 设备列表信息
     */
    @NoArgsConstructor
    @AllArgsConstructor
    @Getter
    @Setter
    @Builder
    @JsonInclude(JsonInclude.Include.NON_NULL)
    public static class DeviceRegionInfo {
        /**
         * 设备Id
         */
        private String deviceId;

        /**
         * 域名
         */
        private String regionCode;

        /**
         * 错误码
         */
        private String errorCode;

    }

}
