package com.jaltatia.nbu.common.cloud.entity;

import java.util.Map;

import lombok.AllArgsConstructor;
import lombok.Builder;
import lombok.Getter;
import lombok.NoArgsConstructor;
import lombok.Setter;
import lombok.ToString;

/**
 * 批量获取服务url接口响应对象
 */

@Getter
@Setter
@Builder
@NoArgsConstructor
@AllArgsConstructor
@ToString
public class BatchGetServiceUrlResp {

    /**
     * 需要获取url的服务的url合集
     */
    private Map<String, String> serviceUrls;

}
