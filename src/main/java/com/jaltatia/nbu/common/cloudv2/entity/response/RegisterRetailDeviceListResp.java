/*
 * Wraps the list of per-device results returned when registering retail devices, with Lombok
 * accessors, constructors and toString but no builder.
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
public class RegisterRetailDeviceListResp {
    /**
     * 设备注册返回
     */
    private List<RetailDeviceResult> deviceList;
}
