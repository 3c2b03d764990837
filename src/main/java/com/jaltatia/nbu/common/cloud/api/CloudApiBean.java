/*
 * Settings that every V1 cloud client shares: a hook run before each request and the default
 * socket timeout.
 */
package com.jaltatia.nbu.common.cloud.api;

import com.jaltatia.nbu.common.httpclient.handler.HttpRequestHandler;

public interface CloudApiBean {

    /**
     * The handler may rewrite each request's URL and the built request before it is sent.
     */
    void setBeforeRequest(HttpRequestHandler handler);

    /**
     * Socket timeout for calls that do not give their own.
     */
    void setSocketTimeoutMs(int socketTimeoutMs);
}
