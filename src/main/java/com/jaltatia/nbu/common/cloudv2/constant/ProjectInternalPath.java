/*
 * Holds two lowercase internal path strings as constants; the throwing private constructor
 * prevents instantiation.
 */
package com.jaltatia.nbu.common.cloudv2.constant;

/**
 * Project-specific internal paths
 */
public class ProjectInternalPath {
    public static final String EAP = "eap";
    public static final String ACCOUNT = "account";

    private ProjectInternalPath() {
        throw new IllegalStateException("Constant class");
    }
}
