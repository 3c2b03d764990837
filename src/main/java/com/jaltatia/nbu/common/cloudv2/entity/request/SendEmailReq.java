/*
 * Request body for sending one email: sender address and name, recipient, subject and content.
 * The recipient is hashed and the content masked in logs. Null fields are left out of the JSON.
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
public class SendEmailReq {

    private String fromAddress;

    private String nickname;

    @PII(strategy = PIIMaskStrategy.HASH)
    private String toAddress;

    private String subject;

    @PII(strategy = PIIMaskStrategy.MASK)
    private String content;
}
