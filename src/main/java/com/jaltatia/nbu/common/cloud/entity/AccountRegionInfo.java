package com.jaltatia.nbu.common.cloud.entity;

import lombok.Getter;
import lombok.NoArgsConstructor;
import lombok.Setter;
import lombok.ToString;

/**
 * 获取账号所属地域接口响应到实体类
 */

@Getter
@Setter
@NoArgsConstructor
@ToString
public class AccountRegionInfo {

    /**
     * 云Id
     */
    private String accountId;

    /**
     * 云用户名
     */
    private String cloudUserName;

    /**
     * 云账户区域
     */
    private String accountRegion;

    /**
     * 状态码
     */
    private String errorCode;
}
