/*
 * Holds the details of one device share as a plain Lombok getter/setter bean, with device
 * identifiers and user names tagged for PII masking. Every field is a reference type, so unset
 * values stay null.
 */
package com.jaltatia.nbu.common.cloudv2.entity.response;

import com.jaltatia.nbu.common.pii.annotation.PII;
import com.jaltatia.nbu.common.pii.constant.PIIMaskStrategy;

import lombok.Getter;
import lombok.Setter;

@Getter
@Setter
public class GetDeviceShareInfoByShareIdResp {
    private String shareId;

    @PII(strategy = PIIMaskStrategy.ENCRYPT)
    private String deviceId;

    @PII(strategy = PIIMaskStrategy.HASH)
    private String alias;

    private String deviceType;

    private String deviceName;

    private String deviceModel;

    private String deviceHwVer;

    @PII(strategy = PIIMaskStrategy.HASH)
    private String ownerUserName;

    @PII(strategy = PIIMaskStrategy.HASH)
    private String ownerNickName;

    @PII(strategy = PIIMaskStrategy.HASH)
    private String sharerUserName;

    @PII(strategy = PIIMaskStrategy.HASH)
    private String sharerNickName;

    private Long shareCreatedTime;

    private Long shareExpiredTime;

    private String shareStatus;

    /**
     * Because this is a boxed Boolean, Lombok names its accessors getIsExpired and setIsExpired
     * and keeps the is prefix.
     */
    private Boolean isExpired;

    private Long acceptShareTime;
}
