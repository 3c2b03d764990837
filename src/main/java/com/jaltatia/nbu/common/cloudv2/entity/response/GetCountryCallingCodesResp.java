/*
 * Carries country calling codes paired with region codes in two separate lists,
 * countryCallingCodes and limitedCountryCallingCodes, plus a total count.
 */
package com.jaltatia.nbu.common.cloudv2.entity.response;

import com.fasterxml.jackson.annotation.JsonInclude;

import java.util.List;

import lombok.AllArgsConstructor;
import lombok.Builder;
import lombok.Getter;
import lombok.NoArgsConstructor;
import lombok.Setter;

@Getter
@Setter
public class GetCountryCallingCodesResp {

    private Integer totalNum;

    private List<CallingCodeRegion> countryCallingCodes;

    private List<CallingCodeRegion> limitedCountryCallingCodes;

    @Getter
    @Setter
    @AllArgsConstructor
    @NoArgsConstructor
    @Builder
    @JsonInclude(JsonInclude.Include.NON_NULL)
    public static class CallingCodeRegion {

        private String callingCode;
        private String regionCode;
    }
}
