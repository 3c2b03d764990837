/*
 * Request body for a batch secure firmware lookup: a list of per-device Query entries plus a bizId
 * and channel list. The outer class has only getters and setters, so it is filled through the
 * no-arg constructor and setters.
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

/**
 * BatchGetSecureFwListReq
 */
@Getter
@Setter
public class BatchGetSecureFwListReq {

    @PII(strategy = PIIMaskStrategy.ENCRYPT)
    private List<Query> queryList;

    @PII(strategy = PIIMaskStrategy.ENCRYPT)
    private String bizId;

    /**
     * Package-private, but the class-level Lombok annotations still give it a getter and setter.
     */
    List<String> channelList;

    @Getter
    @Setter
    @AllArgsConstructor
    @NoArgsConstructor
    @Builder
    @JsonInclude(JsonInclude.Include.NON_NULL)
    public static class Query {

        String hwId;

        String oemId;

        String currentFwVer;

        String currentFwAdditionVer;

        String deviceId;

        String accountId;

        /**
         * Starts as en_US when a Query is made with the no-arg constructor or the builder.
         */
        @Builder.Default
        String locale = "en_US";

    }
}
