/*
 * Request body listing device IDs for a batch user-info lookup; the boxed flag is sent only when
 * set, since null fields are omitted.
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
public class BatchGetDeviceUserInfoReq {
    private List<String> deviceIdList;
    private Boolean filterDeviceTypeFromRequest;
}
