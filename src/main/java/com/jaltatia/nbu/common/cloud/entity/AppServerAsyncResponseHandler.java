/*
 * Receives the outcome of an asynchronous app server call: the parsed result or the failure, and
 * the release of the request id the caller gave.
 */
package com.jaltatia.nbu.common.cloud.entity;

import org.json.JSONObject;

public interface AppServerAsyncResponseHandler {

    /**
     * result is the reply's result object, or null when the reply carries none.
     */
    void handleResult(JSONObject result);

    void handleException(Exception e);

    void releaseRequest(Long reqId);
}
