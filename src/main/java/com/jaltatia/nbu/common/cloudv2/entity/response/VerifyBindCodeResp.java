/*
 * Carries the accountId and bindCode returned when a bind code is verified.
 */
package com.jaltatia.nbu.common.cloudv2.entity.response;

import lombok.Getter;
import lombok.Setter;

@Getter
@Setter
public class VerifyBindCodeResp {

    private String accountId;

    private String bindCode;
}
