/*
 * Wraps a single device role record with a save flag in one request; the flag is a primitive, so
 * it is false when left unset.
 */
package com.jaltatia.nbu.common.cloudv2.entity.request;

import com.fasterxml.jackson.annotation.JsonInclude;

import lombok.AllArgsConstructor;
import lombok.Builder;
import lombok.Getter;
import lombok.NoArgsConstructor;
import lombok.Setter;
import lombok.ToString;

/**
 * HandleDeviceRoleInfoReq
 **/
@Getter
@Setter
@NoArgsConstructor
@AllArgsConstructor
@ToString
@Builder
public class HandleDeviceRoleInfoReq {

    private DeviceRoleEntity deviceRole;

    private boolean save;

    @Getter
    @Setter
    @NoArgsConstructor
    @AllArgsConstructor
    @Builder
    @ToString
    @JsonInclude(JsonInclude.Include.NON_NULL)
    public static class DeviceRoleEntity {

        private Integer roleId;

        private String roleName;

        private String thingTypeSupport;

        private String inheritedRole;

        /**
         * Being a primitive int, NON_NULL never drops it, so an unset type is written as 0 while
         * null strings are left out.
         */
        private int type;

        private String description;

        private String createdTime;

        private String updatedTime;

    }
}
