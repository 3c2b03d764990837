/*
 * Holds the TOTP URL from the response.
 */
package com.jaltatia.nbu.common.cloudv2.entity.response;

import com.fasterxml.jackson.annotation.JsonProperty;

import lombok.Getter;
import lombok.Setter;

/**
 * Get TOTP url response.
 *
 */
@Setter
@Getter
public class GetTOTPUrlResp {
    /**
     * Binds the JSON key TOTPUrl to the camel-case field name.
     */
    @JsonProperty("TOTPUrl")
    private String totpUrl;
}
