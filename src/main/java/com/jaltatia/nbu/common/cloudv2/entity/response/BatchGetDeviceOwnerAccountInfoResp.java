package com.jaltatia.nbu.common.cloudv2.entity.response;

import com.fasterxml.jackson.annotation.JsonInclude;

import java.util.List;

import lombok.AllArgsConstructor;
import lombok.Builder;
import lombok.Data;
import lombok.NoArgsConstructor;

/**
 * 批量根据 deviceId 获取 accountId 响应
 */
@Data
@Builder
@AllArgsConstructor
@NoArgsConstructor
@JsonInclude(JsonInclude.Include.NON_NULL)
public class BatchGetDeviceOwnerAccountInfoResp {

    /**
     * 设备归属账号信息列表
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

        /**
         * 设备deviceId
         */
        private String deviceId;

        /**
         * 设备关联的用户信息
         */
        private OwnerUserInfo ownerUserInfo;
    }


    /**
     * 设备归属用户信息
     */
    @Data
    @Builder
    @AllArgsConstructor
    @NoArgsConstructor
    @JsonInclude(JsonInclude.Include.NON_NULL)
    public static class OwnerUserInfo {

        /**
         * 设备关联的用户账号 accountId
         */
        private String accountId;

        /**
         * 用户详细信息
         */
        private UserDetailInfo userDetail;

    }


    /**
     * 用户详细信息
     */
    @Data
    @Builder
    @AllArgsConstructor
    @NoArgsConstructor
    @JsonInclude(JsonInclude.Include.NON_NULL)
    public static class UserDetailInfo {

        /**
         * 用户昵称
         */
        private String nickname;

        /**
         * 云账号用户名
         */
        private String cloudUserName;

        /**
         * 用户头像链接
         */
        private String avatarUrl;

    }

}
