/*
 * Payload passed on to a business cloud, holding a device id and device type alongside free-form
 * request JSON kept as a Jackson JsonNode tree.
 */
package com.jaltatia.nbu.common.cloudv2.entity.request;

import com.jaltatia.nbu.common.pii.annotation.PII;
import com.jaltatia.nbu.common.pii.constant.PIIMaskStrategy;

import lombok.AllArgsConstructor;
import lombok.Builder;
import lombok.Getter;
import lombok.NoArgsConstructor;
import lombok.Setter;

import tools.jackson.databind.JsonNode;

@Getter
@Setter
@NoArgsConstructor
@AllArgsConstructor
@Builder
public class PassthroughForBizCloudPayload {

    @PII(strategy = PIIMaskStrategy.ENCRYPT)
    private String deviceId;

    /**
     * Held as an untyped tree so any JSON shape fits; marked MASK, unlike the ENCRYPT device id.
     */
    @PII(strategy = PIIMaskStrategy.MASK)
    private JsonNode requestData;

    private String deviceType;

}
