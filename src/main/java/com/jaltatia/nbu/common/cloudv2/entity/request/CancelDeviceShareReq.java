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
 * 取消设备分享请求
 */
@SuppressWarnings("SpellCheckingInspection")
@Builder
@Getter
@Setter
@ToString
@NoArgsConstructor
@AllArgsConstructor
@JsonInclude(JsonInclude.Include.NON_NULL)
public class CancelDeviceShareReq {

    /**
     * 设备所有者的账号id
     */
    private String ownerAccountId;

    /**
     * 待取消的分享信息列表
     */
    private List<ShareInfo> shareList;

    /**
     * 分享信息
     */
    @Builder
    @Getter
    @Setter
    @NoArgsConstructor
    @AllArgsConstructor
    @JsonInclude(JsonInclude.Include.NON_NULL)
    public static class ShareInfo {

        /**
         * 分享ID
         */
        private String shareId;
    }
}
