/*
 * Request holding a final list of DeviceControlItem entries; of builds it from plain device ids,
 * and Lombok adds the constructor and getter.
 */
package com.jaltatia.nbu.common.cloudv2.entity.request;

import com.jaltatia.nbu.common.cloudv2.entity.DeviceControlItem;

import java.util.List;
import java.util.stream.Collectors;

import lombok.Getter;
import lombok.RequiredArgsConstructor;

@RequiredArgsConstructor
@Getter
public class CheckFwUpdateStatusReq {

    private final List<DeviceControlItem> deviceList;

    /**
     * 由设备id列表构造请求
     */
    public static CheckFwUpdateStatusReq of(List<String> deviceIdList) {
        // A null id list throws NullPointerException; otherwise ids keep their order, one item
        // each.
        return new CheckFwUpdateStatusReq(deviceIdList.stream().map(DeviceControlItem::new).collect(Collectors.toList()));
    }
}
