/*
 * Mutable bean pairing a device type with a boxed user-number limit that stays null when unset.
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
public class UserNumberLimitInfo {

    private String deviceType;

    private Integer userNumberLimit;

}
