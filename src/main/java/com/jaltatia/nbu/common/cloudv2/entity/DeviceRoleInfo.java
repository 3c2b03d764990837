/*
 * Role definition with an id, a name, supported thing types, a type, an inherited role, a
 * description and timestamps; @Data supplies accessors, equals and hashCode.
 */
package com.jaltatia.nbu.common.cloudv2.entity;

import java.util.Date;

import lombok.Data;

@Data
public class DeviceRoleInfo {
    private Integer roleId;
    private String roleName;
    private String thingTypeSupport;
    /**
     * Unlike the nullable roleId, this primitive field defaults to 0 when unset.
     */
    private int type;
    private String inheritedRole;
    private String description;
    private Date updatedTime;
    private Date createdTime;
}
