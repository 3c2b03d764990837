/*
 * Sends a user's email, a product line and a map of topic subscription choices as one update.
 */
package com.jaltatia.nbu.common.cloudv2.entity.request;

import com.jaltatia.nbu.common.pii.annotation.PII;
import com.jaltatia.nbu.common.pii.constant.PIIMaskStrategy;

import java.util.Map;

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
public class UpdateTopicSubscriptionReq {

    /**
     * 用户的登录邮箱
     */
    @PII(strategy = PIIMaskStrategy.HASH)
    private String email;

    /**
     * 产品线
     */
    private String productLine;

    /**
     * 用户创建关联每个主题的Map
     * 其中key为 主题简称
     * value为 订阅结果：true或者false
     */
    private Map<String, Boolean> topicSubscription;
}
