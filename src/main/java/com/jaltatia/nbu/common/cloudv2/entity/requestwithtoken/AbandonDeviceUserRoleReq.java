/*
 * Names a user account whose role on a list of devices is to be dropped, sent along with the
 * caller's token.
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
 * Token and userAccount are tagged with the HASH strategy while deviceIdList uses ENCRYPT. The
 * ENCRYPT tag sits on the List field itself rather than on each ID.
 */
@NoArgsConstructor
@AllArgsConstructor
@Getter
@Setter
@Builder
public class AbandonDeviceUserRoleReq {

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

    /**
     * 需要放弃授权的用户id
     */
    @PII(strategy = PIIMaskStrategy.HASH)
    private String userAccount;
}
