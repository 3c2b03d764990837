package com.jaltatia.nbu.common.cloudv2.entity.requestwithtoken;

import com.jaltatia.nbu.common.pii.annotation.PII;
import com.jaltatia.nbu.common.pii.constant.PIIMaskStrategy;

import lombok.AllArgsConstructor;
import lombok.Builder;
import lombok.Getter;
import lombok.NoArgsConstructor;
import lombok.Setter;

/**
 * Wrapper entity of get device owner info param.
 *
 */
@Getter
@Setter
@Builder
@NoArgsConstructor
@AllArgsConstructor
public class GetDeviceOwnerInfoReq {
    // user token
    @PII(strategy = PIIMaskStrategy.HASH)
    private String token;
    // device id
    @PII(strategy = PIIMaskStrategy.ENCRYPT)
    private String deviceId;
}
