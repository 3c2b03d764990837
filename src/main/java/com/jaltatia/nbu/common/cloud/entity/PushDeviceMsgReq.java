/*
 * Describes a push message for a device, built with Lombok's builder or setters. Null fields are
 * left out of the serialized JSON, so optional settings are sent only when set.
 */
package com.jaltatia.nbu.common.cloud.entity;

import com.fasterxml.jackson.annotation.JsonInclude;

import java.util.List;
import java.util.Map;

import lombok.AllArgsConstructor;
import lombok.Builder;
import lombok.Data;
import lombok.Getter;
import lombok.NoArgsConstructor;
import lombok.Setter;

@Data
@Builder
@NoArgsConstructor
@AllArgsConstructor
@JsonInclude(JsonInclude.Include.NON_NULL)
// 推送消息 POJO
public class PushDeviceMsgReq {
    private Long ttl;
    private Integer retryTimes;
    private String deviceId;
    private String msgId;
    private String msgType;
    private String msgSubType;
    private Long timestamp;
    private Map<String, Object> data;
    private String content;
    private String title;
    private List<String> accountIds;
    private Map<String, Object> misc;

    /**
     * Boxed, so a null flag is omitted rather than sent as false.
     */
    private Boolean needPush;
    private Boolean buildContentForBizEnable;
    private List<String> appTypes;
    private List<AuthorizedInfo> authorizedAccounts;

    /**
     * Pairs an account id with its app categories; a list of these fills authorizedAccounts.
     */
    @Builder
    @NoArgsConstructor
    @AllArgsConstructor
    @Getter
    @Setter
    @JsonInclude(JsonInclude.Include.NON_NULL)
    public static class AuthorizedInfo {

        private String accountId;
        private List<String> appCategories;
    }
}
