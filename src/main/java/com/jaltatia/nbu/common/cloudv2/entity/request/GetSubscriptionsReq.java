/*
 * Pairs an account id with a list of device ids as a request body, set through the Lombok builder
 * or setters.
 */
package com.jaltatia.nbu.common.cloudv2.entity.request;

import com.jaltatia.nbu.common.pii.annotation.PII;
import com.jaltatia.nbu.common.pii.constant.PIIMaskStrategy;

import java.util.List;

import lombok.AllArgsConstructor;
import lombok.Builder;
import lombok.Getter;
import lombok.NoArgsConstructor;
import lombok.Setter;

/**
 * GetSubscriptionsReq
 **/
@Getter
@Setter
@NoArgsConstructor
@AllArgsConstructor
@Builder
public class GetSubscriptionsReq {

    private Long accountId;

    /**
     * Only this list is tagged PII, with ENCRYPT.
     */
    @PII(strategy = PIIMaskStrategy.ENCRYPT)
    private List<String> deviceIdList;
}
