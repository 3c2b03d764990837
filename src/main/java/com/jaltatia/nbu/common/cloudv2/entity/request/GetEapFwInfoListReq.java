/*
 * Paged EAP firmware query by hardware id, OEM id and channel on the internal V2 request base;
 * index and limit choose the page. Null fields are left out of the JSON.
 */
package com.jaltatia.nbu.common.cloudv2.entity.request;

import com.fasterxml.jackson.annotation.JsonInclude;
import com.jaltatia.nbu.common.cloudv2.entity.AbstractV2InternalRequest;

import lombok.AllArgsConstructor;
import lombok.Builder;
import lombok.Getter;
import lombok.NoArgsConstructor;
import lombok.Setter;

@Getter
@Setter
@Builder
@NoArgsConstructor
@AllArgsConstructor
@JsonInclude(JsonInclude.Include.NON_NULL)
public class GetEapFwInfoListReq extends AbstractV2InternalRequest {

    private String hwId;

    private String oemId;

    private String channel;

    /**
     * 分页起始位置
     */
    private Integer index;

    /**
     * 每页数量
     */
    private Integer limit;
}
