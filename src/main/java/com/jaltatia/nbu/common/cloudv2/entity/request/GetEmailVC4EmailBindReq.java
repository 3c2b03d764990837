/*
 * Plain request object holding a mobile number, an email address and bind-process, app, terminal
 * and locale strings; Lombok supplies getters, setters, a builder and both constructors.
 */
package com.jaltatia.nbu.common.cloudv2.entity.request;

import com.jaltatia.nbu.common.pii.annotation.PII;
import com.jaltatia.nbu.common.pii.constant.PIIMaskStrategy;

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
public class GetEmailVC4EmailBindReq {
    /**
     * Only the two contact fields carry the PII annotation with the HASH strategy.
     */
    @PII(strategy = PIIMaskStrategy.HASH)
    private String mobile;
    @PII(strategy = PIIMaskStrategy.HASH)
    private String email;
    private String emailBindProcessId;
    private String appType;
    private String terminalUUID;
    private String locale;
}
