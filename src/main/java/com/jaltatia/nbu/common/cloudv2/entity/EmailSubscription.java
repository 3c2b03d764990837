/*
 * Email subscription record built through Lombok's builder or its constructors; deviceId and email
 * carry PII annotations with different mask strategies.
 */
package com.jaltatia.nbu.common.cloudv2.entity;

import com.jaltatia.nbu.common.pii.annotation.PII;
import com.jaltatia.nbu.common.pii.constant.PIIMaskStrategy;

import java.util.List;

import lombok.AllArgsConstructor;
import lombok.Builder;
import lombok.Getter;
import lombok.NoArgsConstructor;
import lombok.Setter;

@Getter
@Setter
@Builder
@AllArgsConstructor
@NoArgsConstructor
public class EmailSubscription {
    @PII(strategy = PIIMaskStrategy.ENCRYPT)
    private String deviceId;
    @PII(strategy = PIIMaskStrategy.HASH)
    private String email;
    private String locale;
    private Boolean emailPushEnable;
    /**
     * A builder call that skips msgTypeList leaves it null, not an empty list.
     */
    private List<String> msgTypeList;
}
