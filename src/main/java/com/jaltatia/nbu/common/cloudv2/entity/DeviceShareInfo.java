/*
 * Plain data holder for a device share, with Lombok getters and setters on every field and no
 * logic.
 */
package com.jaltatia.nbu.common.cloudv2.entity;

import lombok.Getter;
import lombok.Setter;

@Getter
@Setter
public class DeviceShareInfo {
    private String shareId;
    private String deviceId;
    private String alias;
    private String deviceType;
    private String deviceName;
    private String deviceModel;
    private String deviceHwVer;
    private String ownerUserName;
    private String ownerNickName;
    private String sharerUserName;
    private String sharerNickName;
    private Long shareCreatedTime;
    private Long shareExpiredTime;
    private String shareStatus;
    /**
     * Boxed, so null means unset as distinct from false; nothing here derives it from
     * shareExpiredTime.
     */
    private Boolean isExpired;
    private Long acceptShareTime;
}
