/*
 * The HttpClientMgmt a caller builds: it holds the sync and async clients given to the
 * constructor and returns them unchanged. It does not destroy them; the caller that made them
 * destroys them when done.
 */
package com.jaltatia.nbu.common.httpclient.mgmt;

import com.jaltatia.nbu.common.httpclient.request.async.AsyncHttpClient;
import com.jaltatia.nbu.common.httpclient.request.sync.SyncHttpClient;

/**
 * e.g. {@code new HttpClientMgmtBase(SyncHttpClientImpl.createDefault(), AsyncHttpClientImpl.createDefault())}
 */
public class HttpClientMgmtBase implements HttpClientMgmt {

    private final SyncHttpClient syncHttpClient;
    private final AsyncHttpClient asyncHttpClient;

    public HttpClientMgmtBase(SyncHttpClient syncHttpClient, AsyncHttpClient asyncHttpClient) {
        this.syncHttpClient = syncHttpClient;
        this.asyncHttpClient = asyncHttpClient;
    }

    @Override
    public SyncHttpClient sync() {
        return syncHttpClient;
    }

    @Override
    public AsyncHttpClient async() {
        return asyncHttpClient;
    }
}
