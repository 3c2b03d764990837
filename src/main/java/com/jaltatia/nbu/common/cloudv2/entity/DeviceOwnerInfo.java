/*
 * Owner of the device that a device token belongs to; the account name and nickname are marked as
 * PII with the HASH strategy.
 */
package com.jaltatia.nbu.common.cloudv2.entity;

import com.jaltatia.nbu.common.pii.annotation.PII;
import com.jaltatia.nbu.common.pii.constant.PIIMaskStrategy;

import lombok.Getter;
import lombok.Setter;

@Getter
@Setter
public class DeviceOwnerInfo {

    private String accountId;

    @PII(strategy = PIIMaskStrategy.HASH)
    private String cloudUserName;

    @PII(strategy = PIIMaskStrategy.HASH)
    private String nickname;
}
