package com.jaltatia.nbu.common.cloudv2.entity.requestwithtoken;

import com.fasterxml.jackson.annotation.JsonInclude;
import com.jaltatia.nbu.common.pii.annotation.PII;
import com.jaltatia.nbu.common.pii.constant.PIIMaskStrategy;

import lombok.AllArgsConstructor;
import lombok.Builder;
import lombok.Getter;
import lombok.NoArgsConstructor;
import lombok.Setter;

/**
 * Request to get share blacklist by page.
 *
 */
@Getter
@Setter
@Builder
@NoArgsConstructor
@AllArgsConstructor
@JsonInclude(JsonInclude.Include.NON_NULL)
public class GetShareBlackListByPageReq {
    // user token
    @PII(strategy = PIIMaskStrategy.HASH)
    private String token;
    // start get at which position
    private Integer index;
    // max get size
    private Integer limit;
}
