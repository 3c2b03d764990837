/*
 * Lists the events for one device along with an error code. Only the implicit no-argument
 * constructor exists, so fields are set through setters.
 */
package com.jaltatia.nbu.common.cloudv2.entity;

import com.jaltatia.nbu.common.pii.annotation.PII;
import com.jaltatia.nbu.common.pii.constant.PIIMaskStrategy;

import java.util.List;

import lombok.Getter;
import lombok.Setter;

@Getter
@Setter
public class SubscribeEventInfo {
    @PII(strategy = PIIMaskStrategy.ENCRYPT)
    private String deviceId;
    private String errorCode;
    private List<String> events;
}
