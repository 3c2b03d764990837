/*
 * Wraps one service region name, with Lombok-generated accessors, equals and hashCode.
 */
package com.jaltatia.nbu.common.cloudv2.entity;

import lombok.Data;

@Data
public class ServiceRegionInfo {
    private String serviceRegion;
}
