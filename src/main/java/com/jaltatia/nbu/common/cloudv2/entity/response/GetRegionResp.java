/*
 * Holds the service region returned for a region query, with Lombok value equality, a builder and
 * both constructors.
 */
package com.jaltatia.nbu.common.cloudv2.entity.response;

import lombok.AllArgsConstructor;
import lombok.Builder;
import lombok.Data;
import lombok.EqualsAndHashCode;
import lombok.NoArgsConstructor;

/**
 * Get region response.
 *
 */
@Data
@EqualsAndHashCode
@Builder
@NoArgsConstructor
@AllArgsConstructor
public class GetRegionResp {
    private String serviceRegion;
}
