/*
 * Carries a login token and two lists of message types, one for the business cloud and one for the
 * basic cloud.
 */
package com.jaltatia.nbu.common.cloudv2.entity.request;

import com.jaltatia.nbu.common.pii.annotation.PII;
import com.jaltatia.nbu.common.pii.constant.PIIMaskStrategy;

import java.util.List;

import lombok.AllArgsConstructor;
import lombok.Builder;
import lombok.Getter;
import lombok.NoArgsConstructor;
import lombok.Setter;

@Getter
@Setter
@Builder
@NoArgsConstructor
@AllArgsConstructor
public class SubscribeMsgForBizCloudReq {

    /**
     * The token is hashed, not masked, when PII handling applies.
     */
    @PII(strategy = PIIMaskStrategy.HASH)
    private String loginToken;

    private List<String> bizCloudAuthMsgTypes;

    private List<String> basicCloudAuthMsgTypes;
}
