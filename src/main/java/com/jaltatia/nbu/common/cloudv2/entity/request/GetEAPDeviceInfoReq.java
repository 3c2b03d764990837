/*
 * Request naming one EAP device and an account, built on the shared internal V2 request base.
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
 * Null fields are left out of the JSON, and only deviceId is marked for the ENCRYPT PII strategy;
 * the builder fills only these two fields, not the base class's.
 */
@Getter
@Setter
@Builder
@NoArgsConstructor
@AllArgsConstructor
@JsonInclude(JsonInclude.Include.NON_NULL)
public class GetEAPDeviceInfoReq extends AbstractV2InternalRequest {

    /**
     * device id.
     */
    @PII(strategy = PIIMaskStrategy.ENCRYPT)
    private String deviceId;


    /**
     * account id.
     */
    private String accountId;

}
