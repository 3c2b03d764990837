/*
 * Response that carries only a region code, with Lombok accessors.
 */
package com.jaltatia.nbu.common.cloudv2.entity.response;

import lombok.Getter;
import lombok.Setter;

@Getter
@Setter
public class GetIpRegionCodeResp {
    private String regionCode;
}
