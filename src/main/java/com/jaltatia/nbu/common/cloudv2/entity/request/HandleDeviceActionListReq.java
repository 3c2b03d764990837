/*
 * Carries two lists of device action records in a single request, one to save and one to update,
 * and both use the nested DeviceActionEntity. Lombok adds accessors, constructors, builder and
 * toString.
 */
package com.jaltatia.nbu.common.cloudv2.entity.request;

import com.fasterxml.jackson.annotation.JsonInclude;

import java.util.List;

import lombok.AllArgsConstructor;
import lombok.Builder;
import lombok.Getter;
import lombok.NoArgsConstructor;
import lombok.Setter;
import lombok.ToString;

/**
 * HandleDeviceActionListReq
 **/
@Getter
@Setter
@NoArgsConstructor
@AllArgsConstructor
@ToString
@Builder
public class HandleDeviceActionListReq {

    private List<DeviceActionEntity> deviceActionListToSave;

    private List<DeviceActionEntity> deviceActionListToUpdate;

    /**
     * Holds one device action, and Jackson drops its null fields when it is serialized, so a
     * partial record sends only the fields that were set.
     */
    @Getter
    @Setter
    @NoArgsConstructor
    @AllArgsConstructor
    @Builder
    @ToString
    @JsonInclude(JsonInclude.Include.NON_NULL)
    public static class DeviceActionEntity {

        private Integer actionId;

        private String actionName;

        private String description;

        private String actionGroup;

        private String actionType;

        private String createdTime;

        private String updatedTime;

    }

}
