package com.jaltatia.nbu.common.cloudv2.entity.request;

import com.fasterxml.jackson.annotation.JsonInclude;

import java.util.List;

import lombok.AllArgsConstructor;
import lombok.Builder;
import lombok.Getter;
import lombok.NoArgsConstructor;
import lombok.Setter;
import lombok.ToString;

/**
 * 获取账号下设备，包括子设备。
 */
@Getter
@Setter
@ToString
@Builder
@NoArgsConstructor
@AllArgsConstructor
@JsonInclude(JsonInclude.Include.NON_NULL)
public class GetDeviceListWithSubDeviceByPageReq {
    /**
     * 用户的token，不带字母时需要带上公共参数paramAccount，用于从paramAccount中分配租户
     */
    private String token;

    /**
     * 企业id，定位分区时服务端必须字段
     */
    private String accountId;

    /**
     * 必须字段，分页index，默认为0
     */
    @Builder.Default
    private Integer index = 0;

    /**
     * 必须字段，分页limit，默认为300
     */
    @Builder.Default
    private Integer limit = 300;

    /**
     * Constraints Object : product_line_category字段，请参考Cloud V2 固件API的产品系列字段约束
     * eg: product_line_category=ACCESS_POINT
     */
    private String productLineCategory;

    /**
     * Constraints Object : is_new_domain，默认为0，使用新版自动升级域名传1， eg：is_new_domain=1
     */
    private String isNewDomain;

    /**
     * 查询的设备类型列表,一次传多个设备类型时使用，通常和deviceType的查询互斥
     */
    private List<String> deviceTypeList;
}
