/*
 * Carries the relayUrl and stunUrl strings; both stay null until set.
 */
package com.jaltatia.nbu.common.cloudv2.entity.response;

import lombok.Getter;
import lombok.Setter;

@Getter
@Setter
public class RequestUrlResp {

    private String relayUrl;

    private String stunUrl;
}
