/*
 * Receives the response of a blocking request while it is still open.
 */
package com.jaltatia.nbu.common.httpclient.response.sync;

import java.io.IOException;

import org.apache.http.HttpResponse;

public interface SyncResponseHandler {

    /**
     * Called once with the response; it is closed after this returns, so read the body here.
     */
    void handleResponse(HttpResponse response) throws IOException;
}
