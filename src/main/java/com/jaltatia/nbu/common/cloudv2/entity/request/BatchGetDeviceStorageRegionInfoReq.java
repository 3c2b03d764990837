/*
 * Request body naming devices by ID for a batch lookup of their storage region info, with
 * Lombok-generated boilerplate.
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
public class BatchGetDeviceStorageRegionInfoReq {
    private List<String> deviceIdList;
}
