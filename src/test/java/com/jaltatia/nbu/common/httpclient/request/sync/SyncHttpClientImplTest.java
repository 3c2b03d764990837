/*
 * Checks that SyncHttpClientImpl sends a POST with a custom header and JSON body, decodes a UTF-8
 * reply, and that destroy stops its idle-connection monitor thread and refuses later requests.
 * Monitor threads are found by class-name suffix, and a snapshot taken before the request isolates
 * the one this client started. Received requests are read back from the server.
 */
package com.jaltatia.nbu.common.httpclient.request.sync;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.jaltatia.nbu.common.httpclient.request.HttpRequestBuilder;
import com.jaltatia.nbu.common.httpclient.response.sync.impl.SimpleSyncResponseHandlerImpl;

import java.util.List;
import java.util.Set;
import java.util.stream.Collectors;

import org.apache.http.client.methods.HttpUriRequest;
import org.json.JSONObject;
import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

import standin.StandInCloud;

class SyncHttpClientImplTest {

    private static StandInCloud cloud;

    @BeforeAll
    static void start() throws Exception {
        cloud = StandInCloud.start(0, null, "ak", "sk");
        cloud.reply("getGreeting", "{\"text\":\"Grüße, 世界\"}");
    }

    @AfterAll
    static void stop() {
        cloud.stop();
    }

    /**
     * Only live threads are listed, so a monitor that has already stopped no longer appears.
     */
    private static Set<Thread> monitorThreads() {
        return Thread.getAllStackTraces().keySet().stream()
                .filter(t -> t.getClass().getName().endsWith("IdleConnectionMonitorThread"))
                .collect(Collectors.toSet());
    }

    private static HttpUriRequest greeting() {
        return HttpRequestBuilder.create(cloud.baseUrl() + "/").post()
                .addHeaderParam("X-Trace", "t-1")
                .setRequestParamsJson(new JSONObject().put("method", "getGreeting").put("params", new JSONObject()))
                .build();
    }

    @Test
    void sendsRequestAndDestroyClosesPoolAndMonitor() throws Exception {
        SyncHttpClientImpl client = SyncHttpClientImpl.createDefault();
        // Taken after createDefault, so any monitor thread already running is excluded from the
        // count below.
        Set<Thread> before = monitorThreads();
        SimpleSyncResponseHandlerImpl handler = new SimpleSyncResponseHandlerImpl();
        client.execute(greeting(), handler);

        assertEquals(200, handler.getStatusCode());
        // Non-ASCII text checks that the body is decoded as UTF-8.
        assertEquals("Grüße, 世界", new JSONObject(handler.getContent()).getJSONObject("result").getString("text"));
        // The key uses the casing "Content-type" under which the handler stores the header.
        assertEquals("application/json; charset=UTF-8", handler.getHeaders().get("Content-type"));
        // Index 0 holds the only request this server receives in this class.
        List<StandInCloud.Recorded> received = cloud.requests();
        assertEquals("POST", received.get(0).method());
        assertEquals("t-1", received.get(0).headers().get("X-Trace"));
        assertEquals("getGreeting", new JSONObject(received.get(0).body()).getString("method"));

        Set<Thread> started = monitorThreads();
        // Leaves only threads that appeared between the snapshot and the end of execute; exactly
        // one is expected.
        started.removeAll(before);
        assertEquals(1, started.size());
        client.destroy();
        Thread monitor = started.iterator().next();
        // Waits at most two seconds for the monitor to end after destroy.
        monitor.join(2000);
        assertFalse(monitor.isAlive());
        // After destroy the client rejects new requests with an IllegalStateException whose
        // message contains "shut down".
        IllegalStateException closed = assertThrows(IllegalStateException.class,
                () -> client.execute(greeting(), new SimpleSyncResponseHandlerImpl()));
        assertTrue(closed.getMessage().contains("shut down"));
    }
}
