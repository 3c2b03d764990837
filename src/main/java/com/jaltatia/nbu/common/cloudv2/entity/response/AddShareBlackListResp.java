/*
 * Response body for a batch add to a share block list: a list of per-user results, each pairing an
 * error code with a user name that the PII annotation marks for hashing.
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
public class AddShareBlackListResp {

    private List<AddResult> addList;

    /**
     * Null fields are left out of JSON output; the builder and both constructors let callers fill
     * entries either way.
     */
    @Getter
    @Setter
    @AllArgsConstructor
    @NoArgsConstructor
    @Builder
    @JsonInclude(JsonInclude.Include.NON_NULL)
    public static class AddResult {
        /**
         * 错误码
         */
        private Integer errorCode;
        @PII(strategy = PIIMaskStrategy.HASH)
        private String cloudUserName;
    }
}
