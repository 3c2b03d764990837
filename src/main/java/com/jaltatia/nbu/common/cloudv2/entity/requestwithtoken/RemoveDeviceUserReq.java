/*
 * Request naming a device and two accounts, an owner and a user, sent together with a token;
 * Lombok builds the accessors and constructors, and null fields are left out of the JSON.
 */
package com.jaltatia.nbu.common.cloudv2.entity.requestwithtoken;

import com.fasterxml.jackson.annotation.JsonInclude;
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
@JsonInclude(JsonInclude.Include.NON_NULL)
@AllArgsConstructor
@NoArgsConstructor
public class RemoveDeviceUserReq {
    @PII(strategy = PIIMaskStrategy.HASH)
    private String token;
    /**
     * The deviceId uses the ENCRYPT strategy, while the token and both account fields use HASH.
     */
    @PII(strategy = PIIMaskStrategy.ENCRYPT)
    private String deviceId;
    @PII(strategy = PIIMaskStrategy.HASH)
    private String ownerAccount;
    @PII(strategy = PIIMaskStrategy.HASH)
    private String userAccount;
}
