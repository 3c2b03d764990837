/*
 * Describes one firmware release: type, version, release date, download link, title, release log
 * and its URL, and location code.
 */
package com.jaltatia.nbu.common.cloud.entity;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

import lombok.AllArgsConstructor;
import lombok.Getter;
import lombok.NoArgsConstructor;
import lombok.Setter;
import lombok.ToString;

/**
 * Jackson skips JSON keys that have no matching field instead of failing, so extra keys in a
 * response do not break reading.
 */
@ToString
@Getter
@Setter
@NoArgsConstructor
@AllArgsConstructor
@JsonIgnoreProperties(ignoreUnknown = true)
public class FwInfo {

    private Integer fwType;

    /**
     * 固件版本号
     */
    private String fwVer;

    /**
     * 固件发布时间
     */
    private String fwReleaseDate;

    /**
     * 固件下载链接
     */
    private String fwUrl;

    private String fwTitle;

    private String fwReleaseLog;

    private String fwReleaseLogUrl;

    private Integer fwLocation;
}
