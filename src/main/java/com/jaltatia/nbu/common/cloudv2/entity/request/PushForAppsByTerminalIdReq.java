/*
 * Request body for pushing a message to apps reached through a list of terminal ids under one
 * account, narrowed by app types and by message type or subtypes. It has no class-level
 * JsonInclude, so the mapper's settings decide whether null fields are written.
 */
package com.jaltatia.nbu.common.cloudv2.entity.request;

import com.jaltatia.nbu.common.pii.annotation.PII;
import com.jaltatia.nbu.common.pii.constant.PIIMaskStrategy;

import java.util.List;
import java.util.Map;

import lombok.AllArgsConstructor;
import lombok.Builder;
import lombok.Getter;
import lombok.NoArgsConstructor;
import lombok.Setter;

/**
 * The all-args constructor takes the ten fields in declaration order, and timeToLive and
 * retryLimit are boxed, so null leaves them unset.
 */
@Builder
@NoArgsConstructor
@AllArgsConstructor
@Getter
@Setter
public class PushForAppsByTerminalIdReq {

  /**
   * account id.
   */
  private String accountId;

  /**
   * terminal ids.
   */
  @PII(strategy = PIIMaskStrategy.HASH)
  private List<String> terminalIds;

  /**
   * message will be pushed to the apps with those types.
   */
  private List<String> appTypes;

  /**
   * message type.
   */
  private String msgType;

  /**
   * message subtype.
   */
  private String msgSubType;

  /**
   * message subtypes.
   */
  private List<String> msgSubTypes;

  /**
   * message content (map type).
   */
  private Map<String, String> data;

  /**
   * message content (map type).
   */
  private Map<String, String> playLoad;

  /**
   * max time for validating message.
   */
  private Integer timeToLive;

  /**
   * max retry times for resending this message.
   */
  private Integer retryLimit;

}
