/*
 * Response carrying one HandleInfo per share, holding share, device and account ids plus a
 * per-entry error code.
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
public class HandleDeviceShareResp {
    private List<HandleInfo> handleList;

    /**
     * Jackson leaves null fields of each entry out of the serialized JSON.
     */
    @JsonInclude(JsonInclude.Include.NON_NULL)
    @Getter
    @Setter
    @Builder
    @AllArgsConstructor
    @NoArgsConstructor
    public static class HandleInfo {
        private String shareId;
        @PII(strategy = PIIMaskStrategy.ENCRYPT)
        private String deviceId;
        private String subDeviceId;
        private String sharerAccountId;
        private String ownerAccountId;
        /**
         * Boxed so it can be null, and then omitted from the output.
         */
        private Integer errorCode;
    }
}
