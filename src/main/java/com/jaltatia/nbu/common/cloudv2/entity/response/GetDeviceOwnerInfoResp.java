/*
 * Holds owner details for a device; both name fields are marked as PII with the HASH mask
 * strategy, while bindingTime is not.
 */
package com.jaltatia.nbu.common.cloudv2.entity.response;

import com.jaltatia.nbu.common.pii.annotation.PII;
import com.jaltatia.nbu.common.pii.constant.PIIMaskStrategy;

import lombok.Getter;
import lombok.Setter;

@Getter
@Setter
public class GetDeviceOwnerInfoResp {

    @PII(strategy = PIIMaskStrategy.HASH)
    private String cloudUserName;
    @PII(strategy = PIIMaskStrategy.HASH)
    private String nickname;
    private Long bindingTime;

}
