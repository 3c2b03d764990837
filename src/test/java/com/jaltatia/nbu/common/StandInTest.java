package com.jaltatia.nbu.common;

import static org.junit.jupiter.api.Assertions.assertEquals;

import com.jaltatia.nbu.common.cloudv2.PlatformCloudV2ApiImpl;
import com.jaltatia.nbu.common.cloudv2.security.PlatformCloudKeyConfig;
import com.jaltatia.nbu.common.httpclient.mgmt.HttpClientMgmt;
import com.jaltatia.nbu.common.httpclient.mgmt.HttpClientMgmtBase;
import com.jaltatia.nbu.common.httpclient.request.async.AsyncHttpClientImpl;
import com.jaltatia.nbu.common.httpclient.request.sync.SyncHttpClientImpl;

import java.util.List;
import java.util.concurrent.CompletableFuture;

import org.apache.http.concurrent.FutureCallback;
import org.json.JSONObject;
import org.junit.jupiter.api.AfterAll;

import standin.StandInCloud;

/** A test class against a stand-in cloud: its @BeforeAll calls startStandIn; both are stopped after it. */
public abstract class StandInTest {

    protected static StandInCloud cloud;
    protected static HttpClientMgmt mgmt;
    protected static String url;
    private static String accessKey;

    /** Starts the stand-in, which accepts these keys (null for none), and the HTTP clients. */
    protected static void startStandIn(String accessKey, String secret) throws Exception {
        cloud = StandInCloud.start(0, null, accessKey, secret);
        url = cloud.baseUrl();
        mgmt = new HttpClientMgmtBase(SyncHttpClientImpl.createDefault(), AsyncHttpClientImpl.createDefault());
        StandInTest.accessKey = accessKey;
    }

    /** A V2 platform client signing with the stand-in's access key and this secret. */
    protected static PlatformCloudV2ApiImpl platform(String secret) {
        PlatformCloudKeyConfig keys = new PlatformCloudKeyConfig();
        keys.setAccessKey(accessKey);
        keys.setSecret(secret);
        return new PlatformCloudV2ApiImpl(mgmt, keys);
    }

    @AfterAll
    protected static void stopStandIn() {
        cloud.stop();
        mgmt.sync().destroy();
        mgmt.async().destroy();
    }

    /** The last request the stand-in received. */
    protected static StandInCloud.Recorded last() {
        List<StandInCloud.Recorded> all = cloud.requests();
        return all.get(all.size() - 1);
    }

    /** Checks the path of the last request and returns its body. */
    protected static JSONObject sent(String path) {
        StandInCloud.Recorded last = last();
        assertEquals(path, last.path());
        return new JSONObject(last.body());
    }

    /** A callback that hands its outcome to this future; a second outcome turns it into an AssertionError. */
    protected static <T> FutureCallback<T> callback(CompletableFuture<T> future) {
        return new FutureCallback<>() {
            public void completed(T result) {
                if (!future.complete(result)) {
                    future.obtrudeException(new AssertionError("reported twice"));
                }
            }

            public void failed(Exception ex) {
                if (!future.completeExceptionally(ex)) {
                    future.obtrudeException(new AssertionError("reported twice"));
                }
            }

            public void cancelled() {
                future.cancel(false);
            }
        };
    }
}
