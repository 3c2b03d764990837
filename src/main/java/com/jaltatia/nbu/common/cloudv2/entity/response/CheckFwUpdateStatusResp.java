/*
 * Response listing, per device, an update verdict and an error code, with each device id marked
 * for PII encryption.
 */
package com.jaltatia.nbu.common.cloudv2.entity.response;

import com.jaltatia.nbu.common.pii.annotation.PII;
import com.jaltatia.nbu.common.pii.constant.PIIMaskStrategy;

import java.util.List;

import lombok.Getter;
import lombok.Setter;

/**
 * 检查固件更新是否互斥
 */
@Setter
@Getter
public class CheckFwUpdateStatusResp {
    private List<UpdateStatusDevice> deviceList;


    @Setter
    @Getter
    public static class UpdateStatusDevice {
        @PII(strategy = PIIMaskStrategy.ENCRYPT)
        private String deviceId;
        private Integer errorCode;
        /**
         * Boxed, so unlike a boolean it stays null if it is never set.
         */
        private Boolean canUpdate;
    }
}
