/*
 * Carries a single string, a device's first onboard time, with Lombok accessors and empty or
 * one-argument constructors.
 */
package com.jaltatia.nbu.common.cloud.entity;

import lombok.AllArgsConstructor;
import lombok.Getter;
import lombok.NoArgsConstructor;
import lombok.Setter;
import lombok.ToString;

@Getter
@Setter
@ToString
@NoArgsConstructor
@AllArgsConstructor
public class DeviceFirstOnboardTime {

    private String firstOnboardTime;
}
