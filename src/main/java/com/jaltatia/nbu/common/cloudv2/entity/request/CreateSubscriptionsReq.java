/*
 * Request body pairing an account ID with a list of email subscriptions to create. Lombok
 * generates the builder, constructors and accessors.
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
@Getter
@Setter
@AllArgsConstructor
@NoArgsConstructor
public class CreateSubscriptionsReq {

    private Long accountId;

    /*
        邮件订阅列表
     */
    private List<EmailSubscription> emailSubscriptionList;
}
