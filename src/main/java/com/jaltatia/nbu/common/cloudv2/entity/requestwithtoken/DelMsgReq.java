/*
 * Identifies messages to delete by their IDs, together with the device they came from and the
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

@NoArgsConstructor
@AllArgsConstructor
@Getter
@Setter
@Builder
public class DelMsgReq {

    /**
     * 用户token
     */
    @PII(strategy = PIIMaskStrategy.HASH)
    private String token;

    /**
     * 产生消息的设备id
     */
    @PII(strategy = PIIMaskStrategy.ENCRYPT)
    private String deviceId;

    /**
     * 需要删除的消息id
     */
    private List<String> msgIds;
}
