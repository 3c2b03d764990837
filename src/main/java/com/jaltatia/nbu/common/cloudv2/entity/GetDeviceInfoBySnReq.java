/*
 * Request adding one sn field to AbstractV2InternalRequest.
 */
package com.jaltatia.nbu.common.cloudv2.entity;

import lombok.AllArgsConstructor;
import lombok.Builder;
import lombok.Getter;
import lombok.NoArgsConstructor;
import lombok.Setter;

/**
 * Lombok's builder and all-argument constructor cover only sn, not inherited fields.
 */
@Getter
@Setter
@Builder
@AllArgsConstructor
@NoArgsConstructor
public class GetDeviceInfoBySnReq extends AbstractV2InternalRequest {
    private String sn;
}
