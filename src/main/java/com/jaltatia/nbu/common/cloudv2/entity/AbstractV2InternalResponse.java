/*
 * Base for internal responses that holds the error code and message the service returns.
 */
package com.jaltatia.nbu.common.cloudv2.entity;

import com.fasterxml.jackson.annotation.JsonIgnore;
import com.jaltatia.nbu.common.cloud.api.utils.ResponseParseUtil;

import lombok.Getter;
import lombok.Setter;

@Getter
@Setter
public abstract class AbstractV2InternalResponse {
    private String errorCode;
    private String errorMsg;

    @JsonIgnore
    public boolean isSuccess() {
        // A response counts as a success only when the code is exactly "0"; codes such as "00" or
        // "-1", or no code at all, count as failures.
        return String.valueOf(ResponseParseUtil.ERROR_CODE_OK).equals(errorCode);
    }
}
