/*
 * Request body listing device IDs whose owner account info is wanted, with an optional detail
 * flag; null fields are left out of the JSON.
 */
package com.jaltatia.nbu.common.cloudv2.entity.request;

import com.fasterxml.jackson.annotation.JsonInclude;

import java.util.List;

import lombok.AllArgsConstructor;
import lombok.Builder;
import lombok.Data;
import lombok.NoArgsConstructor;

@Data
@AllArgsConstructor
@NoArgsConstructor
@JsonInclude(JsonInclude.Include.NON_NULL)
@Builder
public class BatchGetDeviceOwnerAccountInfoReq {
    private List<String> deviceIdList;
    /**
     * Boxed, so an unset value stays null and is omitted.
     */
    private Boolean      needUserDetailInfo;
}
