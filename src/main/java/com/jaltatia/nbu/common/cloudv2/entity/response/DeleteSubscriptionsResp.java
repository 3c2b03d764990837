/*
 * Response reporting a subscription-deletion result as a nullable error code and message.
 */
package com.jaltatia.nbu.common.cloudv2.entity.response;

import lombok.Getter;
import lombok.Setter;

@Setter
@Getter
public class DeleteSubscriptionsResp {

    private Integer errorCode;
    private String message;
}
