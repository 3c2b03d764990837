/*
 * Paged query of device role permissions by role name and action name; firstRowIndex and maxRow
 * are primitives, so they are 0 when unset.
 */
package com.jaltatia.nbu.common.cloudv2.entity.request;

import lombok.AllArgsConstructor;
import lombok.Builder;
import lombok.Getter;
import lombok.NoArgsConstructor;
import lombok.Setter;
import lombok.ToString;

@Getter
@Setter
@Builder
@NoArgsConstructor
@AllArgsConstructor
@ToString
public class GetDeviceRolePermissionEntityPageReq {
    /**
     * 角色名称
     */
    private String roleName;

    /**
     * 设备名称，不输入则返回所有设备
     */
    private String actionName;

    /**
     * 分页开始的页码
     */
    private int firstRowIndex;

    /**
     * 查询的分页最大行数
     */
    private int maxRow;
}
