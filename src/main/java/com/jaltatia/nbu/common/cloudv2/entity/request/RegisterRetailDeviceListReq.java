/*
 * Wraps retail device entries for one registration call; because of NON_NULL inclusion, an unset
 * deviceList is left out of the JSON instead of being written as null.
 */
package com.jaltatia.nbu.common.cloudv2.entity.request;

import com.fasterxml.jackson.annotation.JsonInclude;
import com.jaltatia.nbu.common.cloudv2.entity.RetailDeviceInfo;

import java.util.List;

import lombok.AllArgsConstructor;
import lombok.Builder;
import lombok.Getter;
import lombok.NoArgsConstructor;
import lombok.Setter;

@Builder
@Getter
@Setter
@NoArgsConstructor
@AllArgsConstructor
@JsonInclude(JsonInclude.Include.NON_NULL)
public class RegisterRetailDeviceListReq {
    List<RetailDeviceInfo> deviceList;
}
