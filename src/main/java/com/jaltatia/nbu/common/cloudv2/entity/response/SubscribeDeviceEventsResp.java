/*
 * Wraps a list of SubscribeEventInfo entries as subscribeEvents; the list is null until set.
 */
package com.jaltatia.nbu.common.cloudv2.entity.response;

import com.jaltatia.nbu.common.cloudv2.entity.SubscribeEventInfo;

import java.util.List;

import lombok.Getter;
import lombok.Setter;

@Getter
@Setter
public class SubscribeDeviceEventsResp {

    private List<SubscribeEventInfo> subscribeEvents;
}
