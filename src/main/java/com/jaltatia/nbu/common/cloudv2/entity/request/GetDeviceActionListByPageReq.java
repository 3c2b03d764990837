/*
 * Paged device-action query: a DeviceActionEntity plus a first row index and a maximum row count,
 * both ints that default to zero if unset.
 */
package com.jaltatia.nbu.common.cloudv2.entity.request;

import lombok.AllArgsConstructor;
import lombok.Builder;
import lombok.Getter;
import lombok.NoArgsConstructor;
import lombok.Setter;
import lombok.ToString;

@Builder
@NoArgsConstructor
@AllArgsConstructor
@Getter
@Setter
@ToString
public class GetDeviceActionListByPageReq {
    private HandleDeviceActionListReq.DeviceActionEntity deviceAction;
    private int firstRowIndex;
    private int maxRow;
}
