/*
 * Batch reply of device users: one DeviceResult per requested device ID, with its own error code
 * and the device's users in the same User form as GetDeviceUserInfoResp.
 */
package com.jaltatia.nbu.common.cloudv2.entity.response;

import com.fasterxml.jackson.annotation.JsonInclude;
import com.jaltatia.nbu.common.pii.annotation.PII;
import com.jaltatia.nbu.common.pii.constant.PIIMaskStrategy;

import java.util.List;

import lombok.AllArgsConstructor;
import lombok.Builder;
import lombok.Data;
import lombok.NoArgsConstructor;

/**
 * 批量根据 deviceId 获取设备用户信息响应
 */
@Data
@Builder
@AllArgsConstructor
@NoArgsConstructor
@JsonInclude(JsonInclude.Include.NON_NULL)
public class BatchGetDeviceUserInfoResp {

    /**
     * 设备用户信息列表
     */
    private List<DeviceResult> deviceResultList;

    /**
     * 单个设备的查询结果
     */
    @Data
    @Builder
    @AllArgsConstructor
    @NoArgsConstructor
    @JsonInclude(JsonInclude.Include.NON_NULL)
    public static class DeviceResult {

        /**
         * 错误码
         */
        private Integer errorCode;

        /**
         * 错误描述
         */
        private String errorMsg;

        @PII(strategy = PIIMaskStrategy.ENCRYPT)
        private String deviceId;

        /**
         * 设备的用户列表
         */
        private List<GetDeviceUserInfoResp.User> userList;
    }
}
