/*
 * Request payload carrying an account id, app type and terminal UUID; Lombok generates accessors,
 * both constructors and a builder.
 */
package com.jaltatia.nbu.common.cloudv2.entity.request;

import lombok.AllArgsConstructor;
import lombok.Builder;
import lombok.Getter;
import lombok.NoArgsConstructor;
import lombok.Setter;

@Getter
@Setter
@AllArgsConstructor
@NoArgsConstructor
@Builder
public class GetMFAFeatureStatusReq {

    private String accountId;

    private String appType;

    private String terminalUUID;
}
