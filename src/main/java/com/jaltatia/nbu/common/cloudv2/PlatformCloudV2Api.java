/*
 * Declares the transport of platform cloud v2 calls: a POST whose path ends in the method name,
 * whose body is the params as JSON, and which is signed before it is sent. The typed forms unwrap
 * the reply envelope (error_code, msg, result) and give back only result; the raw forms hand the
 * reply to the caller's handler or callback as it is.
 */
package com.jaltatia.nbu.common.cloudv2;

import com.jaltatia.nbu.common.cloudv2.entity.PlatformCloudRequestPayload;
import com.jaltatia.nbu.common.exception.CloudException;
import com.jaltatia.nbu.common.httpclient.handler.HttpRequestHandler;
import com.jaltatia.nbu.common.httpclient.response.sync.SyncResponseHandler;

import java.io.IOException;

import org.apache.http.HttpResponse;
import org.apache.http.client.methods.HttpEntityEnclosingRequestBase;
import org.apache.http.concurrent.FutureCallback;

public interface PlatformCloudV2Api {

    /**
     * Signs and sends payload as the body of request, whose URI is already complete, without
     * waiting; the raw reply reaches callback.
     */
    void requestAsync(HttpEntityEnclosingRequestBase request, String payload,
                      FutureCallback<HttpResponse> callback) throws IOException;

    /**
     * Signs and sends payload as the body of request, whose URI is already complete, and passes
     * the raw reply to handler.
     */
    void request(HttpEntityEnclosingRequestBase request, String payload, SyncResponseHandler handler)
            throws IOException;

    /**
     * Appends payload's method name to the request path, sends its params as JSON without waiting,
     * and gives callback the envelope's result as the callback's own type argument. Reply errors,
     * a non-200 status or a non-zero error_code included, go to callback.failed.
     */
    <T> void requestAsync(HttpEntityEnclosingRequestBase request, PlatformCloudRequestPayload payload,
                          DeserializeCallback<T> callback) throws IOException;

    /**
     * Appends payload's method name to the request path, sends its params as JSON and returns the
     * envelope's result read as cl. A non-200 status or a non-zero error_code throws
     * CloudException.
     */
    <T> T request(HttpEntityEnclosingRequestBase request, PlatformCloudRequestPayload payload, Class<T> cl)
            throws IOException, CloudException;

    /**
     * Installs the hook that may rewrite each full URL before signing and each request after it.
     */
    void setBeforeRequest(HttpRequestHandler requestHandler);

    /**
     * Sets the timeouts for later requests; a value of zero or less leaves that one at the client
     * default.
     *
     * @param connectTimeoutMs connect timeout
     * @param poolTimeoutMs    timeout for a connection from the pool
     * @param httpTimeoutMs    socket (read) timeout
     */
    void setTimeout(int connectTimeoutMs, int poolTimeoutMs, int httpTimeoutMs);
}
