/*
 * Links a service region to its URL and the region codes it serves.
 */
package com.jaltatia.nbu.common.cloudv2.entity;

import java.io.Serializable;
import java.util.List;

import lombok.Getter;
import lombok.NoArgsConstructor;
import lombok.Setter;
import lombok.ToString;

@ToString
@Getter
@Setter
@NoArgsConstructor
public class RegionInfo implements Serializable {
    private String serviceRegion;
    private String serviceUrl;
    private List<String> regionCodeList;
}
