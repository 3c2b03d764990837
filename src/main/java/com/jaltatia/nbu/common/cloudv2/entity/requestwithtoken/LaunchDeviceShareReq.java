/*
 * Request body that pairs a token with the list of device shares to launch. Each entry names the
 * device or sub-device, the user it is shared with, the expiry, the push and view flags and any
 * devices that follow the share; Jackson leaves out any field that is null.
 */
package com.jaltatia.nbu.common.cloudv2.entity.requestwithtoken;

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
@Builder
@JsonInclude(JsonInclude.Include.NON_NULL)
@AllArgsConstructor
@NoArgsConstructor
public class LaunchDeviceShareReq {
    @PII(strategy = PIIMaskStrategy.HASH)
    private String token;
    /**
     * 分享发起列表
     */
    private List<ShareInfo> shareList;

    @Getter
    @Setter
    @Builder
    @JsonInclude(JsonInclude.Include.NON_NULL)
    @AllArgsConstructor
    @NoArgsConstructor
    public static class ShareInfo {
        /**
         * 分享设备的appCategory
         */
        private String appCategory;
        @PII(strategy = PIIMaskStrategy.ENCRYPT)
        private String deviceId;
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
        private String subDeviceType;
        /**
         * true disables push for the shared user; null leaves it out.
         */
        private Boolean disablePush;
        private Boolean disableView;
        /**
         * 跟随分享列表
         */
        private List<FollowShareInfo> followShareList;
        /**
         * 验证信息
         */
        private String verificationInfo;
        /**
         * 授权方式
         */
        private Integer authType;
    }

    /**
     * A device that follows a share carries only its identity and the two flags.
     */
    @Getter
    @Setter
    @Builder
    @JsonInclude(JsonInclude.Include.NON_NULL)
    @AllArgsConstructor
    @NoArgsConstructor
    public static class FollowShareInfo {
        @PII(strategy = PIIMaskStrategy.ENCRYPT)
        private String deviceId;
        private String subDeviceId;
        private String subDeviceType;
        private Boolean disablePush;
        private Boolean disableView;
    }
}
