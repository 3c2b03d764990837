/*
 * Hands out the two shared HTTP clients that every cloud API class sends its requests through:
 * one blocking, one non-blocking. The API classes take it in their constructors and ask for the
 * client on each call.
 */
package com.jaltatia.nbu.common.httpclient.mgmt;

import com.jaltatia.nbu.common.httpclient.request.async.AsyncHttpClient;
import com.jaltatia.nbu.common.httpclient.request.sync.SyncHttpClient;

public interface HttpClientMgmt {

    SyncHttpClient sync();

    AsyncHttpClient async();
}
