/*
 * Response holding a list of removal results, each pairing an errorCode with a cloudUserName. The
 * list is null until a setter assigns it.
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
public class RemoveShareBlackListResp {

    private List<RemoveResult> removeList;

    /**
     * Entries are created with the Lombok builder. Jackson leaves out null fields, so an entry
     * without an errorCode is serialized without that key.
     */
    @Getter
    @Setter
    @Builder
    @NoArgsConstructor
    @AllArgsConstructor
    @JsonInclude(JsonInclude.Include.NON_NULL)
    public static class RemoveResult {
        private Integer errorCode;
        /**
         * Tagged with the HASH strategy of the PII annotation, which sets how this name is masked.
         */
        @PII(strategy = PIIMaskStrategy.HASH)
        private String cloudUserName;
    }
}
