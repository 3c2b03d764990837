/*
 * Response carrying a single account id, read and written through Lombok accessors.
 */
package com.jaltatia.nbu.common.cloudv2.entity.response;

import lombok.Getter;
import lombok.Setter;

@Setter
@Getter
public class BindDeviceResp {
    private String accountId;
}
