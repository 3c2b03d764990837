package com.jaltatia.nbu.common.cloudv2.entity.requestwithtoken;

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
 * Wrapper entity of get device list param.
  *
 */
@Builder
@Getter
@Setter
@NoArgsConstructor
@AllArgsConstructor
@JsonInclude(JsonInclude.Include.NON_NULL)
public class GetDeviceListByPageReq {
    // user token
    @PII(strategy = PIIMaskStrategy.HASH)
    private String token;
    // limit the result number
    private Integer limit;
    // start at which position
    private Integer index;
    // device status
    private String status;
    // device type
    private String deviceType;
    // search device type list
    private List<String> deviceTypeList;
    // protocol type
    private String protocol;
    // Product line category
    private String productLineCategory;
    // indicate whether is new domain
    private String isNewDomain;
    // device role type
    private String roleType;
    // if need response share accept time
    private boolean needAcceptShareTime;
    // if need response the device bind time
    private boolean needBindTime;
}
