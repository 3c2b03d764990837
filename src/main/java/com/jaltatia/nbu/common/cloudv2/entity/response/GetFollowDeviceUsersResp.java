/*
 * Groups FollowDeviceUserInfo records into lists under string keys; the outer type has no builder
 * and no NON_NULL annotation of its own.
 */
package com.jaltatia.nbu.common.cloudv2.entity.response;

import com.fasterxml.jackson.annotation.JsonInclude;
import com.jaltatia.nbu.common.pii.annotation.PII;
import com.jaltatia.nbu.common.pii.constant.PIIMaskStrategy;

import java.util.List;
import java.util.Map;

import lombok.AllArgsConstructor;
import lombok.Builder;
import lombok.Getter;
import lombok.NoArgsConstructor;
import lombok.Setter;

@Getter
@Setter
public class GetFollowDeviceUsersResp {
    private Map<String, List<FollowDeviceUserInfo>> followDeviceUserInfoMap;

    @Getter
    @Setter
    @Builder
    @NoArgsConstructor
    @AllArgsConstructor
    @JsonInclude(value = JsonInclude.Include.NON_NULL)
    public static class FollowDeviceUserInfo {
        private String userAccountId;
        /**
         * deviceId is the only field here marked for PII handling, with the ENCRYPT strategy.
         */
        @PII(strategy = PIIMaskStrategy.ENCRYPT)
        private String deviceId;
        private String ownerAccountId;
        private String type;
    }
}
