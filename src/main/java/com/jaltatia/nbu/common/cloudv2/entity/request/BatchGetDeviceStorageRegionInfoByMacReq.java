/*
 * Request body naming devices by MAC address rather than ID for a batch lookup of storage region
 * info.
 */
package com.jaltatia.nbu.common.cloudv2.entity.request;

import java.util.List;

import lombok.AllArgsConstructor;
import lombok.Builder;
import lombok.Getter;
import lombok.NoArgsConstructor;
import lombok.Setter;

@Getter
@Setter
@Builder
@NoArgsConstructor
@AllArgsConstructor
public class BatchGetDeviceStorageRegionInfoByMacReq {
    private List<String> deviceMacList;
}
