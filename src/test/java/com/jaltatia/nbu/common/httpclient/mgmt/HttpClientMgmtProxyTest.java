/*
 * Checks that a proxy made by HttpClientMgmtProxy.create puts a given RequestConfig on requests
 * sent through its sync client, while passing null leaves async requests with the config they were
 * built with. StandInTest supplies the cloud, url, mgmt and callback helpers; start adds a reply
 * for the ping method. Each request's config is checked after execution, and the server must have
 * received both requests.
 */
package com.jaltatia.nbu.common.httpclient.mgmt;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertSame;

import com.jaltatia.nbu.common.StandInTest;
import com.jaltatia.nbu.common.httpclient.request.HttpRequestBuilder;
import com.jaltatia.nbu.common.httpclient.response.sync.impl.SimpleSyncResponseHandlerImpl;
import com.jaltatia.nbu.common.utils.HttpRequestConfigUtil;

import java.util.concurrent.CompletableFuture;
import java.util.concurrent.TimeUnit;

import org.apache.http.HttpResponse;
import org.apache.http.client.config.RequestConfig;
import org.apache.http.client.methods.HttpRequestBase;
import org.json.JSONObject;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

class HttpClientMgmtProxyTest extends StandInTest {

    @BeforeAll
    static void start() throws Exception {
        startStandIn("ak", "sk");
        cloud.reply("ping", "{\"pong\":true}");
    }

    /**
     * Builds a new request per call, so the two clients never share a request object or its
     * config.
     */
    private static HttpRequestBase ping() {
        return (HttpRequestBase) HttpRequestBuilder.create(url + "/").post()
                .setRequestParamsJson(new JSONObject().put("method", "ping")).build();
    }

    @Test
    void proxyFixesTimeoutsAndNullKeepsRequestOwn() throws Exception {
        // Per the assertions below, a socket timeout of 0 comes out of this helper as -1, with the
        // connect timeout kept at 1500.
        RequestConfig fixed = HttpRequestConfigUtil.createTimeoutRequestConfig(1500, 0);
        // Of the two configs passed in, the sync request ends up with fixed and the async request,
        // matched with null, keeps its own.
        HttpClientMgmt proxy = HttpClientMgmtProxy.create(mgmt, fixed, null);

        HttpRequestBase syncRequest = ping();
        SimpleSyncResponseHandlerImpl handler = new SimpleSyncResponseHandlerImpl();
        proxy.sync().execute(syncRequest, handler);
        assertEquals(200, handler.getStatusCode());
        // assertSame shows the proxy sets this very object on the request rather than a copy or a
        // merge.
        assertSame(fixed, syncRequest.getConfig());
        assertEquals(1500, syncRequest.getConfig().getConnectTimeout());
        assertEquals(-1, syncRequest.getConfig().getSocketTimeout());

        HttpRequestBase asyncRequest = ping();
        // Saved before execution so the check below can prove the async path left it untouched.
        RequestConfig own = asyncRequest.getConfig();
        CompletableFuture<HttpResponse> response = new CompletableFuture<>();
        proxy.async().execute(asyncRequest, callback(response));
        assertEquals(200, response.get(5, TimeUnit.SECONDS).getStatusLine().getStatusCode());
        assertSame(own, asyncRequest.getConfig());
        // The untouched config still holds the builder's default connect timeout.
        assertEquals(HttpRequestBuilder.DEFAULT_CONN_TIMEOUT_MS, own.getConnectTimeout());
        // Both calls, one per client, reached the server.
        assertEquals(2, cloud.requests().size());
    }
}
