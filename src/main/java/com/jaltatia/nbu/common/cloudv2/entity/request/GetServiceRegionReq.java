/*
 * Carries a service id and region code as a request body, and Jackson leaves out any null field,
 * so either can be sent alone.
 */
package com.jaltatia.nbu.common.cloudv2.entity.request;

import com.fasterxml.jackson.annotation.JsonInclude;

import lombok.AllArgsConstructor;
import lombok.Builder;
import lombok.Getter;
import lombok.NoArgsConstructor;
import lombok.Setter;

/**
 * GetServiceRegionReq
 **/
@Getter
@Setter
@NoArgsConstructor
@AllArgsConstructor
@Builder
@JsonInclude(JsonInclude.Include.NON_NULL)
public class GetServiceRegionReq {

    private String serviceId;
    private String regionCode;

}
