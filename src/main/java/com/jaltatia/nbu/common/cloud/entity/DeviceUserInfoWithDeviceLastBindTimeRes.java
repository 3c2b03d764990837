/*
 * Like DeviceUserInfoRes, but carries a last bind time instead of authType.
 */
package com.jaltatia.nbu.common.cloud.entity;

import lombok.AllArgsConstructor;
import lombok.Getter;
import lombok.NoArgsConstructor;
import lombok.Setter;
import lombok.ToString;

@Setter
@Getter
@ToString
@NoArgsConstructor
@AllArgsConstructor
public class DeviceUserInfoWithDeviceLastBindTimeRes {

    private String accountId;

    private Integer role;

    private String kasaAccountId;

    /**
     * Primitive long, so an unset value reads as 0 rather than null, unlike role.
     */
    private long lastBindTime;
}
