/*
 * Returns RetailDeviceResult entries for an unregister call. Lombok adds toString and a
 * constructor that takes the list.
 */
package com.jaltatia.nbu.common.cloudv2.entity.response;

import com.jaltatia.nbu.common.cloudv2.entity.RetailDeviceResult;

import java.util.List;

import lombok.AllArgsConstructor;
import lombok.Getter;
import lombok.NoArgsConstructor;
import lombok.Setter;
import lombok.ToString;

@Getter
@Setter
@NoArgsConstructor
@AllArgsConstructor
@ToString
public class UnregisterRetailDeviceListResp {
    private List<RetailDeviceResult> deviceList;
}
