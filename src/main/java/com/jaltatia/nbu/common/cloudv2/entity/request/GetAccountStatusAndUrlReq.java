/*
 * Request for an account's status and URL, keyed by cloud username, app type and region code; the
 * username carries PII HASH tagging, and null fields are dropped from the JSON.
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
public class GetAccountStatusAndUrlReq {

  @PII(strategy = PIIMaskStrategy.HASH)
  private String cloudUserName;
  private String appType;
  private String regionCode;
}
