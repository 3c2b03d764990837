/*
 * Request body that pairs a token with a list of share entries, each entry holding a share id and
 * an action string; Lombok generates getters, setters, a builder and both constructors, and
 * Jackson leaves out any field that is null.
 */
package com.jaltatia.nbu.common.cloudv2.entity.requestwithtoken;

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
@Builder
@JsonInclude(JsonInclude.Include.NON_NULL)
@AllArgsConstructor
@NoArgsConstructor
public class HandleDeviceShareReq {
    /**
     * The token is marked as PII with the HASH strategy.
     */
    @PII(strategy = PIIMaskStrategy.HASH)
    private String token;
    /**
     * 分享处理列表
     */
    private List<ShareInfo> shareList;

    /**
     * Each nested entry uses the same Lombok and NON_NULL setup, so an entry with a null action
     * serializes with only its shareId.
     */
    @Getter
    @Setter
    @Builder
    @JsonInclude(JsonInclude.Include.NON_NULL)
    @AllArgsConstructor
    @NoArgsConstructor
    public static class ShareInfo {
        /**
         * 分享id
         */
        private String shareId;
        //分享处理的具体行为
        private String action;
    }
}
