/*
 * Request pairing a device id with its device token and a service id; fields left null are dropped
 * from the JSON by the NON_NULL rule.
 */
package com.jaltatia.nbu.common.cloudv2.entity.request;

import com.fasterxml.jackson.annotation.JsonInclude;
import com.jaltatia.nbu.common.pii.annotation.PII;
import com.jaltatia.nbu.common.pii.constant.PIIMaskStrategy;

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
public class GetOwnerInfoByDeviceTokenReq {

    @PII(strategy = PIIMaskStrategy.ENCRYPT)
    private String deviceId;

    /**
     * Tagged with the HASH strategy, whereas deviceId uses ENCRYPT.
     */
    @PII(strategy = PIIMaskStrategy.HASH)
    private String deviceToken;

    private String serviceId;
}
