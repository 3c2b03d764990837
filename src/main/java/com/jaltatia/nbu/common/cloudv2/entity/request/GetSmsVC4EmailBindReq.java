/*
 * Holds mobile, cloud password, app type and terminal UUID for one request, with Lombok accessors,
 * constructors and builder.
 */
package com.jaltatia.nbu.common.cloudv2.entity.request;

import com.jaltatia.nbu.common.pii.annotation.PII;
import com.jaltatia.nbu.common.pii.constant.PIIMaskStrategy;

import lombok.AllArgsConstructor;
import lombok.Builder;
import lombok.Getter;
import lombok.NoArgsConstructor;
import lombok.Setter;

/**
 * getSmsVC4EmailBind req
 **/
@Getter
@Setter
@NoArgsConstructor
@AllArgsConstructor
@Builder
public class GetSmsVC4EmailBindReq {
    /**
     * Marked PII with HASH, while the password below uses MASK.
     */
    @PII(strategy = PIIMaskStrategy.HASH)
    private String mobile;
    @PII(strategy = PIIMaskStrategy.MASK)
    private String cloudPassword;
    private String appType;
    private String terminalUUID;
}
