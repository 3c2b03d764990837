/*
 * Describes a device owner's cloud user name, nickname, avatar URL and binding time, and can be
 * built through Lombok's builder.
 */
package com.jaltatia.nbu.common.cloud.entity;

import lombok.AllArgsConstructor;
import lombok.Builder;
import lombok.Getter;
import lombok.NoArgsConstructor;
import lombok.Setter;
import lombok.ToString;

@Getter
@Setter
@ToString
@NoArgsConstructor
@AllArgsConstructor
@Builder
public class GetDeviceOwnerInfoResp {

    private String cloudUserName;

    private String nickname;

    /**
     * Boxed Long, so a missing binding time stays null rather than 0.
     */
    private Long bindingTime;

    private String avatarUrl;
}
