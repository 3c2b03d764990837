/*
 * Pairs a page of DeviceRolePermissionEntity records with a Long count; the all-arguments
 * constructor takes the list first, then the count.
 */
package com.jaltatia.nbu.common.cloudv2.entity.response;

import com.jaltatia.nbu.common.cloudv2.entity.request.DeviceRolePermissionEntity;

import java.util.List;

import lombok.AllArgsConstructor;
import lombok.Data;
import lombok.NoArgsConstructor;

@Data
@AllArgsConstructor
@NoArgsConstructor
public class GetDeviceRolePermissionEntityPageResp {

    private List<DeviceRolePermissionEntity> deviceRolePermissionEntityPage;

    private Long count;

}
