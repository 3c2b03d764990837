/*
 * Lombok-generated data holder for one role-to-action permission record, with getters, setters,
 * equals and hashCode, and its timestamps kept as plain strings.
 */
package com.jaltatia.nbu.common.cloudv2.entity.request;

import lombok.AllArgsConstructor;
import lombok.Builder;
import lombok.Data;
import lombok.NoArgsConstructor;

@Data
@Builder
@NoArgsConstructor
@AllArgsConstructor
public class DeviceRolePermissionEntity {
    private Integer devicRolePermissionId;
    private String roleName;
    private String actionName;
    private String updatedTime;
    private String createdTime;
}
