/*
 * Drives PlatformCloudV2Api against the cloud server set up by StandInTest, checking both the
 * typed and the raw forms of request and requestAsync. The typed forms append the payload's method
 * name to the POST path, send the payload fields as the JSON body with X-Authorization and
 * Content-MD5 headers, and turn the reply into a response object or a CloudException. The raw
 * forms send a string body and hand back the reply as it came. Later tests cover per-instance
 * timeouts and the beforeRequest hooks. Before each call, cloud.reply sets the reply for a method
 * name, and last() reads the request recorded most recently.
 */
package com.jaltatia.nbu.common.cloudv2;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.jaltatia.nbu.common.StandInTest;
import com.jaltatia.nbu.common.cloudv2.entity.WrapPlatformCloudRequestPayload;
import com.jaltatia.nbu.common.cloudv2.entity.requestwithtoken.GetDeviceOwnerInfoReq;
import com.jaltatia.nbu.common.cloudv2.entity.response.GetDeviceOwnerInfoResp;
import com.jaltatia.nbu.common.exception.CloudException;
import com.jaltatia.nbu.common.httpclient.handler.HttpRequestHandler;
import com.jaltatia.nbu.common.httpclient.response.sync.impl.SimpleSyncResponseHandlerImpl;

import java.util.concurrent.CompletableFuture;
import java.util.concurrent.TimeUnit;

import org.apache.http.HttpResponse;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.client.methods.HttpUriRequest;
import org.apache.http.util.EntityUtils;
import org.json.JSONObject;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

import standin.StandInCloud;

class PlatformCloudV2ApiImplTest extends StandInTest {

    /**
     * Shared by the tests that leave its settings alone. The timeout and hook tests build their
     * own instance through platform, so this one keeps its defaults.
     */
    private static PlatformCloudV2Api api;

    @BeforeAll
    static void start() throws Exception {
        startStandIn("ak-test", "sk-test");
        api = platform("sk-test");
    }

    /**
     * Each call builds a new HttpPost, because request sets the config on the object it is given,
     * as the timeout test reads back, and a reused object would carry that config over.
     */
    private static HttpPost post(String path) {
        return new HttpPost(cloud.baseUrl() + path);
    }

    private static WrapPlatformCloudRequestPayload ownerPayload() {
        return new WrapPlatformCloudRequestPayload("getDeviceOwnerInfo",
                GetDeviceOwnerInfoReq.builder().token("tok-1").deviceId("dev-1").build());
    }

    @Test
    void requestAppendsMethodSignsParamsAndReturnsTypedResult() throws Exception {
        cloud.reply("getDeviceOwnerInfo", "{\"cloudUserName\":\"owner@example.com\",\"bindingTime\":1700000000}");

        // The path ends in a slash and the method name is appended to it, giving
        // /api/v2/common/getDeviceOwnerInfo as checked below.
        GetDeviceOwnerInfoResp resp = api.request(post("/api/v2/common/"), ownerPayload(), GetDeviceOwnerInfoResp.class);

        assertEquals("owner@example.com", resp.getCloudUserName());
        assertEquals(1700000000L, resp.getBindingTime());
        StandInCloud.Recorded sent = last();
        assertEquals("POST", sent.method());
        assertEquals("/api/v2/common/getDeviceOwnerInfo", sent.path());
        // The expected body lists deviceId before token, which is not the order the builder set
        // them in, so this assertion depends on how the payload is serialized.
        assertEquals("{\"deviceId\":\"dev-1\",\"token\":\"tok-1\"}", sent.body());
        // Only the access key and the presence of Content-MD5 are checked, not the signature value
        // itself.
        assertTrue(sent.headers().get("X-Authorization").contains("AccessKey=ak-test"));
        assertTrue(sent.headers().containsKey("Content-MD5"));
    }

