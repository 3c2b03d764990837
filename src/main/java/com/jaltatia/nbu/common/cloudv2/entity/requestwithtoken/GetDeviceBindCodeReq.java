/*
 * Asks for device bind codes for a list of device IDs, sent along with the caller's token.
 */
package com.jaltatia.nbu.common.cloudv2.entity.requestwithtoken;

import com.jaltatia.nbu.common.pii.annotation.PII;
import com.jaltatia.nbu.common.pii.constant.PIIMaskStrategy;

import java.util.List;

import lombok.AllArgsConstructor;
import lombok.Builder;
import lombok.Getter;
import lombok.NoArgsConstructor;
import lombok.Setter;

/**
 * Has the same token and deviceIdList shape as AbandonDeviceUserRoleReq but no target account. The
 * list stays null when the builder does not set it.
 */
@NoArgsConstructor
@AllArgsConstructor
@Getter
@Setter
@Builder
public class GetDeviceBindCodeReq {

    /**
     * 用户token
     */
    @PII(strategy = PIIMaskStrategy.HASH)
    private String token;

    /**
     * 设备id
     */
    @PII(strategy = PIIMaskStrategy.ENCRYPT)
    private List<String> deviceIdList;


}
