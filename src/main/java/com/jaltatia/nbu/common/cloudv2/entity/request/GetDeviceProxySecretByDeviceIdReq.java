/*
 * Request naming the one CloudV2 device whose proxy secret is fetched; a null deviceId is left out
 * of the JSON.
 */
package com.jaltatia.nbu.common.cloudv2.entity.request;

import com.fasterxml.jackson.annotation.JsonInclude;

import lombok.AllArgsConstructor;
import lombok.Builder;
import lombok.Getter;
import lombok.NoArgsConstructor;
import lombok.Setter;

@Getter
@Setter
@Builder
@NoArgsConstructor
@AllArgsConstructor
@JsonInclude(JsonInclude.Include.NON_NULL)
public class GetDeviceProxySecretByDeviceIdReq {
    /**
     * CloudV2 device id
     */
    private String deviceId;
}
