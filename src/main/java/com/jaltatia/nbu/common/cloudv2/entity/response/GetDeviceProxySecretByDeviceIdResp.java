/*
 * Wraps a single proxySecretPub string with Lombok-generated getter and setter.
 */
package com.jaltatia.nbu.common.cloudv2.entity.response;

import lombok.Getter;
import lombok.Setter;

@Getter
@Setter
public class GetDeviceProxySecretByDeviceIdResp {

    private String proxySecretPub;

}
