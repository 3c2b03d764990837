/*
 * Returns a role list whose entries reuse the DeviceRoleEntity type nested in the request class
 * HandleDeviceRoleInfoReq.
 */
package com.jaltatia.nbu.common.cloudv2.entity.response;

import com.jaltatia.nbu.common.cloudv2.entity.request.HandleDeviceRoleInfoReq;

import java.util.List;

import lombok.AllArgsConstructor;
import lombok.Data;
import lombok.NoArgsConstructor;

/**
 * 角色列表返回.
 */
@Data
@AllArgsConstructor
@NoArgsConstructor
public class GetDeviceRoleListResp {

    private List<HandleDeviceRoleInfoReq.DeviceRoleEntity> deviceRoleList;

}
