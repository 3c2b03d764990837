/*
 * Request body for pushing a device message, filled through the Lombok builder or setters and
 * serialized by Jackson. NON_NULL drops every field left unset, so a request carries only the
 * options a caller fills in. All scalar fields are boxed, so null means absent rather than zero or
 * false. Nested AuthorizedInfo entries use the same annotations and serialize inside the
 * authorizedAccounts list.
 */
package com.jaltatia.nbu.common.cloudv2.entity.request;

import com.fasterxml.jackson.annotation.JsonInclude;
import com.jaltatia.nbu.common.pii.annotation.PII;
import com.jaltatia.nbu.common.pii.constant.PIIMaskStrategy;

import java.util.List;
import java.util.Map;

import lombok.AllArgsConstructor;
import lombok.Builder;
import lombok.Getter;
import lombok.NoArgsConstructor;
import lombok.Setter;

/**
 * PushDeviceMsgReq
 * 设备消息推送请求参数
 *
 */
@Getter
@Setter
@Builder
@NoArgsConstructor
@AllArgsConstructor
@JsonInclude(JsonInclude.Include.NON_NULL)
public class PushDeviceMsgReq {
    // 有效期，离线消息在服务保持的时间
    private Integer timeToLive;
    // 投递失败时的消息重试次数
    private Integer retryLimit;
    /**
     * device ID.
     */
    @PII(strategy = PIIMaskStrategy.ENCRYPT)
    private String deviceId;
    /**
     * message type.
     */
    private String msgType;
    /**
     * message subtype.
     */
    private String msgSubType;

    private Long time;

    /**
     * A free-form map whose values Jackson writes as they are; an empty map is still written,
     * since only null is skipped.
     */
    private Map<String, Object> data;
    /**
     * Content of PUSH message.
     */
    private String content;

    /**
     * A short theme for PUSH message.
     */
    private String title;

    private Map<String, Object> misc;
    /**
     * account ids.
     */
    private List<String> accountIds;

    /**
     * app types, use with account ids.
     */
    private List<String> appTypes;

    /**
     * push message only if true
     */
    private Boolean needPush;

    /**
     * build content by business.
     */
    private Boolean buildContentForBizEnable;
    
    /**
     * 消息唯一id
     */
    private String msgId;

    /**
     * Each entry pairs one account id with its app categories, and a null categories list is left
     * out of that entry's JSON.
     */
    @Getter
    @Setter
    @Builder
    @NoArgsConstructor
    @AllArgsConstructor
    @JsonInclude(JsonInclude.Include.NON_NULL)
    public static class AuthorizedInfo {
        // 授权的租户id
        private String accountId;

        // 授权的租户的APP Category
        private List<String> appCategories;
    }

    private List<AuthorizedInfo> authorizedAccounts;
}
