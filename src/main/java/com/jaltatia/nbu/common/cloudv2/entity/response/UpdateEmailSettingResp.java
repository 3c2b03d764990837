/*
 * Reports an errorCode and message after an email setting update.
 */
package com.jaltatia.nbu.common.cloudv2.entity.response;

import lombok.Getter;
import lombok.Setter;

@Getter
@Setter
public class UpdateEmailSettingResp {

    private Integer errorCode;

    private String message;
}
