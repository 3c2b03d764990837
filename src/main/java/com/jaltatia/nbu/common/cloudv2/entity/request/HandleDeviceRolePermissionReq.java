/*
 * Carries one device role as a request body: its id, name, action group, parent and inherited role
 * names, description and the action names it grants. Lombok generates the accessors, both
 * constructors, a builder and toString.
 */
package com.jaltatia.nbu.common.cloudv2.entity.request;

import java.util.List;

import lombok.AllArgsConstructor;
import lombok.Builder;
import lombok.Getter;
import lombok.NoArgsConstructor;
import lombok.Setter;
import lombok.ToString;

/**
 * type is a primitive int, so it reads 0 when unset, while the boxed roleId reads null.
 */
@Getter
@Setter
@AllArgsConstructor
@NoArgsConstructor
@Builder
@ToString
public class HandleDeviceRolePermissionReq {

    /**
     * 角色id
     */
    private Integer roleId;

    /**
     * 角色名
     */
    private String roleName;

    /**
     * 角色配置项名
     */
    private String actionGroup;

    /**
     * 父角色名
     */
    private String parentRoleName;

    /**
     * 预留可随授权需求拓展的角色名称
     */
    private String inheritedRole;

    /**
     * 预留
     */
    private int type;

    /**
     * 角色描述
     */
    private String description;

    /**
     * 角色的权限列表
     */
    private List<String> actionNameList;

}
