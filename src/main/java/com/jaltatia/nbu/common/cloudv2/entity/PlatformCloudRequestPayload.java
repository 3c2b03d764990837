/*
 * A v2 call as the transport sends it: the method name, which is appended to the request path, and
 * the params, which are written as the JSON body.
 */
package com.jaltatia.nbu.common.cloudv2.entity;

public interface PlatformCloudRequestPayload {

    String getMethod();

    Object getParams();
}
