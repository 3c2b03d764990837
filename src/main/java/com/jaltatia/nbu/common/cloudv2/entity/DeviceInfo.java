/*
 * Mutable record of one device as a user sees it: its identity, model, hardware and firmware,
 * region and server addresses, online state, the user's role and status, and the times the device
 * was bound or shared. Only the device id is marked for PII encryption.
 */
package com.jaltatia.nbu.common.cloudv2.entity;

import com.jaltatia.nbu.common.pii.annotation.PII;
import com.jaltatia.nbu.common.pii.constant.PIIMaskStrategy;

import lombok.Getter;
import lombok.Setter;

/**
 * Lombok names the getter of the primitive online field isOnline, and it defaults to false. The
 * wrapper Boolean isSameRegion gets getIsSameRegion and may be null.
 */
@Setter
@Getter
public class DeviceInfo {
    // 设备 id
    @PII(strategy = PIIMaskStrategy.ENCRYPT)
    private String deviceId;

    // 设备名称
    private String deviceName;

    // 设备类型
    private String deviceType;

    // 别名
    private String alias;

    // 设备 Mac
    private String deviceMac;

    // 硬件 Id
    private String hwId;

    // 设备型号
    private String deviceModel;

    // 设备硬件版本
    private String deviceHwVer;

    // 固件 Id
    private String fwId;

    // OEM Id
    private String oemId;

    // 固件版本
    private String fwVer;

    // 设备是否在用户所在区域
    private Boolean isSameRegion;

    // 设备所在区域
    private String deviceRegion;

    // app server 地址
    private String appServerUrl;

    // app server V2 地址
    private String appServerUrlV2;

    // 设备在线状态
    private boolean online;

    // 角色类型
    private String roleType;

    // 状态
    private Integer status;

    // 角色
    private Integer role;

    // 用户接受分享设备的时间
    private Long acceptShareTime;

    // 用户绑定设备的时间
    private Long bindTime;
}
