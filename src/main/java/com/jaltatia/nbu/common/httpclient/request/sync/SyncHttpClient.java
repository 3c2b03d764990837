/*
 * A blocking HTTP client: execute sends a request and hands the open response to the caller's
 * handler before it returns; destroy releases the client's connections.
 */
package com.jaltatia.nbu.common.httpclient.request.sync;

import com.jaltatia.nbu.common.httpclient.response.sync.SyncResponseHandler;

import java.io.IOException;

import org.apache.http.client.methods.HttpUriRequest;

public abstract class SyncHttpClient {

    /**
     * Sends the request and calls {@code callback} with the response, which is closed once the
     * callback returns, so the callback must read everything it needs.
     *
     * @throws IOException when the request cannot be sent or the reply cannot be read
     */
    public abstract void execute(HttpUriRequest request, SyncResponseHandler callback) throws IOException;

    public abstract void destroy();
}
