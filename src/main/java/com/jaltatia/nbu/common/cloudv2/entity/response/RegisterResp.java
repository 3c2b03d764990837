/*
 * Registration response with an error code, error message and app server URL, with Lombok
 * accessors, builder and constructors.
 */
package com.jaltatia.nbu.common.cloudv2.entity.response;

import lombok.AllArgsConstructor;
import lombok.Builder;
import lombok.Data;
import lombok.NoArgsConstructor;
import lombok.ToString;

@Data
@NoArgsConstructor
@AllArgsConstructor
@Builder
@ToString
public class RegisterResp {
    private String errorCode;
    private String appServerUrl;
    private String errorMsg;
}
