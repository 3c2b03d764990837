/*
 * Wraps a method name and any params object as a PlatformCloudRequestPayload, fixed once it is
 * built.
 */
package com.jaltatia.nbu.common.cloudv2.entity;

import lombok.AllArgsConstructor;
import lombok.Getter;

@Getter
@AllArgsConstructor
public class WrapPlatformCloudRequestPayload implements PlatformCloudRequestPayload {

    private final String method;

    private final Object params;
}
