/*
 * Adds login attempt counters to the LoginInfo fields and inherits whatever
 * AbstractV2InternalResponse holds.
 */
package com.jaltatia.nbu.common.cloud.entity;

import com.jaltatia.nbu.common.cloudv2.entity.AbstractV2InternalResponse;

import lombok.AllArgsConstructor;
import lombok.Getter;
import lombok.NoArgsConstructor;
import lombok.Setter;
import lombok.ToString;

/**
 * As in LoginInfo, toString omits token, email and refreshToken. The Lombok constructors take only
 * the fields declared here, not the inherited ones.
 */
@Getter
@Setter
@ToString(exclude = {"token", "email", "refreshToken"})
@AllArgsConstructor
@NoArgsConstructor
public class LoginInfoV1 extends AbstractV2InternalResponse {
    private String token;
    private String email;
    private String accountId;
    private String regTime;
    private String countryCode;
    private String username;
    private String nickname;
    private String avatarUrl;
    private String avatarHttpsUrl;
    private String refreshToken;
    // The three counters are primitive ints, so they read 0 when never set rather than null.
    private int failedAttempts;
    private int remainAttempts;
    private int lockedMinutes;
}
