/*
 * Carries an account's id, cloud user name, storage region and error code, and can be built with a
 * builder. Jackson leaves null fields out when serializing, and cloudUserName is marked for HASH
 * masking by the PII annotation.
 */
package com.jaltatia.nbu.common.cloud.entity;

import com.fasterxml.jackson.annotation.JsonInclude;
import com.jaltatia.nbu.common.pii.annotation.PII;
import com.jaltatia.nbu.common.pii.constant.PIIMaskStrategy;

import lombok.AllArgsConstructor;
import lombok.Builder;
import lombok.Getter;
import lombok.NoArgsConstructor;
import lombok.Setter;

/**
 * AccountStorageInfo
 */


@AllArgsConstructor
@NoArgsConstructor
@JsonInclude(JsonInclude.Include.NON_NULL)
@Getter
@Setter
@Builder
public class AccountStorageInfo {
    String accountId;
    @PII(strategy = PIIMaskStrategy.HASH)
    String cloudUserName;
    String storageRegion;
    String errorCode;
}
