/*
 * Pairs a device ID with the bind code that the device supplied, so the code can be checked.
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
public class VerifyBindCodeReq {

    /**
     * 绑定码所属设备的ID
     */
    private String deviceId;

    /**
     * 设备端传递的绑定码
     */
    private String bindCode;
}
