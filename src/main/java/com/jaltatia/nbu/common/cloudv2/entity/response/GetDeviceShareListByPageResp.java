/*
 * Describes one page of device shares. The outer bean holds total, currentIndex and the list. Each
 * ShareInfo entry repeats the single-share fields and adds subDeviceId. Entries can be made
 * through Lombok's builder or created empty and filled by setters.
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
public class GetDeviceShareListByPageResp {

    @Getter
    @Setter
    @Builder
    @NoArgsConstructor
    @AllArgsConstructor
    @JsonInclude(JsonInclude.Include.NON_NULL)
    public static class ShareInfo {

        private String shareId;

        @PII(strategy = PIIMaskStrategy.HASH)
        private String ownerUserName;

        @PII(strategy = PIIMaskStrategy.HASH)
        private String ownerNickName;

        @PII(strategy = PIIMaskStrategy.HASH)
        private String sharerUserName;

        @PII(strategy = PIIMaskStrategy.HASH)
        private String sharerNickName;

        private Long shareCreatedTime;

        private Long shareExpiredTime;

        private String shareStatus;

        private Boolean isExpired;

        @PII(strategy = PIIMaskStrategy.ENCRYPT)
        private String deviceId;

        @PII(strategy = PIIMaskStrategy.HASH)
        private String alias;

        private String deviceType;

        @PII(strategy = PIIMaskStrategy.ENCRYPT)
        private String subDeviceId;

        private String deviceName;

        private String deviceModel;

        private String deviceHwVer;

        private Long acceptShareTime;

    }

    private Integer total;

    private Integer currentIndex;

    private List<ShareInfo> shareList;
}
