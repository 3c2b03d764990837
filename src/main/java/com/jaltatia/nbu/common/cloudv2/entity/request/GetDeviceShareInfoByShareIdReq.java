/*
 * Holds the single share identifier needed to look up one device share; Lombok supplies accessors,
 * builder and constructors.
 */
package com.jaltatia.nbu.common.cloudv2.entity.request;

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
public class GetDeviceShareInfoByShareIdReq {

    /**
     * 分享项标识。
     */
    private String shareId;
}
