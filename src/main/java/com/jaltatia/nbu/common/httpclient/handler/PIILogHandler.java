/*
 * Contract for producing a log string from any request object.
 */
package com.jaltatia.nbu.common.httpclient.handler;

public interface PIILogHandler {

    String logPII(Object request);
}
