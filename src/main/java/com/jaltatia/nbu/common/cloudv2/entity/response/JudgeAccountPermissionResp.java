/*
 * Permission-check result pairing an error code and message with per-device outcomes, plus Lombok
 * accessors and builder.
 */
package com.jaltatia.nbu.common.cloudv2.entity.response;

import java.util.List;
import java.util.Map;

import lombok.AllArgsConstructor;
import lombok.Builder;
import lombok.Data;
import lombok.NoArgsConstructor;
import lombok.ToString;

@Data
@AllArgsConstructor
@Builder
@NoArgsConstructor
@ToString
public class JudgeAccountPermissionResp {
    /**
     * Primitive int, so it defaults to 0 when not set.
     */
    private int errorCode;
    private String errorMessage;
    private List<String> unAuthorizedDeviceIdList; // 该账号在对应URC下无权限的设备id列表
    private Map<String, Integer> authTypeMap; // 已有权限设备id和对应的权限对应关系
}
