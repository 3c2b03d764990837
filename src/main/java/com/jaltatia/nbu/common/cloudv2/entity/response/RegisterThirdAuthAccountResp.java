/*
 * Data holder for an accountId and a tegTime string. Lombok generates accessors, toString, and an
 * all-args constructor that takes them in that order.
 */
package com.jaltatia.nbu.common.cloudv2.entity.response;

import lombok.AllArgsConstructor;
import lombok.Getter;
import lombok.NoArgsConstructor;
import lombok.Setter;
import lombok.ToString;

@Getter
@Setter
@ToString
@NoArgsConstructor
@AllArgsConstructor
public class RegisterThirdAuthAccountResp {
    private String accountId;

    private String tegTime;
}
