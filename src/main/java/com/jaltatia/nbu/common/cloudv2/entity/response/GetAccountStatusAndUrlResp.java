/*
 * Response giving account status, two app server URLs, lock minutes and a delete-pending string,
 * buildable via Lombok.
 */
package com.jaltatia.nbu.common.cloudv2.entity.response;

import lombok.AllArgsConstructor;
import lombok.Builder;
import lombok.Getter;
import lombok.NoArgsConstructor;
import lombok.Setter;

@Setter
@Getter
@Builder
@AllArgsConstructor
@NoArgsConstructor
public class GetAccountStatusAndUrlResp {
    /**
     * The int fields here default to 0 when the builder omits them.
     */
    private int status;
    private String appServerUrl;
    private String appServerUrlV2;
    private int lockedMinutes;
    private String deletePending;
}
