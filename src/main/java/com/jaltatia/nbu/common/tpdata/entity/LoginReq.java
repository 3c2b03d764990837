/*
 * Carries login credentials, fixed at construction through the generated two-argument constructor.
 */
package com.jaltatia.nbu.common.tpdata.entity;

import lombok.Getter;
import lombok.RequiredArgsConstructor;

@Getter
@RequiredArgsConstructor
public class LoginReq {

    private final String email;
    private final String password;

}
