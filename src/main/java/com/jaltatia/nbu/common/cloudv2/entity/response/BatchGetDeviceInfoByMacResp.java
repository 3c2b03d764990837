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
 * CloudV2 根据mac批量获取设备信息，包含sn、mac等 接口响应体
 */
@Getter
@Setter
public class BatchGetDeviceInfoByMacResp {

    /**
     * 设备信息结果列表
     */
    private List<Device> deviceList;

    /**
     * 内部单个设备信息结果对象
     */
    @Getter
    @Setter
    @Builder
    @AllArgsConstructor
    @NoArgsConstructor
    @JsonInclude(JsonInclude.Include.NON_NULL)
    public static class Device {

        /**
         * sn号
         */
        @PII(strategy = PIIMaskStrategy.ENCRYPT)
        private String sn;

        /**
         * mac地址
         */
        @PII(strategy = PIIMaskStrategy.ENCRYPT)
        private String mac;

        /**
         * 错误码
         */
        private String errorCode;
    }
}
