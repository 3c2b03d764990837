/*
 * Holds the storage region for each device in a batch, keyed by device id, with one Lombok bean
 * per device in deviceList.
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
public class BatchGetDeviceStorageRegionInfoRsp {

    private List<DeviceList> deviceList;

    /**
     * Jackson skips null fields when it writes an entry, so only the fields that were set are
     * sent.
     */
    @NoArgsConstructor
    @AllArgsConstructor
    @Getter
    @Setter
    @Builder
    @JsonInclude(JsonInclude.Include.NON_NULL)
    public static class DeviceList {
        private String deviceId;

        private String storageRegion;

        private String errorCode;
    }
}
