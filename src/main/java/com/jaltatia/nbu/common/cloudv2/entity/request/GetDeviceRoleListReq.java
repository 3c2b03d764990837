/*
 * Request for device roles, optionally filtered by role ID.
 */
package com.jaltatia.nbu.common.cloudv2.entity.request;

import java.util.ArrayList;
import java.util.List;

import lombok.AllArgsConstructor;
import lombok.Builder;
import lombok.Getter;
import lombok.NoArgsConstructor;
import lombok.Setter;
import lombok.ToString;

/**
 * The no-args constructor starts roleIdList as an empty list; the builder sets it only from what
 * it is given.
 */
@Getter
@Setter
@Builder
@NoArgsConstructor
@AllArgsConstructor
@ToString
public class GetDeviceRoleListReq {
    /**
     * 字段，参数可选，默认返回所有角色id
     */
    private List<Integer> roleIdList = new ArrayList<>();
}
