/*
 * Request body pairing an account ID with a list of device IDs whose subscriptions are removed.
 * The device ID list uses the ENCRYPT PII strategy instead of hashing.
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

@Builder
@Getter
@Setter
@AllArgsConstructor
@NoArgsConstructor
public class DeleteSubscriptionsReq {

    private Long accountId;

    /**
     * deviceID列表.
     */
    @PII(strategy = PIIMaskStrategy.ENCRYPT)
    private List<String> deviceIdList;
}
