package com.jaltatia.nbu.common.cloudv2.entity.request;

import com.fasterxml.jackson.annotation.JsonInclude;
import com.jaltatia.nbu.common.pii.annotation.PII;
import com.jaltatia.nbu.common.pii.constant.PIIMaskStrategy;

import lombok.AllArgsConstructor;
import lombok.Builder;
import lombok.Getter;
import lombok.NoArgsConstructor;
import lombok.Setter;

/**
 * 分页查询设备分享信息请求。
 */
@Getter
@Setter
@Builder
@NoArgsConstructor
@AllArgsConstructor
@JsonInclude(JsonInclude.Include.NON_NULL)
public class GetDeviceShareInfoByPageReq {

    /**
     * 列表分页起始位置。
     */
    private Integer index;

    /**
     * 返回数据长度。
     */
    private Integer limit;

    /**
     * 设备标识。
     */
    @PII(strategy = PIIMaskStrategy.ENCRYPT)
    private String deviceId;

    /**
     * 分享状态。
     */
    private String shareStatus;

    /**
     * 主人的userName。
     */
    @PII(strategy = PIIMaskStrategy.HASH)
    private String ownerUserName;

    /**
     * 分享者的userName。
     */
    @PII(strategy = PIIMaskStrategy.HASH)
    private String sharerUserName;

    /**
     * 是否需要获取过期状态。
     */
    private Boolean needExpiredInfo;
}
