/*
 * Groups string constants naming V2 parameter keys: data, device list, feature info and brand.
 */
package com.jaltatia.nbu.common.cloudv2.constant;

/**
 * Definition of V2 parameters
 */
public class ParamV2 {
    public static final String DATA  = "data";
    public static final String DEVICE_LIST = "deviceList";

    public static final String DEVICE_FEATURE_INFO = "featureInfo";
    public static final String BRAND = "brand";

    /**
     * Throwing here also stops instantiation through reflection.
     */
    private ParamV2() {
        throw new IllegalStateException("Constant class");
    }
}
