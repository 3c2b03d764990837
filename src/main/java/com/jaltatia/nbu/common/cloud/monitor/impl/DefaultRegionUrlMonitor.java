/*
 * Implements the region URL monitor as a pass-through: both lookups return the given URL
 * unchanged, a reported unreachable URL is only logged as a warning, and destroy does nothing.
 */
package com.jaltatia.nbu.common.cloud.monitor.impl;

import com.jaltatia.nbu.common.cloud.monitor.RegionUrlMonitor;

import lombok.extern.slf4j.Slf4j;

/**
 * Default monitor that keeps every URL unchanged and only logs unreachable URLs
 */
@Slf4j
public class DefaultRegionUrlMonitor implements RegionUrlMonitor {

    @Override
    public void destroy() {

    }


    @Override
    public void addUnreachableUrl(String url) {
        log.warn("unreachable url {}", url);
    }

    @Override
    public String getInternalUrl(String url) {
        return url;
    }

    @Override
    public String getInternalUrl(String url, String projectHostname) {
        return url;
    }

}
