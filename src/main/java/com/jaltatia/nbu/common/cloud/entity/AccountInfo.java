/*
 * Holds a cloud account's email, mobile, id, nickname and country code; toString leaves out email
 * and mobile.
 */
package com.jaltatia.nbu.common.cloud.entity;

import lombok.AllArgsConstructor;
import lombok.Getter;
import lombok.NoArgsConstructor;
import lombok.Setter;
import lombok.ToString;

@Getter
@Setter
@AllArgsConstructor
@NoArgsConstructor
@ToString(exclude = { "email", "mobile" })
public class AccountInfo {
    private String email;
    private String mobile;
    private String accountId;
    private String nickname;
    private String countryCode;
}
