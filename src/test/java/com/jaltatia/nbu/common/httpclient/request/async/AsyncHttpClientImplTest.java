/*
 * Checks that AsyncHttpClientImpl delivers a response to its FutureCallback exactly once. The
 * callback runs on the client's own thread, so every outcome (completed, failed or cancelled) is
 * turned into a string and put on a blocking queue that the test thread waits on. The server
 * replies to getUptime with a JSON body the test parses.
 */
package com.jaltatia.nbu.common.httpclient.request.async;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;

import com.jaltatia.nbu.common.httpclient.request.HttpRequestBuilder;
import com.jaltatia.nbu.common.utils.HttpResponseUtil;

import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

import org.apache.http.HttpResponse;
import org.apache.http.concurrent.FutureCallback;
import org.json.JSONObject;
import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

import standin.StandInCloud;

class AsyncHttpClientImplTest {

    private static StandInCloud cloud;
    /**
     * Created when the class loads and shut down in stop after all tests.
     */
    private static final AsyncHttpClientImpl client = AsyncHttpClientImpl.createDefault();

    @BeforeAll
    static void start() throws Exception {
        cloud = StandInCloud.start(0, null, "ak", "sk");
        cloud.reply("getUptime", "{\"seconds\":42}");
    }

    @AfterAll
    static void stop() {
        client.destroy();
        cloud.stop();
    }

    @Test
    void responseReachesCallback() throws Exception {
        // Thread-safe hand-off from the callback thread to the test thread.
        BlockingQueue<String> body = new LinkedBlockingQueue<>();
        client.execute(HttpRequestBuilder.create(cloud.baseUrl() + "/").post()
                .setRequestParamsJson(new JSONObject().put("method", "getUptime")).build(),
                new FutureCallback<HttpResponse>() {
                    @Override
                    public void completed(HttpResponse response) {
                        // Status and body are joined by one space so the test can split them apart
                        // again.
                        body.add(HttpResponseUtil.getStatusCode(response) + " " + HttpResponseUtil.getContent(response));
                    }

                    @Override
                    public void failed(Exception ex) {
                        // Failure and cancellation are recorded too, so the test sees a text
                        // instead of waiting for a result that never comes.
                        body.add("failed " + ex);
                    }

                    @Override
                    public void cancelled() {
                        body.add("cancelled");
                    }
                });

        // The split limit of 2 keeps any spaces inside the body; if nothing arrives within 5
        // seconds poll returns null and the test fails on the split.
        String[] reply = body.poll(5, TimeUnit.SECONDS).split(" ", 2);
        assertEquals("200", reply[0]);
        // The server places the configured reply under a "result" key.
        assertEquals(42, new JSONObject(reply[1]).getJSONObject("result").getInt("seconds"));
        // A second poll that stays empty for 300 ms shows no second callback was made.
        assertNull(body.poll(300, TimeUnit.MILLISECONDS), "the callback was called once only");
    }
}
