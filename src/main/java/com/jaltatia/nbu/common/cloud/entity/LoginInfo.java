/*
 * Holds the account and session fields returned for a login as a plain Lombok data object.
 */
package com.jaltatia.nbu.common.cloud.entity;

import lombok.AllArgsConstructor;
import lombok.Getter;
import lombok.NoArgsConstructor;
import lombok.Setter;
import lombok.ToString;

/**
 * toString leaves out token, email and refreshToken, so logging this object does not print any of
 * them.
 */
@Getter
@Setter
@ToString(exclude = {"token", "email", "refreshToken"})
@AllArgsConstructor
@NoArgsConstructor
public class LoginInfo {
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
}
