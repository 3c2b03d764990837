/*
 * Request body holding the device IDs whose region codes are looked up; Lombok supplies accessors,
 * builder and constructors.
 */
package com.jaltatia.nbu.common.cloudv2.entity.request;

import java.util.List;

import lombok.AllArgsConstructor;
import lombok.Builder;
import lombok.Getter;
import lombok.NoArgsConstructor;
import lombok.Setter;

@Getter
@Setter
@Builder
@NoArgsConstructor
@AllArgsConstructor
public class BatchGetDeviceRegionCodeReq {
    private List<String> deviceIdList;
}
