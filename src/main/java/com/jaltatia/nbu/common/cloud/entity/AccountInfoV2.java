/*
 * The account details that getAccountInfo returns: id, email, mobile, nickname, country and region
 * codes, registration time and avatar addresses. Email and mobile are marked for PII hashing and
 * left out of toString; keys with no field here are skipped when reading.
 */
package com.jaltatia.nbu.common.cloud.entity;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.jaltatia.nbu.common.pii.annotation.PII;
import com.jaltatia.nbu.common.pii.constant.PIIMaskStrategy;

import lombok.Getter;
import lombok.NoArgsConstructor;
import lombok.Setter;
import lombok.ToString;

@Getter
@Setter
@ToString
@NoArgsConstructor
@JsonIgnoreProperties(ignoreUnknown = true)
public class AccountInfoV2 {

    private String accountId;

    @ToString.Exclude
    @PII(strategy = PIIMaskStrategy.HASH)
    private String email;

    @ToString.Exclude
    @PII(strategy = PIIMaskStrategy.HASH)
    private String mobile;

    private String nickname;

    private String countryCode;

    private String regionCode;

    private String regTime;

    private String avatarUrl;

    private String avatarHttpsUrl;
}
