/*
 * Names the events for one device, with its ID marked for PII encryption. Unlike
 * SubscribeEventInfo, it carries no error code.
 */
package com.jaltatia.nbu.common.cloudv2.entity;

import com.jaltatia.nbu.common.pii.annotation.PII;
import com.jaltatia.nbu.common.pii.constant.PIIMaskStrategy;

import java.util.List;

import lombok.Getter;
import lombok.Setter;

@Getter
@Setter
public class SubscriptionInfo {
    @PII(strategy = PIIMaskStrategy.ENCRYPT)
    private String deviceId;
    private List<String> events;
}
