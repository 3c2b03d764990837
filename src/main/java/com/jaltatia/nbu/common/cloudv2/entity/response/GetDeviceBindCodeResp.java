/*
 * Returns one bind code entry per device, each holding the device ID, the bind code and an error
 * code string; the device ID and bind code are tagged for PII encryption.
 */
package com.jaltatia.nbu.common.cloudv2.entity.response;

import com.fasterxml.jackson.annotation.JsonInclude;
import com.jaltatia.nbu.common.pii.annotation.PII;
import com.jaltatia.nbu.common.pii.constant.PIIMaskStrategy;

import java.util.List;

import lombok.AllArgsConstructor;
import lombok.Builder;
import lombok.Getter;
import lombok.NoArgsConstructor;
import lombok.Setter;

@Getter
@Setter
public class GetDeviceBindCodeResp {

    private List<DeviceBindCode> deviceList;

    @Getter
    @Setter
    @Builder
    @AllArgsConstructor
    @NoArgsConstructor
    @JsonInclude(JsonInclude.Include.NON_NULL)
    public static class DeviceBindCode {

        @PII(strategy = PIIMaskStrategy.ENCRYPT)
        private String deviceId;

        @PII(strategy = PIIMaskStrategy.ENCRYPT)
        private String bindCode;

        private String errorCode;

    }
}
