/*
 * Carries only a user's role and authType codes for a device; both are Integer and so null when
 * absent.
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
public class DeviceUserRoleRes {

    private Integer role;

    private Integer authType;
}
