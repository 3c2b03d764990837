/*
 * Rewrites public cloud URLs to internal addresses, and falls back to the public URL while an
 * internal address is marked unreachable. The constructor builds two maps from the TpCloudUrlDO
 * list, server host to internal scheme-and-host URI and project hostname to the first server's
 * scheme-and-host URI, then starts a background thread. Callers report failed requests through
 * addUnreachableUrl, which puts the matching internal URI into a shared set and wakes the thread;
 * both getInternalUrl variants skip URIs in that set. About once a minute the thread probes each
 * URI in the set with a GET and removes those that answer 200; destroy interrupts it.
 */
package com.jaltatia.nbu.common.cloud.monitor.impl;

import com.jaltatia.nbu.common.cloud.monitor.RegionUrlMonitor;
import com.jaltatia.nbu.common.cloud.monitor.TpCloudUrlDO;
import com.jaltatia.nbu.common.httpclient.request.HttpRequestBuilder;
import com.jaltatia.nbu.common.httpclient.request.sync.SyncHttpClient;
import com.jaltatia.nbu.common.httpclient.response.sync.impl.SimpleSyncResponseHandlerImpl;
import com.jaltatia.nbu.common.utils.CollectionUtil;

import java.net.URI;
import java.net.URISyntaxException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.Set;

import lombok.extern.slf4j.Slf4j;

import org.apache.http.HttpStatus;
import org.apache.http.client.methods.HttpUriRequest;
import org.apache.http.client.utils.URIBuilder;

/**
 * RegionUrlMonitorImpl 将云端域名解析为内网的URL
 */
@Slf4j
@Deprecated
public class RegionUrlMonitorImpl implements RegionUrlMonitor {
    private SyncHttpClient syncHttpClient;
    private List<TpCloudUrlDO> tpCloudUrlDOs;


    /**
     * 域名与内网IP的映射关系<br>
     * 主机名与内部URI的映射
     */
    private final Map<String, URI> internalUrlMap;

    /**
     * 不能访问的URL集合
     */
    private final Set<String> unreachableInternalUrlSet;

    /**
     * 项目名与URI的映射
     */
    private final Map<String, URI> projectHostMap;

    /**
     * 定义一个后台监控线程
     */
    private MonitorThread monitorThread;


    /**
     * 构造函数
     *
     * @param syncHttpClient 同步HTTP访问类
     * @param tpCloudUrlDOs  云端URL信息类
     */
    public RegionUrlMonitorImpl(SyncHttpClient syncHttpClient, List<TpCloudUrlDO> tpCloudUrlDOs) {
        log.warn("RegionUrlMonitor is Deprecated, it will be removed in future.");
        this.syncHttpClient = syncHttpClient;
        // A null list becomes an empty one, so init builds empty maps but still starts the monitor
        // thread, and every lookup returns its input URL.
        this.tpCloudUrlDOs = (tpCloudUrlDOs == null) ? new ArrayList<>() : tpCloudUrlDOs;

        internalUrlMap = new HashMap<>();
        projectHostMap = new HashMap<>();
        unreachableInternalUrlSet = Collections.synchronizedSet(new HashSet<>());


        // Must come after the maps and the set are created, because init fills them and the thread
        // it starts reads the set at once.
        init();
    }

    private void init() {
        log.trace("Init RegionUrlMonitor");

        try {
            for (TpCloudUrlDO tpCloudUrlDO : tpCloudUrlDOs) {
                for (String projectHostname : tpCloudUrlDO.getProjectHostnames()) {
                    /**
                     * 有些域名没有server URL
                     */
                    List<String> serverUrls = tpCloudUrlDO.getServerUrls();
                    if (!CollectionUtil.isEmpty(serverUrls)) {
                        projectHostMap.put(projectHostname, getURIByUrl(serverUrls.get(0)));
                    }
                }

                if (CollectionUtil.isEmpty(tpCloudUrlDO.getServerUrls())) {
                    continue;
                }
                for (String serverUrl : tpCloudUrlDO.getServerUrls()) {
                    /**
                     * 建立 域名/主机名 与 原始URI/内部URI 的映射关系
                     */
                    URI internalURI = getURIByUrl(tpCloudUrlDO.getInternalServerUrl());
                    // Every server host of a group maps to the same internal URI; if two groups
                    // list the same host, the later group's internal URI replaces the earlier one.
                    internalUrlMap.put(getURIByUrl(serverUrl).getHost(), internalURI);
                }
            }

        } catch (URISyntaxException e) {
            // A malformed URL ends the whole loop, so later groups are not mapped, but the entries
            // made so far remain and the thread still starts.
            log.error(e.toString(), e);
        }

        /**
         * 启动后台监测线程
         */
        monitorThread = new MonitorThread();
        monitorThread.start();
    }

    @Override
    public void destroy() {
        if (null != monitorThread) {
            // The interrupt makes the thread's sleep or wait throw InterruptedException, which is
            // the only way its loop ends.
            monitorThread.interrupt();
        }
    }


    /**
     * Any exception from the request, including a 500 ms connect or socket timeout, and any status
     * other than 200 count as unreachable; a null or empty URL returns false without sending
     * anything.
     */
    private boolean isReachable(String url) {
        if (url == null || url.equals("")) {
            return false;
        }

        HttpUriRequest request = HttpRequestBuilder.create(url).get()
                .connectTimeoutMs(500)
                .socketTimeoutMs(500)
                .build();

        SimpleSyncResponseHandlerImpl responseHandler = new SimpleSyncResponseHandlerImpl();

        try {
            syncHttpClient.execute(request, responseHandler);
        } catch (Exception e) {
            log.debug("Check {} failed ({})", url, e.toString());
            return false;
        }

        int statusCode = responseHandler.getStatusCode();

        if (HttpStatus.SC_OK != statusCode) {
            log.warn("Check {} failed, status code is {}", url, String.valueOf(statusCode));
            return false;
        }

        return true;
    }

