/*
 * Reports, for one device, the highest firmware version it can update to, or an error code
 * instead. The device id is marked for PII encryption, and Lombok supplies a builder, accessors,
 * equals and hashCode.
 */
package com.jaltatia.nbu.common.cloudv2.entity;

import com.jaltatia.nbu.common.pii.annotation.PII;
import com.jaltatia.nbu.common.pii.constant.PIIMaskStrategy;

import lombok.AllArgsConstructor;
import lombok.Builder;
import lombok.Data;
import lombok.Getter;
import lombok.NoArgsConstructor;
import lombok.Setter;
import lombok.ToString;

/**
 * 设备新固件信息
 *
 */
@Getter
@Setter
@ToString
@Data
@AllArgsConstructor
@Builder
@NoArgsConstructor
public class DeviceFwInfo {
    private String errorCode;

    // 设备 id
    @PII(strategy = PIIMaskStrategy.ENCRYPT)
    private String deviceId;

    // 可升级到的最高固件版本
    private String newestCanUpdateFwVer;
}
