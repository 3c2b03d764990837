/*
 * The query of getIntlFwList: which device (hardware and OEM id), its current firmware version and
 * the locale of the release notes. It is sent as the call's params; null fields are left out.
 */
package com.jaltatia.nbu.common.cloud.entity;

import com.fasterxml.jackson.annotation.JsonInclude;

import lombok.AllArgsConstructor;
import lombok.Getter;
import lombok.NoArgsConstructor;
import lombok.Setter;

@Getter
@Setter
@NoArgsConstructor
@AllArgsConstructor
@JsonInclude(JsonInclude.Include.NON_NULL)
public class FwQueryParams {
    private String hwId;
    private String oemId;
    private String devFwCurrentVer;
    private String locale;
}
