/*
 * MFA feature status response with Lombok getters and setters.
 */
package com.jaltatia.nbu.common.cloudv2.entity.response;

import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.List;

import lombok.Getter;
import lombok.Setter;

@Getter
@Setter
public class GetMFAFeatureStatusResp {
    /**
     * The explicit JSON name keeps the upper-case MFA prefix, which default bean naming of
     * mfaFeatureEnabled would not produce.
     */
    @JsonProperty("MFAFeatureEnabled")
    private Boolean mfaFeatureEnabled;

    private Boolean terminalBound;

    private List<Integer> supportedMFATypes;
}
