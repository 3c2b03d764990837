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

/**
 * CloudV2 批量获取设备信息，包含二维码、sn、mac等 接口响应体
 */
@Getter
@Setter
public class BatchGetDeviceInfoByQRCodeResp {

    /**
     * 设备信息结果列表
     */
    private List<Device> deviceList;

    /**
     * 设备信息结果对象
     */
    @Getter
    @Setter
    @Builder
    @AllArgsConstructor
    @NoArgsConstructor
    @JsonInclude(JsonInclude.Include.NON_NULL)
    public static class Device {
        /**
         * 二维码信息
         */
        private String qrCode;

        /**
         * 错误码
         */
        private String errorCode;

        /**
         * deviceId
         */
        private String deviceId;

        /**
         * mac地址
         */
        @PII(strategy = PIIMaskStrategy.ENCRYPT)
        private String deviceMac;

        /**
         * 设备类型
         */
        private String deviceType;

        /**
         * hardware_version
         */
        private String deviceHwVer;

        /**
         * device model number
         */
        private String deviceModel;

        /**
         * firmware id
         */
        private String fwId;

        /**
         * hardware id
         */
        private String hwId;

        /**
         * sn
         */
        @PII(strategy = PIIMaskStrategy.ENCRYPT)
        private String sn;
    }
}
