/*
 * Holds one page of DeviceShareInfo entries, together with the total and the current index, using
 * plain Lombok accessors.
 */
package com.jaltatia.nbu.common.cloudv2.entity.response;

import com.jaltatia.nbu.common.cloudv2.entity.DeviceShareInfo;

import java.util.List;

import lombok.Getter;
import lombok.Setter;

@Getter
@Setter
public class GetDeviceShareInfoByPageResp {


    private Integer total;

    private Integer currentIndex;

    private List<DeviceShareInfo> shareList;


}
