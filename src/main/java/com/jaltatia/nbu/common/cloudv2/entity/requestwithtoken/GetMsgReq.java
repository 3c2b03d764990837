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
 * Get msg request.
 *
 */
@Getter
@Setter
@Builder
@NoArgsConstructor
@AllArgsConstructor
@JsonInclude(JsonInclude.Include.NON_NULL)
public class GetMsgReq {
    // user token
    @PII(strategy = PIIMaskStrategy.HASH)
    private String token;
    // device id
    @PII(strategy = PIIMaskStrategy.ENCRYPT)
    private String deviceId;
    // start to get
    private Long start;
    // pull direction
    private String direction;
    // max number to get
    private Integer count;
    // msg types
    private List<String> msgTypes;
    // group ids
    private List<String> groupIds;
}
