/*
 * A mutable holder of five string fields with Lombok getters and setters; the constructor sets
 * hwId, oemId and devFwCurrentVer, so locale and controllerVersion stay null until set.
 */
package com.jaltatia.nbu.common.cloudv2;

import lombok.Getter;
import lombok.Setter;

@Getter
@Setter
public class EAPIntlFwQuery {
    private String hwId;
    private String oemId;
    private String devFwCurrentVer;
    private String locale;
    private String controllerVersion;

    public EAPIntlFwQuery(String hwId, String oemId, String devFwCurrentVer) {
        this.hwId = hwId;
        this.oemId = oemId;
        this.devFwCurrentVer = devFwCurrentVer;
    }
}
