/*
 * Pairs an account with a list of email subscriptions, and UnsubscribeMsgReq has the same shape.
 */
package com.jaltatia.nbu.common.cloudv2.entity.request;

import com.jaltatia.nbu.common.cloudv2.entity.EmailSubscription;

import java.util.List;

import lombok.AllArgsConstructor;
import lombok.Builder;
import lombok.Getter;
import lombok.NoArgsConstructor;
import lombok.Setter;

@Builder
@NoArgsConstructor
@AllArgsConstructor
@Getter
@Setter
public class SubscribeMsgReq {

    /**
     * The account id is a Long here, while TransferAccountDeviceReq and UnbindDeviceReq carry it
     * as a String.
     */
    private Long accountId;

    private List<EmailSubscription> emailSubscriptionList;
}
