/*
 * Lists two brands, each holding an uppercase string equal to its constant name, returned by
 * getBrandStr.
 */
package com.jaltatia.nbu.common.cloudv2.constant;

/**
 * Brand details
 */
public enum Brand {
    /**
     * tplink
     */
    TPLINK("TPLINK"),
    /**
     * mercusys
     */
    MERCUSYS("MERCUSYS");

    private String brandStr;

    Brand(String brandStr) {
        this.brandStr = brandStr;
    }

    public String getBrandStr() {
        return brandStr;
    }
}
