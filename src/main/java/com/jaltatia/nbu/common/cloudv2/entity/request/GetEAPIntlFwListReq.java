/*
 * Request carrying a list of EAPIntlFwQuery entries on the internal V2 request base.
 */
package com.jaltatia.nbu.common.cloudv2.entity.request;

import com.jaltatia.nbu.common.cloudv2.EAPIntlFwQuery;
import com.jaltatia.nbu.common.cloudv2.entity.AbstractV2InternalRequest;

import java.util.List;

import lombok.AllArgsConstructor;
import lombok.Getter;
import lombok.NoArgsConstructor;
import lombok.Setter;

/**
 * There is no builder here, so use the no-args constructor with setters or the one-argument
 * constructor taking queryList.
 */
@Getter
@Setter
@NoArgsConstructor
@AllArgsConstructor
public class GetEAPIntlFwListReq extends AbstractV2InternalRequest {

    /**
     * 查询列表.
     */
    private List<EAPIntlFwQuery> queryList;
}
