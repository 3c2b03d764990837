/*
 * Holds the result of a device share: a share id and error code for the main device, and a
 * parallel list of results for the follow entries. Lombok generates the accessors, toString and
 * both constructors.
 */
package com.jaltatia.nbu.common.cloud.entity;

import java.util.List;

import lombok.AllArgsConstructor;
import lombok.Getter;
import lombok.NoArgsConstructor;
import lombok.Setter;
import lombok.ToString;

/**
 * There is no builder here, so an instance is built either through setters or through the all-args
 * constructor, whose arguments follow the field order.
 */
@Getter
@Setter
@ToString
@AllArgsConstructor
@NoArgsConstructor
public class LaunchDeviceShareRespInfo {
    /**
     * 分享id
     */
    private String shareId;

    /**
     * Device的唯一标识
     */
    private String deviceId;

    /**
     * 子设备id
     */
    private String subDeviceId;

    /**
     * 被分享方的用户名
     */
    private String sharerUserName;

    /**
     * 错误码
     */
    private Integer errorCode;
    /**
     * 跟随分享列表
     */
    private List<FollowLaunchDeviceShareRespInfo> followShareList;

    @Getter
    @Setter
    @ToString
    @AllArgsConstructor
    @NoArgsConstructor
    public static class FollowLaunchDeviceShareRespInfo {
        /**
         * 分享id
         */
        private String shareId;

        /**
         * Device的唯一标识
         */
        private String deviceId;

        /**
         * 子设备id
         */
        private String subDeviceId;

        /**
         * 错误码
         */
        private Integer errorCode;
    }
}
