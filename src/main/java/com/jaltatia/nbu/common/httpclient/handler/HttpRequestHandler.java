/*
 * A hook that an API class runs on each request before sending it: url rewrites the address
 * before the request is built, protocol may change or replace the built request.
 */
package com.jaltatia.nbu.common.httpclient.handler;

import org.apache.http.client.methods.HttpUriRequest;

public interface HttpRequestHandler {

    /**
     * @return the request to send, {@code request} itself when nothing changes
     */
    HttpUriRequest protocol(HttpUriRequest request);

    /**
     * @return the URL to send to, {@code oldUrl} itself when nothing changes
     */
    String url(String oldUrl);
}
