/*
 * Internal password-check response extending AbstractV2InternalResponse, adding an account id, a
 * hash-masked email, and attempt and lock counters.
 */
package com.jaltatia.nbu.common.cloudv2.entity.response;

import com.jaltatia.nbu.common.cloudv2.entity.AbstractV2InternalResponse;
import com.jaltatia.nbu.common.pii.annotation.PII;
import com.jaltatia.nbu.common.pii.constant.PIIMaskStrategy;

import lombok.Getter;
import lombok.Setter;

@Setter
@Getter
public class CheckPasswordResp extends AbstractV2InternalResponse {
    private String accountId;
    @PII(strategy = PIIMaskStrategy.HASH)
    private String email;
    /**
     * These primitive counters default to 0, not null, when unset.
     */
    private int failedAttempts;
    private int remainAttempts;
    private int lockedMinutes;
}
