/*
 * Internal request that lists device event subscriptions for one area, and null fields are left
 * out of the JSON.
 */
package com.jaltatia.nbu.common.cloudv2.entity.request;

import com.fasterxml.jackson.annotation.JsonInclude;
import com.jaltatia.nbu.common.cloudv2.entity.AbstractV2InternalRequest;
import com.jaltatia.nbu.common.cloudv2.entity.SubscriptionInfo;

import java.util.List;

import lombok.AllArgsConstructor;
import lombok.Builder;
import lombok.Getter;
import lombok.NoArgsConstructor;
import lombok.Setter;

/**
 * Lombok's builder and all-args constructor cover only area and subscriptions, so they never set
 * any field inherited from AbstractV2InternalRequest.
 */
@Getter
@Setter
@Builder
@NoArgsConstructor
@AllArgsConstructor
@JsonInclude(JsonInclude.Include.NON_NULL)
public class SubscribeDeviceEventsReq extends AbstractV2InternalRequest {

    private String area;

    private List<SubscriptionInfo> subscriptions;

}
