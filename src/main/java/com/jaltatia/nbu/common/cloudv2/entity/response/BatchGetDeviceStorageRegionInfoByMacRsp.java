/*
 * Holds the storage region for each device in a batch, keyed by device MAC address, as one Lombok
 * bean per device in deviceList.
 */
package com.jaltatia.nbu.common.cloudv2.entity.response;

import com.fasterxml.jackson.annotation.JsonInclude;

import java.util.List;

import lombok.AllArgsConstructor;
import lombok.Builder;
import lombok.Getter;
import lombok.NoArgsConstructor;
import lombok.Setter;

@NoArgsConstructor
@AllArgsConstructor
@Getter
@Setter
@Builder
public class BatchGetDeviceStorageRegionInfoByMacRsp {

    private List<DeviceList> deviceList;

    /**
     * Jackson leaves null fields out when it writes an entry, so an entry without an error code
     * has no errorCode key.
     */
    @NoArgsConstructor
    @AllArgsConstructor
    @Getter
    @Setter
    @Builder
    @JsonInclude(JsonInclude.Include.NON_NULL)
    public static class DeviceList {
        private String deviceMac;

        private String storageRegion;

        private String errorCode;
    }
}
