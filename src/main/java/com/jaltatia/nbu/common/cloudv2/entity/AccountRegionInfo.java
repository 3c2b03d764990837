/*
 * Pairs an account id with its region code, or with an error code instead; Jackson leaves null
 * fields out when writing it.
 */
package com.jaltatia.nbu.common.cloudv2.entity;

import com.fasterxml.jackson.annotation.JsonInclude;

import lombok.AllArgsConstructor;
import lombok.Builder;
import lombok.Getter;
import lombok.NoArgsConstructor;
import lombok.Setter;

@AllArgsConstructor
@NoArgsConstructor
@Getter
@Setter
@Builder
@JsonInclude(JsonInclude.Include.NON_NULL)
public class AccountRegionInfo {
    private String accountId;

    private String regionCode;

    private String errorCode;
}
