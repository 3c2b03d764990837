/*
 * Immutable request of device IDs and lookup options; the generated constructor takes arguments in
 * field order: device IDs, emailNeeded, prodLineCategory, isNewDomain.
 */
package com.jaltatia.nbu.common.cloudv2.entity.request;

import com.jaltatia.nbu.common.pii.annotation.PII;
import com.jaltatia.nbu.common.pii.constant.PIIMaskStrategy;

import java.util.List;

import lombok.AllArgsConstructor;
import lombok.Getter;

@Getter
@AllArgsConstructor
public class GetDeviceInfoForBizCloudReq {

    @PII(strategy = PIIMaskStrategy.ENCRYPT)
    private final List<String> deviceIdList;

    private final boolean emailNeeded;

    private final String prodLineCategory;

    private final String isNewDomain;


}
