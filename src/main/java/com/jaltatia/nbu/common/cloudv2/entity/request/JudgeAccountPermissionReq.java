/*
 * Bundles device ids, an account id, device action names and a per-device authorization type map
 * into one request for judging that account's permissions.
 */
package com.jaltatia.nbu.common.cloudv2.entity.request;

import java.util.List;
import java.util.Map;

import lombok.AllArgsConstructor;
import lombok.Builder;
import lombok.Data;
import lombok.NoArgsConstructor;
import lombok.ToString;

@Data
@Builder
@AllArgsConstructor
@NoArgsConstructor
@ToString
public class JudgeAccountPermissionReq {

    private List<String> deviceIdList;

    private String accountId;

    private List<String> deviceActionNameList;

    // <设备id, 授权类型>
    private Map<String, Integer> authTypeMap;

}
