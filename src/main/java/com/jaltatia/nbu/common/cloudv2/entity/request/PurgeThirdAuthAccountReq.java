/*
 * Holds the fields of an internal request that purges a third-party authenticated account, and
 * Jackson omits any field left null when it serializes the request.
 */
package com.jaltatia.nbu.common.cloudv2.entity.request;

import com.fasterxml.jackson.annotation.JsonInclude;
import com.jaltatia.nbu.common.cloudv2.entity.AbstractV2InternalRequest;
import com.jaltatia.nbu.common.pii.annotation.PII;
import com.jaltatia.nbu.common.pii.constant.PIIMaskStrategy;

import lombok.AllArgsConstructor;
import lombok.Builder;
import lombok.Getter;
import lombok.NoArgsConstructor;
import lombok.Setter;

/**
 * Lombok's builder and all-args constructor cover only the four fields declared here, not
 * inherited ones, and both token fields carry the PII HASH strategy.
 */
@Getter
@Setter
@Builder
@NoArgsConstructor
@AllArgsConstructor
@JsonInclude(JsonInclude.Include.NON_NULL)
public class PurgeThirdAuthAccountReq extends AbstractV2InternalRequest {

    /**
     * 第三方认证账号token
     */
    @PII(strategy = PIIMaskStrategy.HASH)
    private String thirdAuthAccountToken;
    /**
     * 第三方认证id
     */
    private String thirdAuthId;
    /**
     * 第三方认证类型
     */
    private String thirdAuthType;
    /**
     * 账号token
     */
    @PII(strategy = PIIMaskStrategy.HASH)
    private String token;
}
