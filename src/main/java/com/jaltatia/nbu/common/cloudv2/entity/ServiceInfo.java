/*
 * Describes one service: its ID, an error code, an expiry timestamp and a region-to-URL list built
 * from RegionInfo entries.
 */
package com.jaltatia.nbu.common.cloudv2.entity;

import com.fasterxml.jackson.annotation.JsonInclude;

import java.io.Serializable;
import java.util.List;

import lombok.AllArgsConstructor;
import lombok.Builder;
import lombok.Getter;
import lombok.NoArgsConstructor;
import lombok.Setter;

@Builder
@AllArgsConstructor
@NoArgsConstructor
@Getter
@Setter
@JsonInclude(value = JsonInclude.Include.NON_NULL)
public class ServiceInfo implements Serializable {
    private String serviceId;
    private String errorCode;
    private Long expireTimestamp;
    private List<RegionInfo> region2ServiceUrlList;
}
