/*
 * Carries only a list of device ids, and Jackson leaves it out when it is null.
 */
package com.jaltatia.nbu.common.cloudv2.entity.request;

import com.fasterxml.jackson.annotation.JsonInclude;

import java.util.List;

import lombok.AllArgsConstructor;
import lombok.Builder;
import lombok.Getter;
import lombok.NoArgsConstructor;
import lombok.Setter;

/**
 * The field has no private modifier, so code in this package can also reach it without the
 * generated accessors.
 */
@Getter
@Setter
@Builder
@NoArgsConstructor
@AllArgsConstructor
@JsonInclude(JsonInclude.Include.NON_NULL)
public class UnregisterRetailDeviceListReq {

    /**
     * id array of the devices
     */
    List<String> deviceIdList;

}
