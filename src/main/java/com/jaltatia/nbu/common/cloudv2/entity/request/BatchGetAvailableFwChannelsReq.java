/*
 * The nested Query bundles hardware, OEM, firmware, controller, secure URL, region, device,
 * account and locale values as strings, while the outer class holds a bizId tagged for PII
 * encryption.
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
public class BatchGetAvailableFwChannelsReq {
    @Getter
    @Setter
    @AllArgsConstructor
    @NoArgsConstructor
    @Builder
    @JsonInclude(JsonInclude.Include.NON_NULL)
    public static class Query {
        String hwId;
        String oemId;
        String fwVer;
        String controllerVersion;
        String secureUrlEnabled;
        String regionCode;
        String deviceId;
        String accountId;
        String locale = "en_US";
    }
    @PII(strategy = PIIMaskStrategy.ENCRYPT)
    private String bizId;
}
