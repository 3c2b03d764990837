/*
 * Names one device, the accounts concerned and a timestamp.
 */
package com.jaltatia.nbu.common.cloudv2.entity.request;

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
@Builder
@NoArgsConstructor
@AllArgsConstructor
public class UnsubscribeDevicesForBizCloudReq {

    /**
     * The hash strategy is applied to a whole list of account ids, not to a single string.
     */
    @PII(strategy = PIIMaskStrategy.HASH)
    private List<String> accountIds;

    private String deviceId;

    private Long timestamp;

}
