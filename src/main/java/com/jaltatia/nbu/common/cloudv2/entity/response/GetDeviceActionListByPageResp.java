/*
 * Holds one page of device action entries, reusing the entity type nested in the request class,
 * plus a Long count; @Data adds accessors, equals and hashCode.
 */
package com.jaltatia.nbu.common.cloudv2.entity.response;

import com.jaltatia.nbu.common.cloudv2.entity.request.HandleDeviceActionListReq;

import java.util.List;

import lombok.AllArgsConstructor;
import lombok.Data;
import lombok.NoArgsConstructor;

@Data
@AllArgsConstructor
@NoArgsConstructor
public class GetDeviceActionListByPageResp {

    private List<HandleDeviceActionListReq.DeviceActionEntity> deviceActionEntityPage;

    private Long count;
}
