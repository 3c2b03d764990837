/*
 * Describes one page of the share blacklist: the current index, the total count and the entries on
 * that page. Each BlacklistInfo entry has Jackson omit null fields and tags email, username and
 * nickname for HASH PII masking.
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

/**
 * Get share blacklist by page response.
 *
 */
@Setter
@Getter
public class GetShareBlackListByPageResp {

    private Integer currentIndex;
    private Integer total;
    private List<BlacklistInfo> blackList;

    @Builder
    @AllArgsConstructor
    @NoArgsConstructor
    @Setter
    @Getter
    @JsonInclude(JsonInclude.Include.NON_NULL)
    public static class BlacklistInfo {

        @PII(strategy = PIIMaskStrategy.HASH)
        private String email;

        @PII(strategy = PIIMaskStrategy.HASH)
        private String username;

        @PII(strategy = PIIMaskStrategy.HASH)
        private String nickname;

        /**
         * Unlike the identity fields above, the avatar URL carries no PII tag.
         */
        private String avatarUrl;
    }
}
