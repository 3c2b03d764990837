/*
 * Response giving a region and a verify URL through Lombok accessors.
 */
package com.jaltatia.nbu.common.cloudv2.entity.response;

import lombok.Getter;
import lombok.Setter;

@Setter
@Getter
public class CheckDeviceTokenWithIdResp {
    private String region;
    //注意大小写
    private String verifyUrl;
}
