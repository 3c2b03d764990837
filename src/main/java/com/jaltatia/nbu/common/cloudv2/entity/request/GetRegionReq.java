/*
 * Has getters but no setters, so values stay fixed once built.
 */
package com.jaltatia.nbu.common.cloudv2.entity.request;

import lombok.Builder;
import lombok.Getter;

@Builder
@Getter
public class GetRegionReq {

    private String serviceId;

    private String regionCode;
}
