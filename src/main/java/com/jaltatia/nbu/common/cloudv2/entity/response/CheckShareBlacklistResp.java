/*
 * Response with a single flag, which as a primitive defaults to false if unset.
 */
package com.jaltatia.nbu.common.cloudv2.entity.response;

import lombok.Getter;
import lombok.Setter;

@Setter
@Getter
public class CheckShareBlacklistResp {

    //true代表在黑名单中
    private boolean status;
}
