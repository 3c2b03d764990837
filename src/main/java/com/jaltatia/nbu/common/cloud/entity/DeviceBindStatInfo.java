/*
 * Holds a device's first and last bind times as plain strings, with Lombok accessors, value-based
 * equality, toString and a builder.
 */
package com.jaltatia.nbu.common.cloud.entity;

import lombok.AllArgsConstructor;
import lombok.Builder;
import lombok.EqualsAndHashCode;
import lombok.Getter;
import lombok.NoArgsConstructor;
import lombok.Setter;
import lombok.ToString;

@Getter
@Setter
@EqualsAndHashCode
@ToString
@AllArgsConstructor
@NoArgsConstructor
@Builder
public class DeviceBindStatInfo {

    private String firstBindTime;

    private String lastBindTime;
}
