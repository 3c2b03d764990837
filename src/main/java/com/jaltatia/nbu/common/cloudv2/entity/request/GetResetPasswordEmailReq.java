/*
 * Reset-password email request with hand-written constructors; null fields are left out of the
 * JSON, and the email is tagged with the HASH strategy.
 */
package com.jaltatia.nbu.common.cloudv2.entity.request;

import com.fasterxml.jackson.annotation.JsonInclude;
import com.jaltatia.nbu.common.pii.annotation.PII;
import com.jaltatia.nbu.common.pii.constant.PIIMaskStrategy;

import lombok.Builder;
import lombok.Getter;
import lombok.Setter;

@Getter
@Setter
@Builder
@JsonInclude(JsonInclude.Include.NON_NULL)
public class GetResetPasswordEmailReq {

    @PII(strategy = PIIMaskStrategy.HASH)
    private String email;

    private String locale;

    private String appType;

    public GetResetPasswordEmailReq(final String email, final String locale, final String appType) {
        this.email = email;
        this.locale = locale;
        this.appType = appType;
    }

    /**
     * Empty constructor, so the object can be created first and then filled through the setters.
     */
    public GetResetPasswordEmailReq() {
    }
}
