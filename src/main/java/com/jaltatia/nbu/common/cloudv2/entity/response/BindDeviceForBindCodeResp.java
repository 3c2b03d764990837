/*
 * Response pairing an account id with a bind code, using Lombok accessors.
 */
package com.jaltatia.nbu.common.cloudv2.entity.response;

import lombok.Getter;
import lombok.Setter;

@Setter
@Getter
public class BindDeviceForBindCodeResp {
    private String accountId;
    private String bindCode;
}
