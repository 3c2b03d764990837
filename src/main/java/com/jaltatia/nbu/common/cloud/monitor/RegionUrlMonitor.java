/*
 * Maps a public cloud URL to the internal address that serves it, and stops using an internal
 * address that a caller reported unreachable until it answers again.
 */
package com.jaltatia.nbu.common.cloud.monitor;

public interface RegionUrlMonitor {

    /**
     * Stops any background work; lookups still answer afterwards.
     */
    void destroy();

    /**
     * Reports that a request to {@code url} could not connect.
     */
    void addUnreachableUrl(String url);

    /**
     * @return the internal URL for {@code url}, or {@code url} itself when there is none or it is
     * unreachable
     */
    String getInternalUrl(String url);

    /**
     * Like {@link #getInternalUrl(String)}, but chooses the server by {@code projectHostname}
     * instead of by the host of {@code url}; a null or unknown project hostname falls back to it.
     */
    String getInternalUrl(String url, String projectHostname);
}
