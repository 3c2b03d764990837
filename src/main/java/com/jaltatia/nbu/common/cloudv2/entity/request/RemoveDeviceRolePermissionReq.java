/*
 * Holds the id of the device role permission to remove; @ToString includes it in the string form,
 * and it stays null unless set.
 */
package com.jaltatia.nbu.common.cloudv2.entity.request;

import lombok.AllArgsConstructor;
import lombok.Builder;
import lombok.Getter;
import lombok.NoArgsConstructor;
import lombok.Setter;
import lombok.ToString;

@Builder
@Getter
@Setter
@NoArgsConstructor
@AllArgsConstructor
@ToString
public class RemoveDeviceRolePermissionReq {
    private Integer devicRolePermissionId;
}
