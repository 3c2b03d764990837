/*
 * Carries a message-list reply: a list of Msg entries plus a device id, filled through Lombok
 * getters and setters. Each Msg has Lombok's builder along with no-argument and all-argument
 * constructors, and Jackson leaves its null fields out when writing it. Device ids are tagged for
 * the ENCRYPT PII strategy and the alias for HASH.
 */
package com.jaltatia.nbu.common.cloudv2.entity.response;

import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonSetter;
import com.jaltatia.nbu.common.pii.annotation.PII;
import com.jaltatia.nbu.common.pii.constant.PIIMaskStrategy;

import java.util.List;
import java.util.Map;

import lombok.AllArgsConstructor;
import lombok.Builder;
import lombok.Getter;
import lombok.NoArgsConstructor;
import lombok.Setter;

import org.json.JSONObject;

/**
 * Get message response.
 *
 */
@Setter
@Getter
public class GetMsgResp {

    private List<Msg> msgs;

    @PII(strategy = PIIMaskStrategy.ENCRYPT)
    private String deviceId;

    @JsonInclude(JsonInclude.Include.NON_NULL)
    @Builder
    @NoArgsConstructor
    @AllArgsConstructor
    @Getter
    @Setter
    public static class Msg {

        private String msgType;

        private Long createTime;

        private String msgId;

        private Long time;

        private Integer state;

        private List<String> msgSubType;

        @PII(strategy = PIIMaskStrategy.ENCRYPT)
        private String deviceId;

        private String content;

        @PII(strategy = PIIMaskStrategy.HASH)
        private String alias;

        private Integer expiry;

        private String append;

        private String deviceType;

        private String channelName;

        private String channelNum;

        private JSONObject extend;

        @JsonSetter("extend")
        private void readExtend(Map<String, Object> extend) {
            this.extend = extend == null ? null : new JSONObject(extend);
        }

        private List<String> resources;

        private List<Long> shareAccounts;

        private Integer cloudStorageStatus;

        private String alarmInputName;
    }
}
