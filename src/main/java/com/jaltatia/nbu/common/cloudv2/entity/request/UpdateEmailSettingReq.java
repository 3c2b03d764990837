/*
 * Pairs a numeric account ID with a list of email subscription entries to apply to that account.
 */
package com.jaltatia.nbu.common.cloudv2.entity.request;

import com.jaltatia.nbu.common.cloudv2.entity.EmailSubscription;

import java.util.List;

import lombok.AllArgsConstructor;
import lombok.Builder;
import lombok.Getter;
import lombok.NoArgsConstructor;
import lombok.Setter;

@NoArgsConstructor
@AllArgsConstructor
@Getter
@Setter
@Builder
public class UpdateEmailSettingReq {

    /**
     * 用户账号的ID
     */
    private Long accountId;

    /**
     * 邮箱订阅设置
     */
    private List<EmailSubscription> emailSubscriptionList;
}
