/*
 * Lists the users tied to a device as User entries whose account name and nickname are tagged for
 * hash masking, plus an Integer margin.
 */
package com.jaltatia.nbu.common.cloudv2.entity.response;

import com.fasterxml.jackson.annotation.JsonInclude;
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
public class GetDeviceUserInfoResp {

    @Getter
    @Setter
    @Builder
    @NoArgsConstructor
    @AllArgsConstructor
    @JsonInclude(JsonInclude.Include.NON_NULL)
    public static class User {
        @PII(strategy = PIIMaskStrategy.HASH)
        private String cloudUserName;

        @PII(strategy = PIIMaskStrategy.HASH)
        private String nickname;

        private Long bindingTime;

        private Integer role;

    }
    private List<User> userList;

    private Integer margin;
}
