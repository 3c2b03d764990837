/*
 * Request carrying an encrypted email, a secret code and a locale; Lombok builds it, and any field
 * left null is omitted from the serialized JSON.
 */
package com.jaltatia.nbu.common.cloudv2.entity.request;

import com.fasterxml.jackson.annotation.JsonInclude;

import lombok.AllArgsConstructor;
import lombok.Builder;
import lombok.Getter;
import lombok.NoArgsConstructor;
import lombok.Setter;

@Getter
@Setter
@NoArgsConstructor
@AllArgsConstructor
@Builder
@JsonInclude(JsonInclude.Include.NON_NULL)
public class GetResetDeviceLocalPwdVCReq {

    private String encryptedEmail;
    private String secretCode;
    private String locale;
}
