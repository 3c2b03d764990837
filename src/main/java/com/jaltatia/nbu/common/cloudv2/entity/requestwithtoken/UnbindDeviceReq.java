/*
 * Request naming a device and a cloud user name to unbind, sent with a token; it has no
 * JsonInclude, so null fields follow the mapper's own settings.
 */
package com.jaltatia.nbu.common.cloudv2.entity.requestwithtoken;

import com.jaltatia.nbu.common.pii.annotation.PII;
import com.jaltatia.nbu.common.pii.constant.PIIMaskStrategy;

import lombok.AllArgsConstructor;
import lombok.Builder;
import lombok.Getter;
import lombok.NoArgsConstructor;
import lombok.Setter;

@Getter
@Setter
@Builder
@AllArgsConstructor
@NoArgsConstructor
public class UnbindDeviceReq {
    @PII(strategy = PIIMaskStrategy.HASH)
    private String token;
    @PII(strategy = PIIMaskStrategy.ENCRYPT)
    private String deviceId;
    @PII(strategy = PIIMaskStrategy.HASH)
    private String cloudUserName;
}
