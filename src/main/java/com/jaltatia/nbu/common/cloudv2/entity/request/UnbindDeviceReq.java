/*
 * Internal request that ties one device id to one account id.
 */
package com.jaltatia.nbu.common.cloudv2.entity.request;

import com.jaltatia.nbu.common.cloudv2.entity.AbstractV2InternalRequest;
import com.jaltatia.nbu.common.pii.annotation.PII;
import com.jaltatia.nbu.common.pii.constant.PIIMaskStrategy;

import lombok.AllArgsConstructor;
import lombok.Builder;
import lombok.Getter;
import lombok.NoArgsConstructor;
import lombok.Setter;

/**
 * The builder and all-args constructor set only deviceId and accountId and never touch inherited
 * fields.
 */
@Getter
@Setter
@Builder
@NoArgsConstructor
@AllArgsConstructor
public class UnbindDeviceReq extends AbstractV2InternalRequest {

    /**
     * The device id is encrypted rather than hashed or masked, and the account id has no PII
     * marking.
     */
    @PII(strategy = PIIMaskStrategy.ENCRYPT)
    private String deviceId;

    private String accountId;
}
