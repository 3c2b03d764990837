/*
 * Carries only the error code from a device local-password verify-code request.
 */
package com.jaltatia.nbu.common.cloudv2.entity.response;

import lombok.Getter;
import lombok.Setter;

/**
 * Get reset device local password verify code response.
 *
 */
@Getter
@Setter
public class GetResetDeviceLocalPwdVCResp {
    private String errorCode;
}
