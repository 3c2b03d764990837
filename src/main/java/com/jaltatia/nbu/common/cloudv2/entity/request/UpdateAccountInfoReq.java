/*
 * Carries the account fields to change: a login name tagged @PII with the HASH strategy, a
 * nickname and a country code.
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

/**
 * With NON_NULL, Jackson leaves null fields out of the JSON, so a builder that sets only nickname
 * yields just that one key.
 */
@NoArgsConstructor
@AllArgsConstructor
@Getter
@Setter
@Builder
@JsonInclude(JsonInclude.Include.NON_NULL)
public class UpdateAccountInfoReq {

    /**
     * 用户邮箱
     */
    @PII(strategy = PIIMaskStrategy.HASH)
    private String cloudUserName;

    /**
     * 昵称
     */
    private String nickname;


    /**
     * 账户设置国家码
     */
    private String countryCode;
}
