/*
 * Asks for a registration email to be resent to an address, with a locale; NON_NULL inclusion
 * omits whichever field is null.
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

@Builder
@Getter
@Setter
@AllArgsConstructor
@NoArgsConstructor
@JsonInclude(JsonInclude.Include.NON_NULL)
public class ResendRegEmailReq {

    /**
     * The address is tagged for hashing rather than masking.
     */
    @PII(strategy = PIIMaskStrategy.HASH)
    private String email;

    private String locale;

}
