/*
 * Has the same page shape as the common response but lists EAPDeviceInfo entries, with nullable
 * totalNum and currentIndex.
 */
package com.jaltatia.nbu.common.cloudv2.entity.response;

import com.jaltatia.nbu.common.cloudv2.entity.EAPDeviceInfo;

import java.util.List;

import lombok.Getter;
import lombok.Setter;

@Getter
@Setter
public class GetDeviceListByPageResp {

    private List<EAPDeviceInfo> deviceList;
    private Integer totalNum;
    private Integer currentIndex;
}
