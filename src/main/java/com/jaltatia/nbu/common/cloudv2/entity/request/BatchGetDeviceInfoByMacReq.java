/*
 * Request holding a list of MAC addresses tagged for PII encryption and extending
 * AbstractV2InternalRequest; Jackson drops null fields from the JSON, and Lombok supplies
 * accessors, both constructors and a builder.
 */
package com.jaltatia.nbu.common.cloudv2.entity.request;

import com.fasterxml.jackson.annotation.JsonInclude;
import com.jaltatia.nbu.common.cloudv2.entity.AbstractV2InternalRequest;
import com.jaltatia.nbu.common.pii.annotation.PII;
import com.jaltatia.nbu.common.pii.constant.PIIMaskStrategy;

import java.util.List;

import lombok.AllArgsConstructor;
import lombok.Builder;
import lombok.Getter;
import lombok.NoArgsConstructor;
import lombok.Setter;

@JsonInclude(JsonInclude.Include.NON_NULL)
@Getter
@Setter
@AllArgsConstructor
@NoArgsConstructor
@Builder
public class BatchGetDeviceInfoByMacReq extends AbstractV2InternalRequest {
    @PII(strategy = PIIMaskStrategy.ENCRYPT)
    private List<String> macList;
}
