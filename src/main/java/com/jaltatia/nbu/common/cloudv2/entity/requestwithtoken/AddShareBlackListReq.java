/*
 * Carries the caller's token and a list of entries to add to a share blacklist.
 */
package com.jaltatia.nbu.common.cloudv2.entity.requestwithtoken;

import com.jaltatia.nbu.common.pii.annotation.PII;
import com.jaltatia.nbu.common.pii.constant.PIIMaskStrategy;

import java.util.List;

import lombok.AllArgsConstructor;
import lombok.Builder;
import lombok.Getter;
import lombok.NoArgsConstructor;
import lombok.Setter;

@NoArgsConstructor
@AllArgsConstructor
@Getter
@Setter
@Builder
public class AddShareBlackListReq {

    /**
     * Tagged HASH, matching the token in the other token requests.
     */
    @PII(strategy = PIIMaskStrategy.HASH)
    private String token;

    /**
     * The HASH tag sits on the whole list, and the builder leaves it null when it is not set.
     */
    @PII(strategy = PIIMaskStrategy.HASH)
    private List<String> blackList;
}