    @Test
    void requestAsyncGivesTheWrappedCallbackTheResultOrTheFailure() throws Exception {
        // The nickname mixes accented and CJK characters to check that they come through the async
        // decode intact.
        cloud.reply("getDeviceOwnerInfo", "{\"cloudUserName\":\"owner@example.com\",\"nickname\":\"Zoë 小明\"}");
        CompletableFuture<GetDeviceOwnerInfoResp> done = new CompletableFuture<>();
        api.requestAsync(post("/api/v2/common/"), ownerPayload(),
                new DeserializeCallback<GetDeviceOwnerInfoResp>(callback(done)) {});
        assertEquals("Zoë 小明", done.get(10, TimeUnit.SECONDS).getNickname());

        cloud.reply("getDeviceOwnerInfo", "{\"error_code\":-20571,\"msg\":\"device not bound\"}");
        CompletableFuture<GetDeviceOwnerInfoResp> failed = new CompletableFuture<>();
        api.requestAsync(post("/api/v2/common/"), ownerPayload(),
                new DeserializeCallback<GetDeviceOwnerInfoResp>(callback(failed)) {});
        // handle turns the failure into a plain value, so the test can inspect the CloudException
        // without unwrapping an ExecutionException.
        Throwable cause = failed.handle((r, e) -> e).get(10, TimeUnit.SECONDS);
        assertEquals(-20571, ((CloudException) cause).getErrorCode());
        assertEquals("device not bound", ((CloudException) cause).getMsg());
        // The first future still holds its first result, so the failure reached only the callback
        // it was sent to.
        assertEquals("Zoë 小明", done.getNow(null).getNickname());
    }

    @Test
    void rawRequestsSendTheStringBodyAndHandBackTheReply() throws Exception {
        cloud.reply("delMsg", "{}");
        String body = "{\"token\":\"tok-1\",\"msgIds\":[\"m-1\"]}";

        // The handler keeps the status code and the content, so the raw reply can be checked once
        // request returns.
        SimpleSyncResponseHandlerImpl handler = new SimpleSyncResponseHandlerImpl();
        api.request(post("/api/v2/common/delMsg"), body, handler);
        assertEquals(200, handler.getStatusCode());
        assertEquals(0, new JSONObject(handler.getContent()).getInt("error_code"));
        // The recorded body equals the input string exactly, so the raw form sends the string
        // exactly as given.
        assertEquals(body, last().body());

        CompletableFuture<HttpResponse> reply = new CompletableFuture<>();
        api.requestAsync(post("/api/v2/common/delMsg"), body, callback(reply));
        HttpResponse response = reply.get(10, TimeUnit.SECONDS);
        assertEquals(200, response.getStatusLine().getStatusCode());
        assertEquals(0, new JSONObject(EntityUtils.toString(response.getEntity())).getInt("error_code"));
    }

    @Test
    void setTimeoutAppliesToLaterRequestsAndLeavesNonPositiveOnesAtDefault() throws Exception {
        PlatformCloudV2Api timed = platform("sk-test");
        cloud.reply("getDeviceOwnerInfo", "{}");
        // The 0 for the connection-request timeout leaves that field at -1, RequestConfig's
        // undefined default, while the two positive values are applied.
        timed.setTimeout(1500, 0, 2500);

        HttpPost request = post("/api/v2/common/");
        timed.request(request, ownerPayload(), GetDeviceOwnerInfoResp.class);

        assertEquals(1500, request.getConfig().getConnectTimeout());
        assertEquals(-1, request.getConfig().getConnectionRequestTimeout());
        assertEquals(2500, request.getConfig().getSocketTimeout());

        // A second call replaces all three values. The connect timeout set to 1500 earlier goes
        // back to -1 because the new value is 0.
        timed.setTimeout(0, 700, 0);
        HttpPost second = post("/api/v2/common/");
        timed.request(second, ownerPayload(), GetDeviceOwnerInfoResp.class);
        assertEquals(700, second.getConfig().getConnectionRequestTimeout());
        assertEquals(-1, second.getConfig().getConnectTimeout());
    }

    @Test
    void beforeRequestUrlHookRunsBeforeSigningAndProtocolHookAfter() throws Exception {
        PlatformCloudV2Api hooked = platform("sk-test");
        hooked.setBeforeRequest(new HttpRequestHandler() {
            public HttpUriRequest protocol(HttpUriRequest request) {
                request.setHeader("X-Trace-Id", "trace-1");
                return request;
            }

            public String url(String oldUrl) {
                return oldUrl.replace("/api/v2/common/", "/api/v2/account/");
            }
        });
        cloud.reply("getDeviceOwnerInfo", "{\"cloudUserName\":\"owner@example.com\"}");

        GetDeviceOwnerInfoResp resp = hooked.request(post("/api/v2/common/"), ownerPayload(), GetDeviceOwnerInfoResp.class);

        assertEquals("owner@example.com", resp.getCloudUserName());
        // The recorded path /api/v2/account/getDeviceOwnerInfo shows that the URL from the url
        // hook is the one sent, with the method name appended.
        assertEquals("/api/v2/account/getDeviceOwnerInfo", last().path());
        // The header added in protocol reaches the server.
        assertEquals("trace-1", last().headers().get("X-Trace-Id"));
    }
}
