/*
 * Holds location details for one IP address through Lombok getters and setters; only the ip field
 * is flagged for PII encryption.
 */
package com.jaltatia.nbu.common.cloudv2.entity.response;

import com.jaltatia.nbu.common.pii.annotation.PII;
import com.jaltatia.nbu.common.pii.constant.PIIMaskStrategy;

import lombok.Getter;
import lombok.Setter;

@Getter
@Setter
public class GetIpLocationResp {
    private String region;

    private String city;

    private String telecomCarrier;

    private String regionCode;

    @PII(strategy = PIIMaskStrategy.ENCRYPT)
    private String ip;

    /**
     * Coordinates are kept as strings, not as numbers.
     */
    private String longitude;

    private String latitude;
}
