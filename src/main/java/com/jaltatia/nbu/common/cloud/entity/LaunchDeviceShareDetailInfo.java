/*
 * Carries the details of one device share as a plain data object, plus a list of follow entries
 * that each repeat the device, sub-device and flag fields for another device. Lombok generates the
 * builder, both constructors, the accessors and toString, and Jackson leaves null fields out when
 * serializing.
 */
package com.jaltatia.nbu.common.cloud.entity;

import com.fasterxml.jackson.annotation.JsonInclude;
import com.jaltatia.nbu.common.pii.annotation.PII;
import com.jaltatia.nbu.common.pii.constant.PIIMaskStrategy;

import java.util.List;

import lombok.AllArgsConstructor;
import lombok.Builder;
import lombok.Getter;
import lombok.NoArgsConstructor;
import lombok.Setter;
import lombok.ToString;

/**
 * Every field is a wrapper type and the builder leaves unset fields null, so an unset flag such as
 * disablePush is dropped from the JSON rather than sent as false.
 */
@Builder
@AllArgsConstructor
@NoArgsConstructor
@Getter
@Setter
@ToString
@JsonInclude(JsonInclude.Include.NON_NULL)
public class LaunchDeviceShareDetailInfo {
    /**
     * 分享设备的appCategory
     */
    private String appCategory;

    /**
     * 设备的唯一标识
     */
    @PII(strategy = PIIMaskStrategy.ENCRYPT)
    private String deviceId;

    /**
     * 子设备id
     */
    private String subDeviceId;

    /**
     * 被分享方的用户名
     */
    @PII(strategy = PIIMaskStrategy.HASH)
    private String sharerUserName;

    /**
     * 分享过期时间
     */
    private Integer shareExpires;

    /**
     * 子设备类型
     */
    private String subDeviceType;

    /**
     * 是否禁用推送，false表示启用推送，true表示禁用推送。
     */
    private Boolean disablePush;

    /**
     * 是否禁用查看
     */
    private Boolean disableView;

    /**
     * 跟随分享列表
     */
    private List<FollowLaunchDeviceShareDetailInfo> followShareList;

    /**
     * 验证信息
     */
    private String verificationInfo;

    /**
     * 授权方式
     */
    private Integer authType;

    /**
     * Follow entries have no username, expiry, verification or auth type of their own. They carry
     * only the device identity and the two flags, and those are also dropped when null.
     */
    @Builder
    @AllArgsConstructor
    @NoArgsConstructor
    @Getter
    @Setter
    @ToString
    @JsonInclude(JsonInclude.Include.NON_NULL)
    public static class FollowLaunchDeviceShareDetailInfo {

        /**
         * 关联的主设备deviceId
         */
        @PII(strategy = PIIMaskStrategy.ENCRYPT)
        private String deviceId;

        /**
         * 子设备id
         */
        private String subDeviceId;

        /**
         * 子设备类型
         */
        private String subDeviceType;

        /**
         * 是否禁用推送，false表示启用推送，true表示禁用推送。
         */
        private Boolean disablePush;

        /**
         * 是否禁用查看，true为禁用查看，false为启用查看
         */
        private Boolean disableView;
    }
}
