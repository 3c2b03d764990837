/*
 * Describes a user's link to a device: account id, kasaAccountId, and role and authType codes,
 * which are Integer and so may be null.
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
public class DeviceUserInfoRes {

    private String accountId;

    private Integer role;

    private String kasaAccountId;

    private Integer authType;
}
