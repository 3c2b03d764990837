/*
 * Wraps the sync and async clients of an existing HttpClientMgmt so that every request sent
 * through them first gets a fixed RequestConfig. create builds two anonymous delegates, each
 * taking its underlying client once when it is created, and hands them to the base class. destroy
 * is passed straight through, so destroying a proxy client also destroys the client shared with
 * the wrapped HttpClientMgmt.
 */
package com.jaltatia.nbu.common.httpclient.mgmt;

import com.jaltatia.nbu.common.httpclient.request.async.AsyncHttpClient;
import com.jaltatia.nbu.common.httpclient.request.sync.SyncHttpClient;
import com.jaltatia.nbu.common.httpclient.response.sync.SyncResponseHandler;

import java.io.IOException;

import lombok.extern.slf4j.Slf4j;

import org.apache.http.HttpResponse;
import org.apache.http.client.config.RequestConfig;
import org.apache.http.client.methods.HttpRequestBase;
import org.apache.http.client.methods.HttpUriRequest;
import org.apache.http.concurrent.FutureCallback;
import org.apache.http.nio.reactor.IOReactorException;

@Slf4j
public final class HttpClientMgmtProxy extends HttpClientMgmtBase {

    private HttpClientMgmtProxy(SyncHttpClient syncHttpClientProxy, AsyncHttpClient asyncHttpClientProxy) {
        super(syncHttpClientProxy, asyncHttpClientProxy);
    }

    public static HttpClientMgmtProxy create(HttpClientMgmt httpClientMgmt,
                                             RequestConfig syncRequestConfig,
                                             RequestConfig asyncRequestConfig) {
        SyncHttpClient syncHttpClientProxy = new SyncHttpClient() {
            private final SyncHttpClient syncHttpClient = httpClientMgmt.sync();

            @Override
            public void execute(HttpUriRequest request, SyncResponseHandler callback) throws IOException {
                // A null config leaves the request's own settings alone; otherwise this config
                // replaces whatever config the request carried, and the caller's request object is
                // changed.
                if (syncRequestConfig != null) {
                    HttpClientMgmtProxy.setRequestConfig(request, syncRequestConfig);
                }
                syncHttpClient.execute(request, callback);
            }

            @Override
            public void destroy() {
                syncHttpClient.destroy();
            }
        };

        AsyncHttpClient asyncHttpClientProxy = new AsyncHttpClient() {
            private final AsyncHttpClient asyncHttpClient = httpClientMgmt.async();
            @Override
            public void execute(HttpUriRequest request, FutureCallback<HttpResponse> callback) throws IOReactorException {
                // Same rule as the sync path, using the async config.
                if (asyncRequestConfig != null) {
                    HttpClientMgmtProxy.setRequestConfig(request, asyncRequestConfig);
                }
                asyncHttpClient.execute(request, callback);
            }

            @Override
            public void destroy() {
                asyncHttpClient.destroy();
            }
        };
        return new HttpClientMgmtProxy(syncHttpClientProxy, asyncHttpClientProxy);
    }

    /**
     * Only HttpRequestBase subclasses such as HttpGet or HttpPost have setConfig; any other
     * HttpUriRequest is still sent, without the config, and only a warning is logged.
     */
    private static void setRequestConfig(HttpUriRequest request, RequestConfig requestConfig) {
        if (request instanceof HttpRequestBase) {
            ((HttpRequestBase) request).setConfig(requestConfig);
        } else {
            log.warn("Cannot set config to request {}", request.getClass());
        }
    }
}
