/*
 * Pairs a device ID with the region it was registered in, with Lombok accessors, toString and
 * constructors.
 */
package com.jaltatia.nbu.common.cloudv2.entity;

import com.jaltatia.nbu.common.pii.annotation.PII;
import com.jaltatia.nbu.common.pii.constant.PIIMaskStrategy;

import lombok.AllArgsConstructor;
import lombok.Getter;
import lombok.NoArgsConstructor;
import lombok.Setter;
import lombok.ToString;

@AllArgsConstructor
@NoArgsConstructor
@ToString
@Getter
@Setter
public class RetailDeviceInfo {

    /**
     * The fields have package access, so code in this package can reach them without getters.
     */
    @PII(strategy = PIIMaskStrategy.ENCRYPT)
    String deviceId;
    String registerRegion;
}
