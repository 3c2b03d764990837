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
 * Wrapper entity of get device share list by page param.
 *
 */
@Getter
@Setter
@Builder
@NoArgsConstructor
@AllArgsConstructor
@JsonInclude(JsonInclude.Include.NON_NULL)
public class GetDeviceShareListByPageReq {
    // user token
    @PII(strategy = PIIMaskStrategy.HASH)
    private String token;
    // device type list
    private List<String> deviceTypeList;
    // role of shared device
    private String shareRole;
    // device share status
    private String shareStatus;
    // start to get at which position
    private Integer index;
    // max size
    private Integer limit;
    // need expired info
    private Boolean needExpiredInfo;
    // is check black list enable
    private Boolean needCheckBlackList;
}
