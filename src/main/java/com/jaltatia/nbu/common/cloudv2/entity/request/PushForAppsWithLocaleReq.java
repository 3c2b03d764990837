/*
 * Carries a push request aimed at accounts and app types. data and payload are typed Object so any
 * structure can be attached, and both are tagged with the MASK strategy.
 */
package com.jaltatia.nbu.common.cloudv2.entity.request;

import com.jaltatia.nbu.common.pii.annotation.PII;
import com.jaltatia.nbu.common.pii.constant.PIIMaskStrategy;

import java.util.List;

import lombok.AllArgsConstructor;
import lombok.Builder;
import lombok.Getter;
import lombok.NoArgsConstructor;
import lombok.Setter;

@Builder
@Getter
@Setter
@NoArgsConstructor
@AllArgsConstructor
public class PushForAppsWithLocaleReq {
    private List<String> accountIds;
    private String msgType;
    @PII(strategy = PIIMaskStrategy.MASK)
    private Object data;
    private List<String> appTypes;
    /**
     * Both are primitives, so a value left unset in the builder is 0 rather than null.
     */
    private long timeToLive;
    private int retryLimit;
    @PII(strategy = PIIMaskStrategy.MASK)
    private Object payload;
    private String msgSubType;
}
