/*
 * Carries only the requestId string returned for an email send.
 */
package com.jaltatia.nbu.common.cloudv2.entity.response;

import lombok.Getter;
import lombok.Setter;

@Getter
@Setter
public class SendEmailResp {

    private String requestId;

}
