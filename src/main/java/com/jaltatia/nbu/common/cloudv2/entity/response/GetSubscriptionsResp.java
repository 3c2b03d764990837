/*
 * Wraps the list of email subscriptions, each an EmailSubscription, exposed through Lombok getters
 * and setters.
 */
package com.jaltatia.nbu.common.cloudv2.entity.response;

import com.jaltatia.nbu.common.cloudv2.entity.EmailSubscription;

import java.util.List;

import lombok.Getter;
import lombok.Setter;

/**
 * Get email subscription response.
 *
 */
@Setter
@Getter
public class GetSubscriptionsResp {
    private List<EmailSubscription> emailSubscriptionList;
}
