/*
 * Jackson-mapped response carrying one page of EAP firmware entries plus paging counters; Lombok
 * generates accessors, builders and both constructors, and NON_NULL leaves unset fields out of the
 * JSON.
 */
package com.jaltatia.nbu.common.cloudv2.entity.response;

import com.fasterxml.jackson.annotation.JsonInclude;

import java.util.List;

import lombok.AllArgsConstructor;
import lombok.Builder;
import lombok.Getter;
import lombok.NoArgsConstructor;
import lombok.Setter;

@Getter
@Setter
@Builder
@AllArgsConstructor
@NoArgsConstructor
@JsonInclude(value = JsonInclude.Include.NON_NULL)
public class GetEapFwInfoListResp {
    /**
     * Holds the entries of this page; hasNext, currentIndex, currentSize and totalSize describe
     * its place in the full list, but nothing here checks that they agree with fwList.
     */
    private List<FwInfo> fwList;
    private Boolean hasNext;
    private Integer currentIndex;
    private Integer currentSize;
    private Integer totalSize;

    @Getter
    @Setter
    @Builder
    @AllArgsConstructor
    @NoArgsConstructor
    @JsonInclude(value = JsonInclude.Include.NON_NULL)
    public static class FwInfo {
        /**
         * These fields have package access, yet Lombok still gives each a getter and setter.
         */
        String fwVer;
        String fwReleaseDate;
        Integer fwType;
        String fwUrl;
        String fwSecureUrl;
        String fwTitle;
        String fwReleaseLog;
        String fwTorrentUrl;
        Integer fwLocation;
        String fwReleaseLogUrl;
        String fwAddition;
        String channel;
        String edgeRegionResourceUrl;
        String edgeRegionCertGroupName;
    }
}