    /**
     * Keeps only the scheme and host and drops port, path and query, so internal URIs compare and
     * rewrite by scheme and host alone.
     */
    private URI getURIByUrl(String url) throws URISyntaxException {
        URIBuilder parsed = new URIBuilder(url);
        return new URIBuilder().setScheme(parsed.getScheme()).setHost(parsed.getHost()).build();
    }

    @Override
    public void addUnreachableUrl(String url) {
        for (Map.Entry<String, URI> entry : internalUrlMap.entrySet()) {
            String internalUrl = entry.getValue().toString();
            if (url.contains(internalUrl)) {
                synchronized (unreachableInternalUrlSet) {
                    if (!unreachableInternalUrlSet.contains(internalUrl)) {
                        log.warn("Add {} -> {} into 'unreachableInternalUrlSet'", url, internalUrl);
                        unreachableInternalUrlSet.add(internalUrl);
                        unreachableInternalUrlSet.notifyAll();
                    }
                }
                return;
            }
        }
    }

    @Override
    public String getInternalUrl(String url) {
        try {
            URIBuilder uriBuilder = new URIBuilder(url);
            String host = uriBuilder.getHost();

            // Hosts that appear in no group come back unchanged.
            if (!internalUrlMap.containsKey(host)) {
                return url;
            }

            URI internalUri = internalUrlMap.get(host);
            if (unreachableInternalUrlSet.contains(internalUri.toString())) {
                return url;
            }

            log.trace("Get {} -> {}", host, internalUri);
            return uriBuilder.setScheme(internalUri.getScheme()).setHost(internalUri.getHost()).build().toString();
        } catch (URISyntaxException e) {
            log.error("Invalid url {}", url, e);
            return url;
        }
    }

    @Override
    public String getInternalUrl(String url, String projectHostname) {
        // Without a project hostname this behaves exactly like the host-based lookup.
        if (projectHostname == null) {
            return getInternalUrl(url);
        }

        if (projectHostMap.containsKey(projectHostname)) {
            try {

                URIBuilder uriBuilder = new URIBuilder(url);

                URI serverUri = projectHostMap.get(projectHostname);
                URI internalUri = internalUrlMap.get(serverUri.getHost());
                if (null != internalUri
                        && !unreachableInternalUrlSet.contains(internalUri.toString())) {
                    log.trace("Get project {} -> {}", projectHostname, internalUri);
                    return uriBuilder.setScheme(internalUri.getScheme()).setHost(internalUri.getHost()).build().toString();
                } else {
                    return uriBuilder.setScheme(serverUri.getScheme()).setHost(serverUri.getHost()).build().toString();
                }
            } catch (URISyntaxException e) {
                log.error("Invalid url {}", url, e);
            }
        }

        // Reached when the project hostname has no entry or url could not be parsed, and then
        // falls back to rewriting by the host of url.
        log.warn("Cannot find host {}. Use default url {}.", projectHostname, url);
        return getInternalUrl(url);
    }


    /**
     * A non-static inner thread, so it shares unreachableInternalUrlSet with the outer instance
     * and uses its lock.
     */
    class MonitorThread extends Thread {
        /**
         * A snapshot of the set taken under the lock, so that the slow HTTP probes run without
         * holding it.
         */
        LinkedList<String> urlCheckQueue;
        final int POLL_FOR_STOP_INTERVAL_MS = 5000;
        final int SLEEP_INTERVAL_MS = 60000;

        public MonitorThread() {
            urlCheckQueue = new LinkedList<>();
        }

        @Override
        public void run() {
            log.trace("MonitorThread {} started", this.getName());
            try {
                while (true) {
                    // Each cycle sleeps first, so a marked URI is probed no sooner than about a
                    // minute after the thread starts.
                    sleep(SLEEP_INTERVAL_MS);

                    // 清除URL队列中的残留
                    urlCheckQueue.clear();

                    // 取出所有待检测的URL
                    synchronized (unreachableInternalUrlSet) {
                        // 给一个检查一次的机会
                        if (0 == unreachableInternalUrlSet.size()) {
                            // wait releases the lock, so addUnreachableUrl can add a URI and wake
                            // the thread early; after 5 s with nothing added, the copy below is
                            // empty and the cycle only sleeps again.
                            unreachableInternalUrlSet.wait(POLL_FOR_STOP_INTERVAL_MS);
                        }

                        // 复制到检查队列
                        Iterator<String> iter = unreachableInternalUrlSet.iterator();
                        while (iter.hasNext()) {
                            String url = iter.next();
                            urlCheckQueue.add(url);
                        }
                    }

                    // A URI that fails again stays in the set, so lookups keep bypassing it until
                    // a later cycle gets a 200.
                    for (String url : urlCheckQueue) {
                        if (isReachable(url)) {
                            log.warn("Remove {} form 'unreachableInternalUrlSet'", url);
                            synchronized (unreachableInternalUrlSet) {
                                unreachableInternalUrlSet.remove(url);
                            }
                        }
                    }
                }
            } catch (InterruptedException e) {
                // The loop has no other exit; after an interrupt, URIs left in the set are never
                // probed again.
                log.warn("MonitorThread {} is interrupted", this.getName());
            }
            log.error("MonitorThread {} stopped", this.getName());
        }
    }
}
