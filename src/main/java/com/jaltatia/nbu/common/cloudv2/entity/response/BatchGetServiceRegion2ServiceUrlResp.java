/*
 * Response body holding a list of ServiceInfo entries, with Lombok-generated accessors,
 * constructors and builder.
 */
package com.jaltatia.nbu.common.cloudv2.entity.response;

import com.jaltatia.nbu.common.cloudv2.entity.ServiceInfo;

import java.util.List;

import lombok.AllArgsConstructor;
import lombok.Builder;
import lombok.Getter;
import lombok.NoArgsConstructor;
import lombok.Setter;

@Setter
@Getter
@AllArgsConstructor
@NoArgsConstructor
@Builder
public class BatchGetServiceRegion2ServiceUrlResp {
    /**
     * Left null by the no-argument constructor until it is set.
     */
    private List<ServiceInfo> serviceList;
}
