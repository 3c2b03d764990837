/*
 * Pairs a region name with a verify URL; with only a no-argument constructor, both fields are
 * filled through setters.
 */
package com.jaltatia.nbu.common.cloud.entity;

import lombok.Getter;
import lombok.NoArgsConstructor;
import lombok.Setter;
import lombok.ToString;

@Getter
@Setter
@ToString
@NoArgsConstructor
public class DeviceTokenRegionInfo {

    public static final String UNKNOWN_REGION = "unknown";

    private String region;

    private String verifyUrl;
}
