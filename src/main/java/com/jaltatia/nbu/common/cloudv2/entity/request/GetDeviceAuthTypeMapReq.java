/*
 * Request pairing an account id with a list of device ids; the primitive accountId is zero, never
 * null, when unset.
 */
package com.jaltatia.nbu.common.cloudv2.entity.request;

import java.util.List;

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
public class GetDeviceAuthTypeMapReq {
    private long accountId;
    private List<String> deviceIdList;

}
