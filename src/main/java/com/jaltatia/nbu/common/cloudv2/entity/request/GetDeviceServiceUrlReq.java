/*
 * Request for device service URLs that identifies the device by token and ID and may name the
 * wanted services; null fields are left out of the JSON.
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
@Builder
@JsonInclude(JsonInclude.Include.NON_NULL)
@NoArgsConstructor
@AllArgsConstructor
public class GetDeviceServiceUrlReq {
    /**
     * Marked for PII handling with the HASH strategy, while deviceId uses ENCRYPT.
     */
    @PII(strategy = PIIMaskStrategy.HASH)
    private String deviceToken;

    @PII(strategy = PIIMaskStrategy.ENCRYPT)
    private String deviceId;

    private List<String> serviceIds;
}
