package com.jaltatia.nbu.common.cloud.monitor.impl;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;

import com.jaltatia.nbu.common.cloud.monitor.RegionUrlMonitor;
import com.jaltatia.nbu.common.cloud.monitor.TpCloudUrlDO;
import com.jaltatia.nbu.common.httpclient.request.sync.SyncHttpClientImpl;

import java.util.List;
import java.util.Set;
import java.util.stream.Collectors;

import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

import standin.StandInCloud;

class RegionUrlMonitorImplTest {

    private static StandInCloud cloud;
    /**
     * The one sync client is passed to the monitor and destroyed only in stop, after every test
     * has run.
     */
    private static final SyncHttpClientImpl sync = SyncHttpClientImpl.createDefault();

    @BeforeAll
    static void start() throws Exception {
        cloud = StandInCloud.start(0, null, "ak", "sk");
    }

    @AfterAll
    static void stop() {
        sync.destroy();
        cloud.stop();
    }

    /**
     * Monitor threads are matched by their exact class, so the test can diff the sets taken before
     * and after construction and ignore unrelated JVM threads.
     */
    private static Set<Thread> monitorThreads() {
        return Thread.getAllStackTraces().keySet().stream()
                .filter(t -> t.getClass() == RegionUrlMonitorImpl.MonitorThread.class)
                .collect(Collectors.toSet());
    }

    @Test
    void mapsToInternalUrlsUntilUnreachable() throws Exception {
        TpCloudUrlDO group = new TpCloudUrlDO();
        group.setServerUrls(List.of("https://eu-app.example.com", "https://eu-api.example.com"));
        // the internal address is the stand-in; the monitor keeps only its scheme and host
        group.setInternalServerUrl(cloud.baseUrl());
        group.setProjectHostnames(List.of("eu.project.example"));
        // a group may have project hostnames but no server URLs
        TpCloudUrlDO bare = new TpCloudUrlDO();
        bare.setProjectHostnames(List.of("bare.project.example"));
        Set<Thread> before = monitorThreads();
        RegionUrlMonitor monitor = new RegionUrlMonitorImpl(sync, List.of(bare, group));
        String url = "https://eu-api.example.com/api/v1?x=1";

        assertEquals("http://127.0.0.1/api/v1?x=1", monitor.getInternalUrl(url));
        // A host that belongs to no group comes back unchanged.
        assertEquals("https://us-app.example.com/a", monitor.getInternalUrl("https://us-app.example.com/a"));
        // With a project hostname, the group is picked by that hostname and the URL's own host is
        // ignored. An unknown hostname leaves the URL as it was.
        assertEquals("http://127.0.0.1/a", monitor.getInternalUrl("https://other.example.net/a", "eu.project.example"));
        assertEquals("https://other.example.net/a", monitor.getInternalUrl("https://other.example.net/a", "us.project.example"));

        // After this call the server URL comes back unchanged. The hostname lookup then gives the
        // eu-app server URL instead of the internal one.
        monitor.addUnreachableUrl("http://127.0.0.1/api/v1");
        assertEquals(url, monitor.getInternalUrl(url));
        assertEquals("https://eu-app.example.com/a",
                monitor.getInternalUrl("https://other.example.net/a", "eu.project.example"));

        Set<Thread> started = monitorThreads();
        started.removeAll(before);
        assertEquals(1, started.size());
        monitor.destroy();
        Thread thread = started.iterator().next();
        thread.join(2000);
        assertFalse(thread.isAlive());
        // The empty request log shows that no lookup, and no run of the monitor thread, reached
        // the server during the test.
        assertEquals(0, cloud.requests().size());
    }

    @Test
    void defaultMonitorPassesUrlsThrough() {
        RegionUrlMonitor monitor = new DefaultRegionUrlMonitor();
        // Marking a URL unreachable has no effect on the default monitor, and both overloads
        // return their input.
        monitor.addUnreachableUrl("https://eu-app.example.com");
        assertEquals("https://eu-app.example.com/a", monitor.getInternalUrl("https://eu-app.example.com/a"));
        assertEquals("https://eu-app.example.com/a", monitor.getInternalUrl("https://eu-app.example.com/a", "eu.project.example"));
        monitor.destroy();
    }
}
