/*
 * Reports an errorCode and message. The code is a boxed Integer, so it stays null when absent.
 */
package com.jaltatia.nbu.common.cloudv2.entity.response;

import lombok.Getter;
import lombok.Setter;

@Getter
@Setter
public class SubscribeMsgResp {

    private Integer errorCode;

    private String message;
}
