/*
 * Response listing the outcome of cancelling device shares, where each CancelInfo reports one
 * share with its error code and may nest FollowCancelInfo entries.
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
import lombok.ToString;

@Setter
@Getter
public class CancelDeviceShareResp {
    private List<CancelInfo> cancelList;

    /**
     * One cancelled share, with a generated builder; Jackson leaves out fields that are null when
     * it serializes this class.
     */
    @NoArgsConstructor
    @AllArgsConstructor
    @Setter
    @Getter
    @Builder
    @JsonInclude(JsonInclude.Include.NON_NULL)
    public static class CancelInfo {
        private String shareId;
        /**
         * Marked for the ENCRYPT masking strategy of the PII annotation.
         */
        @PII(strategy = PIIMaskStrategy.ENCRYPT)
        private String deviceId;
        private String subDeviceId;
        private String sharerAccountId;
        private String ownerAccountId;
        private Integer errorCode;
        private List<FollowCancelInfo> followShareList;

    }

    /**
     * Nested entry with its own share, device and error fields; it has a generated toString but no
     * builder or class-level NON_NULL setting.
     */
    @Setter
    @Getter
    @ToString
    @NoArgsConstructor
    @AllArgsConstructor
    public static class FollowCancelInfo {

        private String shareId;
        @PII(strategy = PIIMaskStrategy.ENCRYPT)
        private String deviceId;
        private String subDeviceId;
        private Integer errorCode;
    }
}
