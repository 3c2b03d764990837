package com.jaltatia.nbu.common.cloud.entity;

import java.util.List;

import lombok.AllArgsConstructor;
import lombok.Builder;
import lombok.Getter;
import lombok.NoArgsConstructor;
import lombok.Setter;
import lombok.ToString;

/**
 * 批量获取服务url接口请求对象
 */

@Getter
@Setter
@Builder
@ToString
@NoArgsConstructor
@AllArgsConstructor
public class BatchGetServiceUrlReq {

    /**
     * 服务需要查询的项合集
     */
    private List<String> serviceIds;

    /**
     * 查询region code
     */
    private String regionCode;
}
