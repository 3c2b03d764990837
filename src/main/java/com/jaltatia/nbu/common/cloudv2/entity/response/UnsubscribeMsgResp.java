/*
 * Reports an errorCode and message, with the same shape as SubscribeMsgResp.
 */
package com.jaltatia.nbu.common.cloudv2.entity.response;

import lombok.Getter;
import lombok.Setter;

@Getter
@Setter
public class UnsubscribeMsgResp {

    private Integer errorCode;

    private String message;
}
