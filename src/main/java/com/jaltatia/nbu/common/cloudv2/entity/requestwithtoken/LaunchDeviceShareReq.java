/*
 * Request body that pairs a token with the list of device shares to launch, each entry the
 * LaunchDeviceShareDetailInfo that the V1 launch call takes; Jackson leaves out any field that is
 * null.
 */
package com.jaltatia.nbu.common.cloudv2.entity.requestwithtoken;

import com.fasterxml.jackson.annotation.JsonInclude;
import com.jaltatia.nbu.common.cloud.entity.LaunchDeviceShareDetailInfo;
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
@JsonInclude(JsonInclude.Include.NON_NULL)
@AllArgsConstructor
@NoArgsConstructor
public class LaunchDeviceShareReq {
    @PII(strategy = PIIMaskStrategy.HASH)
    private String token;
    /**
     * 分享发起列表
     */
    private List<LaunchDeviceShareDetailInfo> shareList;
}
