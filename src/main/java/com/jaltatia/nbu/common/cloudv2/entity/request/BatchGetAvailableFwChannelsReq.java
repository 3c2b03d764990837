/*
 * Request body for a batch lookup of available firmware channels: a list of per-device Query
 * entries (queryList) plus a bizId, both tagged for PII encryption. The nested Query bundles
 * hardware, OEM, firmware, controller, secure URL, region, device, account and locale values as
 * strings.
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
        @Builder.Default
        String locale = "en_US";
    }
    @PII(strategy = PIIMaskStrategy.ENCRYPT)
    private List<Query> queryList;
    @PII(strategy = PIIMaskStrategy.ENCRYPT)
    private String bizId;
}
