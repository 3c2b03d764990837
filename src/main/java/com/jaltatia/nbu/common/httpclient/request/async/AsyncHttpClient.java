/*
 * A non-blocking HTTP client: execute returns at once and the outcome reaches the caller through
 * its FutureCallback on a client thread; destroy releases the client's connections.
 */
package com.jaltatia.nbu.common.httpclient.request.async;

import org.apache.http.HttpResponse;
import org.apache.http.client.methods.HttpUriRequest;
import org.apache.http.concurrent.FutureCallback;
import org.apache.http.nio.reactor.IOReactorException;

public abstract class AsyncHttpClient {

    /**
     * @throws IOReactorException when the client's I/O reactor cannot be started
     */
    public abstract void execute(HttpUriRequest request, FutureCallback<HttpResponse> callback)
            throws IOReactorException;

    public abstract void destroy();
}
