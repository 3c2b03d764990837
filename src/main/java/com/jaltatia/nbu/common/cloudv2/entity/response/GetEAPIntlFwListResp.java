/*
 * Wraps a list of EAPFwInfo entries in a Lombok getter/setter bean. The list may be null.
 */
package com.jaltatia.nbu.common.cloudv2.entity.response;

import com.jaltatia.nbu.common.cloudv2.entity.EAPFwInfo;

import java.util.List;

import lombok.Getter;
import lombok.Setter;

@Getter
@Setter
public class GetEAPIntlFwListResp {
    /**
     * 固件列表
     */
    private List<EAPFwInfo> fwList;
}
