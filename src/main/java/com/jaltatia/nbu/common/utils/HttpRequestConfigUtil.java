/*
 * Builds an Apache HttpClient RequestConfig from connect and socket timeouts in milliseconds,
 * replacing any zero or negative value with -1.
 */
package com.jaltatia.nbu.common.utils;

import org.apache.http.client.config.RequestConfig;

public final class HttpRequestConfigUtil {

    private static final int DISABLE_TIMEOUT = -1;

    private HttpRequestConfigUtil(){
        throw new UnsupportedOperationException("This is a utility class and cannot be instantiated");
    }

    public static RequestConfig createTimeoutRequestConfig(int connectTimeoutMs, int socketTimeout) {
        // Example: 0 or -5 becomes -1, while 3000 passes through unchanged; RequestConfig reads -1
        // as undefined.
        int httpConnectTimeoutMs = connectTimeoutMs > 0 ? connectTimeoutMs : DISABLE_TIMEOUT;

        int httpSocketTimeout = socketTimeout > 0 ? socketTimeout : DISABLE_TIMEOUT;

        return RequestConfig.custom().setConnectTimeout(httpConnectTimeoutMs)
                .setSocketTimeout(httpSocketTimeout).build();
    }
}
