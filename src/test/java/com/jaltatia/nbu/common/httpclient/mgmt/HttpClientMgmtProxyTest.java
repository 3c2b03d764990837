package com.jaltatia.nbu.common.httpclient.mgmt;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertSame;

import com.jaltatia.nbu.common.httpclient.request.HttpRequestBuilder;
import com.jaltatia.nbu.common.httpclient.request.async.AsyncHttpClientImpl;
import com.jaltatia.nbu.common.httpclient.request.sync.SyncHttpClientImpl;
import com.jaltatia.nbu.common.httpclient.response.sync.impl.SimpleSyncResponseHandlerImpl;
import com.jaltatia.nbu.common.utils.HttpRequestConfigUtil;

import java.util.concurrent.CompletableFuture;
import java.util.concurrent.TimeUnit;

import org.apache.http.HttpResponse;
import org.apache.http.client.config.RequestConfig;
import org.apache.http.client.methods.HttpRequestBase;
import org.apache.http.concurrent.FutureCallback;
import org.json.JSONObject;
import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

import standin.StandInCloud;

class HttpClientMgmtProxyTest {

    private static StandInCloud cloud;
    private static final HttpClientMgmt mgmt =
            new HttpClientMgmtBase(SyncHttpClientImpl.createDefault(), AsyncHttpClientImpl.createDefault());

    @BeforeAll
    static void start() throws Exception {
        cloud = StandInCloud.start(0, null, "ak", "sk");
        cloud.reply("ping", "{\"pong\":true}");
    }

    @AfterAll
    static void stop() {
        mgmt.sync().destroy();
        mgmt.async().destroy();
        cloud.stop();
    }

    private static HttpRequestBase ping() {
        return (HttpRequestBase) HttpRequestBuilder.create(cloud.baseUrl() + "/").post()
                .setRequestParamsJson(new JSONObject().put("method", "ping")).build();
    }

    @Test
    void proxyFixesTimeoutsAndNullKeepsRequestOwn() throws Exception {
        RequestConfig fixed = HttpRequestConfigUtil.createTimeoutRequestConfig(1500, 0);
        HttpClientMgmt proxy = HttpClientMgmtProxy.create(mgmt, fixed, null);

        HttpRequestBase syncRequest = ping();
        SimpleSyncResponseHandlerImpl handler = new SimpleSyncResponseHandlerImpl();
        proxy.sync().execute(syncRequest, handler);
        assertEquals(200, handler.getStatusCode());
        assertSame(fixed, syncRequest.getConfig());
        assertEquals(1500, syncRequest.getConfig().getConnectTimeout());
        assertEquals(-1, syncRequest.getConfig().getSocketTimeout());

        HttpRequestBase asyncRequest = ping();
        RequestConfig own = asyncRequest.getConfig();
        CompletableFuture<Integer> status = new CompletableFuture<>();
        proxy.async().execute(asyncRequest, new FutureCallback<HttpResponse>() {
            @Override
            public void completed(HttpResponse response) {
                status.complete(response.getStatusLine().getStatusCode());
            }

            @Override
            public void failed(Exception ex) {
                status.completeExceptionally(ex);
            }

            @Override
            public void cancelled() {
                status.cancel(false);
            }
        });
        assertEquals(200, status.get(5, TimeUnit.SECONDS));
        assertSame(own, asyncRequest.getConfig());
        assertEquals(HttpRequestBuilder.DEFAULT_CONN_TIMEOUT_MS, own.getConnectTimeout());
        assertEquals(2, cloud.requests().size());
    }
}
