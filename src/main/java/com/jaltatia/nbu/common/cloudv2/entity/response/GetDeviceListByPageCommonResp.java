/*
 * Holds one page of DeviceInfo entries with a total count and the current index, both nullable
 * Integers.
 */
package com.jaltatia.nbu.common.cloudv2.entity.response;

import com.jaltatia.nbu.common.cloudv2.entity.DeviceInfo;

import java.util.List;

import lombok.Getter;
import lombok.Setter;

@Getter
@Setter
public class GetDeviceListByPageCommonResp {

    private List<DeviceInfo> deviceList;
    private Integer totalNum;
    private Integer currentIndex;
}
