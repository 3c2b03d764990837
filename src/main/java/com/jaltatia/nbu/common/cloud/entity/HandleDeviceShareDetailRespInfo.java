/*
 * Holds the result of handling one device share record: the share, device and sub-device IDs, the
 * owner and receiver account IDs, an error code, the share permission, and a list of follow-up
 * results. Lombok generates accessors, toString and both constructors, but no builder, so
 * instances are made through the constructors or setters. Fields left unset remain null.
 */
package com.jaltatia.nbu.common.cloud.entity;

import java.util.List;

import lombok.AllArgsConstructor;
import lombok.Getter;
import lombok.NoArgsConstructor;
import lombok.Setter;
import lombok.ToString;

/**
 * @description 用于处理设备共享请求的返回对象（云端）
 */
@Getter
@Setter
@ToString
@AllArgsConstructor
@NoArgsConstructor
public class HandleDeviceShareDetailRespInfo {
    /**
     * 设备分享单据ID
     */
    private String shareId;
    /**
     * 设备ID
     */
    private String deviceId;
    /**
     * 子设备id
     */
    private String subDeviceId;
    /**
     * 设备拥有者账号ID
     */
    private String ownerAccountId;

    /**
     * 共享接收方的账号ID
     */
    private String sharerAccountId;

    /**
     * 错误值
     */
    private Integer errorCode;

    /**
     * 分享状态列表
     */
    private List<FollowHandleDeviceShareDetailRespInfo> followShareList;

    /**
     * 用户分享权限
     */
    private Integer authType;

    /**
     * One entry of followShareList, with the outer class's fields except the list itself, so these
     * entries cannot hold further nested results.
     */
    @Getter
    @Setter
    @ToString
    @AllArgsConstructor
    @NoArgsConstructor
    public static class FollowHandleDeviceShareDetailRespInfo {
        /**
         * 设备分享单据ID
         */
        private String shareId;
        /**
         * 设备ID
         */
        private String deviceId;
        /**
         * 子设备id
         */
        private String subDeviceId;
        /**
         * 设备拥有者账号ID
         */
        private String ownerAccountId;

        /**
         * 共享接收方的账号ID
         */
        private String sharerAccountId;

        /**
         * 错误值
         */
        private Integer errorCode;

        /**
         * 用户分享权限
         */
        private Integer authType;
    }
}
