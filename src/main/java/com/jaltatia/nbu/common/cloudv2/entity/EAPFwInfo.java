/*
 * Mutable firmware record with Lombok setters and getters and no logic.
 */
package com.jaltatia.nbu.common.cloudv2.entity;

import lombok.Getter;
import lombok.Setter;

@Setter
@Getter
public class EAPFwInfo {

    private String hwId;
    private String oemId;
    private String devFwCurrentVer;
    private String locale;
    private String controllerVersion;
    /**
     * Primitive int, unlike the String fields, so fwType and fwLocation read 0 when never set and
     * can never be null.
     */
    private int fwType;
    private String fwVer;
    private String fwReleaseDate;
    private String fwUrl;
    private String fwTitle;
    private String fwReleaseLog;
    private String fwReleaseLogUrl;
    private int fwLocation;
    private String fwAddition;
    private String fwMD5;
    private String errorCode;
}
