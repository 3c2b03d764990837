/*
 * Mutable pair of a device id and a message type, built empty or with both values.
 */
package com.jaltatia.nbu.common.cloud.entity;

import lombok.AllArgsConstructor;
import lombok.Getter;
import lombok.NoArgsConstructor;
import lombok.Setter;

/**
 * The type SubscribeMsgType.
 */
@Getter
@Setter
@NoArgsConstructor
@AllArgsConstructor
public class SubscribeMsgType {
    private String deviceId;
    private String msgType;
}
