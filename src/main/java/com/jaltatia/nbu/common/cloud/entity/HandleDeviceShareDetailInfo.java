package com.jaltatia.nbu.common.cloud.entity;

import com.fasterxml.jackson.annotation.JsonInclude;

import lombok.AllArgsConstructor;
import lombok.Builder;
import lombok.Getter;
import lombok.NoArgsConstructor;
import lombok.Setter;
import lombok.ToString;

/**
 * @description 设备共享对象（云端）
 */

@Getter
@Setter
@ToString
@Builder
@AllArgsConstructor
@NoArgsConstructor
@JsonInclude(JsonInclude.Include.NON_NULL)
public class HandleDeviceShareDetailInfo {
    /**
     * 共享列表中的id值
     */
    private String shareId;

    /**
     * 动作类型
     */
    private String action;

    /**
     * 授权类型
     */
    private Integer authType;
}
