/*
 * Result of validating a device by QR code, giving its id, bindStatus and boundCloudUserName.
 */
package com.jaltatia.nbu.common.cloudv2.entity.response;

import lombok.Getter;
import lombok.Setter;

@Getter
@Setter
public class ValidateDeviceByQRCodeResp {
    /**
     * Primitive ints read 0 when not set, unlike the boxed codes in the other responses.
     */
    private int errorCode;

    private String deviceId;

    private int bindStatus;

    private String boundCloudUserName;
}
