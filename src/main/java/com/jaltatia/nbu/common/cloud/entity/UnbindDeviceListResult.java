/*
 * Per-device unbind outcomes, each holding a device id and an error code, plus a ready-made empty
 * result.
 */
package com.jaltatia.nbu.common.cloud.entity;

import java.util.Collections;
import java.util.List;

import lombok.Data;

@Data
public class UnbindDeviceListResult {

    private List<UnbindDeviceItemResult> deviceIdList;

    @Data
    public static class UnbindDeviceItemResult {
        private Integer errorCode;

        private String deviceId;

        public boolean isSuccess() {
            // Only 0 counts as success; null counts as failure, and it is checked first so
            // unboxing cannot throw.
            return errorCode != null && errorCode == 0;
        }
    }

    public static UnbindDeviceListResult empty() {
        UnbindDeviceListResult unbindDeviceListResult = new UnbindDeviceListResult();
        // Immutable list: callers can iterate without a null check, but adding throws.
        unbindDeviceListResult.setDeviceIdList(Collections.emptyList());
        return unbindDeviceListResult;
    }
}
