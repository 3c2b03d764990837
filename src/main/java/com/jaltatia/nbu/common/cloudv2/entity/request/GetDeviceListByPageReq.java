/*
 * Paged device-list request that also carries the inherited V2 internal request data. It filters
 * by account, by one device type or several, and by an optional query on device ID or name. Null
 * fields are dropped from the JSON, so unset filters are not sent.
 */
package com.jaltatia.nbu.common.cloudv2.entity.request;

import com.fasterxml.jackson.annotation.JsonInclude;
import com.jaltatia.nbu.common.cloudv2.entity.AbstractV2InternalRequest;

import java.util.List;

import lombok.AllArgsConstructor;
import lombok.Builder;
import lombok.Getter;
import lombok.NoArgsConstructor;
import lombok.Setter;

/**
 * The builder and the all-args constructor cover only the fields declared here; fields of
 * AbstractV2InternalRequest are not set by them.
 */
@Getter
@Setter
@Builder
@NoArgsConstructor
@AllArgsConstructor
@JsonInclude(JsonInclude.Include.NON_NULL)
public class GetDeviceListByPageReq extends AbstractV2InternalRequest {


    /**
     * 企业id
     */
    private String accountId;

    /**
     * 新云产品类型
     */
    private String deviceType;

    /**
     * 分页index
     */
    private Integer index;

    /**
     * 查询的设备类型列表,一次传多个设备类型时使用，通常和deviceType的查询互斥
     */
    private List<String> deviceTypeList;

    /**
     * 分页limit
     */
    private Integer limit;

    /**
     * 设备查询的constraints object查询条件
     */
    private GetDeviceListQuery query;

    @Getter
    @Setter
    @Builder
    @NoArgsConstructor
    @AllArgsConstructor
    public static class GetDeviceListQuery {
        /**
         * constraints.device_id / constraints.device_name查询条件，
         * 精确匹配使用constraints.device_id，模糊匹配使用constraints.device_name
         */
        private String input;

        /**
         * constraints.fields指定查询返回的字段信息，
         * 使用constraints.fields时，必须有device_id项，确保query查询可以精确匹配取数结果
         */
        private List<String> fields;
    }
}
