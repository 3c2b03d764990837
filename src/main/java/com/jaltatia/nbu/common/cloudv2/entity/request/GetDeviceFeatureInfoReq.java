/*
 * Request body carrying the device IDs whose feature info is wanted; null fields are left out of
 * the JSON, so an unset list is not sent at all.
 */
package com.jaltatia.nbu.common.cloudv2.entity.request;

import com.fasterxml.jackson.annotation.JsonInclude;
import com.jaltatia.nbu.common.pii.annotation.PII;
import com.jaltatia.nbu.common.pii.constant.PIIMaskStrategy;

import java.util.List;

import lombok.AllArgsConstructor;
import lombok.Builder;
import lombok.Getter;
import lombok.NoArgsConstructor;
import lombok.Setter;

/**
 * 参数：deviceIdList
 */
@Getter
@Setter
@Builder
@NoArgsConstructor
@AllArgsConstructor
@JsonInclude(JsonInclude.Include.NON_NULL)
public class GetDeviceFeatureInfoReq {

    @PII(strategy = PIIMaskStrategy.ENCRYPT)
    private List<String> deviceIdList;

}
