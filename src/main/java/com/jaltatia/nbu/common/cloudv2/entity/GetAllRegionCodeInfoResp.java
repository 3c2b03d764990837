/*
 * Response wrapping region name and code pairs; both classes use Lombok @Data, gaining equals,
 * hashCode and toString.
 */
package com.jaltatia.nbu.common.cloudv2.entity;

import java.util.List;

import lombok.AllArgsConstructor;
import lombok.Builder;
import lombok.Data;
import lombok.NoArgsConstructor;

@Data
@Builder
@AllArgsConstructor
@NoArgsConstructor
public class GetAllRegionCodeInfoResp {
    /**
     * Stays null unless set through the builder, constructor or setter.
     */
    private List<RegionCodeInfo> regionCodeInfos;

    @Data
    @Builder
    @AllArgsConstructor
    @NoArgsConstructor
    public static class RegionCodeInfo {
        private String regionName;
        private String regionCode;
    }
}
