/*
 * One LaunchInfo per launched share: share id, device id, sharer user name and per-entry error
 * code.
 */
package com.jaltatia.nbu.common.cloudv2.entity.response;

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
public class LaunchDeviceShareResp {
    private List<LaunchInfo> launchList;

    /**
     * Null fields are omitted when Jackson serializes an entry.
     */
    @JsonInclude(JsonInclude.Include.NON_NULL)
    @Getter
    @Setter
    @Builder
    @AllArgsConstructor
    @NoArgsConstructor
    public static class LaunchInfo {
        private String shareId;
        @PII(strategy = PIIMaskStrategy.ENCRYPT)
        private String deviceId;
        /**
         * Unlike deviceId, which uses ENCRYPT, the user name is tagged with the HASH strategy.
         */
        @PII(strategy = PIIMaskStrategy.HASH)
        private String sharerUserName;
        private Integer errorCode;
    }
}
