/*
 * Maps an account id and its cloud user name to a region code, or carries an error code; null
 * fields are left out of the JSON output.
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
public class CloudUserNameRegionInfo {
    private String accountId;

    private String cloudUserName;

    private String regionCode;

    private String errorCode;
}
