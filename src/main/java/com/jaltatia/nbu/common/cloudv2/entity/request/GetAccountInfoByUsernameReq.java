/*
 * Immutable lookup request whose one cloud username is set only by the constructor and tagged PII
 * HASH.
 */
package com.jaltatia.nbu.common.cloudv2.entity.request;

import com.jaltatia.nbu.common.pii.annotation.PII;
import com.jaltatia.nbu.common.pii.constant.PIIMaskStrategy;

import lombok.Getter;
import lombok.RequiredArgsConstructor;

@RequiredArgsConstructor
@Getter
public class GetAccountInfoByUsernameReq {
  @PII(strategy = PIIMaskStrategy.HASH)
  private final String cloudUserName;
}
