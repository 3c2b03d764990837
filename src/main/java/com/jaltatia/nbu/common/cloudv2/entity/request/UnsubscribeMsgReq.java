/*
 * Same fields as SubscribeMsgReq, with an account id and a list of email subscriptions.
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
public class UnsubscribeMsgReq {

    /**
     * A Long, matching SubscribeMsgReq so both requests take the same id type.
     */
    private Long accountId;

    private List<EmailSubscription> emailSubscriptionList;
}
