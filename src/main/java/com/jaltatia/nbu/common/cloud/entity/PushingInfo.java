/*
 * Mutable holder, also buildable through Lombok's builder, that pairs target account ids and app
 * types with a time-to-live, a retry limit and separate JSON bodies per platform.
 */
package com.jaltatia.nbu.common.cloud.entity;

import java.util.List;

import lombok.AllArgsConstructor;
import lombok.Builder;
import lombok.Getter;
import lombok.NoArgsConstructor;
import lombok.Setter;
import lombok.ToString;

import org.json.JSONObject;

/**
 * The type PushingInfo.
 */
@Getter
@Setter
@ToString
@NoArgsConstructor
@AllArgsConstructor
@Builder
public class PushingInfo {
    private List<String> accountIds;
    private List<String> appTypes;
    private long timeToLive;
    private int retryLimit;
    /**
     * Platform payloads stay as raw org.json objects, and nothing here checks that any is set.
     */
    private JSONObject iosMessage;
    private JSONObject androidMessage;
    private JSONObject androidNotification;
}
