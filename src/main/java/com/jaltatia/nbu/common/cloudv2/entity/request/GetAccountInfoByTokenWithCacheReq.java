/*
 * Request body carrying the account token whose account info is wanted.
 * getAccountInfoByTokenWithCache fills token through setToken on an instance made with the
 * no-argument constructor.
 */
package com.jaltatia.nbu.common.cloudv2.entity.request;

import com.fasterxml.jackson.annotation.JsonInclude;
import com.jaltatia.nbu.common.pii.annotation.PII;
import com.jaltatia.nbu.common.pii.constant.PIIMaskStrategy;

import lombok.AllArgsConstructor;
import lombok.Builder;
import lombok.Getter;
import lombok.NoArgsConstructor;
import lombok.Setter;

@Getter
@Setter
@Builder
@NoArgsConstructor
@AllArgsConstructor
@JsonInclude(JsonInclude.Include.NON_NULL)
public class GetAccountInfoByTokenWithCacheReq {

    @PII(strategy = PIIMaskStrategy.HASH)
    private String token;
}
