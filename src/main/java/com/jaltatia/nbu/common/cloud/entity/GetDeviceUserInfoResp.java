/*
 * Carries the device's remaining capacity and the users linked to the device, one UserDetail per
 * user. Lombok generates accessors, toString, a builder and both constructors, so a response can
 * be filled field by field or built in one call. Every field is a wrapper or reference type, so
 * unset values stay null.
 */
package com.jaltatia.nbu.common.cloud.entity;

import java.util.List;

import lombok.AllArgsConstructor;
import lombok.Builder;
import lombok.Getter;
import lombok.NoArgsConstructor;
import lombok.Setter;
import lombok.ToString;

/**
 * @description 用于获取设备关联用户详细信息的对象
 */
@Getter
@Setter
@ToString
@Builder
@AllArgsConstructor
@NoArgsConstructor
public class GetDeviceUserInfoResp {

    /**
     * 设备剩余容量
     */
    private Integer margin;

    /**
     * 设备关联的用户
     */
    private List<UserDetail> userList;

    /**
     * One entry of userList, holding the account, nickname, binding time, role, avatar, share
     * permission and platform fields of a single user.
     */
    @Getter
    @Setter
    @ToString
    @Builder
    @AllArgsConstructor
    @NoArgsConstructor
    public static class UserDetail {
        /**
         * 用户云端账号
         */
        private String cloudUserName;

        /**
         * 用户昵称
         */
        private String nickname;

        /**
         * 用户绑定设备的时间
         */
        private Long bindingTime;

        /**
         * 用户角色
         */
        private Integer role;

        /**
         * 用户头像链接
         */
        private String avatarUrl;

        /**
         * 用户分享权限
         */
        private Integer authType;

        /**
         * 用户平台类型
         */
        private String source;

        /**
         * 用户平台id
         */
        private String sourceId;
    }
}
