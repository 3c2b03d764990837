/*
 * Lists the sub-devices to migrate, each given by its id, region code and current parent device
 * id, plus an isEap flag for the whole request.
 */
package com.jaltatia.nbu.common.cloudv2.entity.request;

import com.fasterxml.jackson.annotation.JsonInclude;
import com.jaltatia.nbu.common.pii.annotation.PII;
import com.jaltatia.nbu.common.pii.constant.PIIMaskStrategy;

import java.util.List;

import lombok.AllArgsConstructor;
import lombok.Builder;
import lombok.Getter;
import lombok.NoArgsConstructor;
import lombok.Setter;

@Getter
@Setter
public class MigrateSubDeviceListReq {

    /**
     * Its fields have package access, so outside this package they are reached only through the
     * generated accessors, constructors or builder. Null fields are left out of the JSON.
     */
    @Getter
    @Setter
    @Builder
    @AllArgsConstructor
    @NoArgsConstructor
    @JsonInclude(JsonInclude.Include.NON_NULL)
    public static class SubDeviceInfoQuery {

        /**
         * 子设备id
         */
        String subDeviceId;

        /**
         * 子设备地区
         */
        String regionCode;

        /**
         * 子设备当前归属的父设备id
         */
        String parentDeviceId;
    }

    @PII(strategy = PIIMaskStrategy.ENCRYPT)
    private List<SubDeviceInfoQuery> subDeviceList;

    /**
     * A boxed Boolean, so it reads null when unset, not false.
     */
    private Boolean isEap;
}
