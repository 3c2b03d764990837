/*
 * Request that pairs a token with a list of account strings to be taken off a share blacklist;
 * Jackson drops null fields when serializing.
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
public class RemoveShareBlackListReq {
    @PII(strategy = PIIMaskStrategy.HASH)
    private String token;
    /**
     * 被移除用户账号列表
     */
    @PII(strategy = PIIMaskStrategy.HASH)
    private List<String> blackList;
}
