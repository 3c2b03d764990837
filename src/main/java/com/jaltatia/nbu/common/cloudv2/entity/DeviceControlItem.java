/*
 * Immutable wrapper that names one device to control; its id is marked for encryption by PII
 * masking.
 */
package com.jaltatia.nbu.common.cloudv2.entity;

import com.jaltatia.nbu.common.pii.annotation.PII;
import com.jaltatia.nbu.common.pii.constant.PIIMaskStrategy;

import lombok.AllArgsConstructor;
import lombok.Getter;

@Getter
@AllArgsConstructor
public class DeviceControlItem {
    @PII(strategy = PIIMaskStrategy.ENCRYPT)
    private final String deviceId;
}
