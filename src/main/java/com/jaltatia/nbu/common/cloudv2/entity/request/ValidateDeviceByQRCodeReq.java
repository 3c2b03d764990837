/*
 * Holds an account ID and the QR code read from a device, both as plain strings.
 */
package com.jaltatia.nbu.common.cloudv2.entity.request;

import lombok.AllArgsConstructor;
import lombok.Builder;
import lombok.Getter;
import lombok.NoArgsConstructor;
import lombok.Setter;

@NoArgsConstructor
@AllArgsConstructor
@Getter
@Setter
@Builder
public class ValidateDeviceByQRCodeReq {

    /**
     * 用户账号的ID
     */
    private String accountId;

    /**
     * 设备上的二维码
     */
    private String qrCode;
}
