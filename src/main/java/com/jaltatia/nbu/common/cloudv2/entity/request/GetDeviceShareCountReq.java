package com.jaltatia.nbu.common.cloudv2.entity.request;

import com.fasterxml.jackson.annotation.JsonInclude;

import java.util.List;

import lombok.AllArgsConstructor;
import lombok.Builder;
import lombok.Data;
import lombok.NoArgsConstructor;

/**
 * 查询Cloud分享数请求。
 */
@Data
@Builder
@AllArgsConstructor
@NoArgsConstructor
@JsonInclude(JsonInclude.Include.NON_NULL)
public class GetDeviceShareCountReq {

    /**
     * 分享账号。
     */
    private String accountId;

    /**
     * 分享设备类型列表。
     */
    private List<String> deviceTypeList;

    /**
     * 用户在设备中的角色。
     */
    private String shareRole;

    /**
     * 分享状态。
     */
    private String shareStatus;

    /**
     * 是否需要获取过期状态。
     */
    @Builder.Default
    private Boolean needExpiredInfo = true;

    /**
     * 黑名单过滤开关【默认开】
     */
    @Builder.Default
    private Boolean needCheckBlackList = true;
}
