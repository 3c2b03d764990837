/*
 * Query for fetching messages, filled through the Lombok builder or setters; Jackson omits any
 * field left null, so unset filters never appear in the serialized body.
 */
package com.jaltatia.nbu.common.cloudv2.entity.request;

import com.fasterxml.jackson.annotation.JsonInclude;
import com.jaltatia.nbu.common.pii.annotation.PII;
import com.jaltatia.nbu.common.pii.constant.PIIMaskStrategy;

import java.util.List;

import lombok.AllArgsConstructor;
import lombok.Builder;
import lombok.Getter;
import lombok.NoArgsConstructor;
import lombok.Setter;

@Getter
@Setter
@NoArgsConstructor
@AllArgsConstructor
@Builder
@JsonInclude(JsonInclude.Include.NON_NULL)
public class GetMsgReq {

    /**
     * Tagged with the ENCRYPT strategy, unlike accountId, which carries no PII tag.
     */
    @PII(strategy = PIIMaskStrategy.ENCRYPT)
    private String deviceId;

    private String accountId;

    private Long start;

    private String direction;

    private Integer count;

    private List<String> msgTypes;

    /**
     * Wrapper type: null drops it from the JSON, while false is sent explicitly.
     */
    private Boolean skipAuthenticate;

    private List<String> groupIds;
}
