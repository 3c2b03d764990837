/*
 * Request carrying the service ids to look up in one batch; Lombok generates its builder,
 * constructors and accessors.
 */
package com.jaltatia.nbu.common.cloudv2.entity.request;

import java.util.List;

import lombok.AllArgsConstructor;
import lombok.Builder;
import lombok.Getter;
import lombok.NoArgsConstructor;
import lombok.Setter;

@Builder
@Getter
@Setter
@NoArgsConstructor
@AllArgsConstructor
public class BatchGetServiceRegion2ServiceUrlReq {

    private List<String> serviceIdList;
}
