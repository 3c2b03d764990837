/*
 * Request holding only a list of device IDs tagged for PII encryption; Jackson omits the list when
 * it is null, and Lombok supplies accessors, constructors and a builder.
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

@JsonInclude(JsonInclude.Include.NON_NULL)
@Getter
@Setter
@AllArgsConstructor
@NoArgsConstructor
@Builder
public class BatchGetDeviceFactoryInfoReq {
    @PII(strategy = PIIMaskStrategy.ENCRYPT)
    private List<String> deviceIdList;
}
