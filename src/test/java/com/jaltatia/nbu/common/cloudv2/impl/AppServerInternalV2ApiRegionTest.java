/*
 * Covers the region and service-URL lookups of AppServerInternalV2ApiImpl against canned replies.
 * Besides the body, each request's query string is checked through the two-argument sent helper.
 * Plain calls must send no query string, and the overloads taking a brand must add it as a brand
 * parameter on the same path. The last test checks the service-URL cache. It answers from memory
 * while an entry's expireTimestamp lies in the future and asks the cloud again once that time has
 * passed.
 */
package com.jaltatia.nbu.common.cloudv2.impl;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.jaltatia.nbu.common.StandInTest;
import com.jaltatia.nbu.common.cloudv2.constant.Brand;
import com.jaltatia.nbu.common.cloudv2.entity.request.BatchGetAccountRegionCodeByCloudUserNameReq;
import com.jaltatia.nbu.common.cloudv2.entity.request.BatchGetAccountRegionCodeByIdReq;
import com.jaltatia.nbu.common.cloudv2.entity.request.BatchGetAccountStorageRegionByCloudUserNameReq;
import com.jaltatia.nbu.common.cloudv2.entity.request.BatchGetAccountStorageRegionByIdReq;
import com.jaltatia.nbu.common.cloudv2.entity.request.BatchGetDeviceRegionCodeReq;
import com.jaltatia.nbu.common.cloudv2.entity.request.BatchGetDeviceStorageRegionInfoByMacReq;
import com.jaltatia.nbu.common.cloudv2.entity.request.BatchGetDeviceStorageRegionInfoReq;
import com.jaltatia.nbu.common.cloudv2.entity.request.BatchGetServiceRegion2ServiceUrlReq;
import com.jaltatia.nbu.common.cloudv2.entity.request.GetIpLocationReq;
import com.jaltatia.nbu.common.cloudv2.entity.request.RequestUrlReq;
import com.jaltatia.nbu.common.cloudv2.entity.response.BatchGetServiceRegion2ServiceUrlResp;

import java.util.List;

import org.json.JSONObject;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

class AppServerInternalV2ApiRegionTest extends StandInTest {

    /**
     * Most paths here extend this prefix, with account/ added for the IP region code; the IP
     * location endpoint uses /api/v2/tool/ instead.
     */
    private static final String I = "/api/v2/internal/";
    private static AppServerInternalV2ApiImpl api;

    @BeforeAll
    static void start() throws Exception {
        startStandIn("ak-region", "sk-region");
        api = new AppServerInternalV2ApiImpl(platform("sk-region"));
    }

    /** The last request's path and query; returns its body. */
    private static JSONObject sent(String path, String query) {
        JSONObject body = sent(path);
        // The query is compared as an exact string, so passing null demands that the request
        // carried no query string at all.
        assertEquals(query, last().query());
        return body;
    }

    @Test
    void regionCodes() throws Exception {
        cloud.reply("getAllRegionCodeInfo", "{\"regionCodeInfos\":[{\"regionName\":\"Atlantis\",\"regionCode\":\"AT\"}]}");
        assertEquals("AT", api.getAllRegionCodeInfo(url).getRegionCodeInfos().get(0).getRegionCode());
        // getAllRegionCodeInfo takes no request object, so its body must be an empty JSON object.
        assertTrue(sent(I + "getAllRegionCodeInfo", null).isEmpty());

        cloud.reply("getIpRegionCode", "{\"regionCode\":\"AT\"}");
        assertEquals("AT", api.getIpRegionCode(url).getRegionCode());
        // getIpRegionCode also sends an empty body, but under the account/ segment.
        assertTrue(sent(I + "account/getIpRegionCode", null).isEmpty());

        cloud.reply("getIpLocation", "{\"city\":\"Springfield\",\"regionCode\":\"AT\",\"ip\":\"192.0.2.7\"}");
        assertEquals("Springfield", api.getIpLocation(url, GetIpLocationReq.builder().ip("192.0.2.7").build()).getCity());
        // The IP location lookup leaves the internal prefix for the tool path.
        assertEquals("192.0.2.7", sent("/api/v2/tool/getIpLocation", null).getString("ip"));

        cloud.reply("batchGetDeviceRegionCode", "{\"deviceList\":[{\"deviceId\":\"dev-1\",\"regionCode\":\"AT\"}]}");
        assertEquals("AT", api.batchGetDeviceRegionCode(url, new BatchGetDeviceRegionCodeReq(List.of("dev-1")))
                .getDeviceList().get(0).getRegionCode());
        assertEquals("dev-1", sent(I + "batchGetDeviceRegionCode", null).getJSONArray("deviceIdList").get(0));

        cloud.reply("batchGetAccountRegionCodeById", "{\"accountList\":[{\"accountId\":\"acc-1\",\"regionCode\":\"AT\"}]}");
        assertEquals("AT", api.batchGetAccountRegionCodeById(url, new BatchGetAccountRegionCodeByIdReq(List.of("acc-1")))
                .getAccountList().get(0).getRegionCode());
        assertEquals("acc-1", sent(I + "batchGetAccountRegionCodeById", null).getJSONArray("accountIdList").get(0));

        cloud.reply("batchGetAccountRegionCodeByCloudUserName",
                "{\"accountList\":[{\"cloudUserName\":\"ann@example.com\",\"regionCode\":\"AT\"}]}");
        assertEquals("AT", api.batchGetCloudUserNameRegionCodeById(url,
                new BatchGetAccountRegionCodeByCloudUserNameReq(List.of("ann@example.com"))).getAccountList().get(0).getRegionCode());
        // The user names go out as cloudUserNameList.
        assertEquals("ann@example.com", sent(I + "batchGetAccountRegionCodeByCloudUserName", null)
                .getJSONArray("cloudUserNameList").get(0));
    }

    @Test
    void storageRegionsWithAndWithoutBrand() throws Exception {
        cloud.reply("batchGetDeviceStorageRegionInfo", "{\"deviceList\":[{\"deviceId\":\"dev-1\",\"storageRegion\":\"eu\"}]}");
        BatchGetDeviceStorageRegionInfoReq byId = new BatchGetDeviceStorageRegionInfoReq(List.of("dev-1"));
        assertEquals("eu", api.batchGetDeviceStorageRegionInfo(url, byId).getDeviceList().get(0).getStorageRegion());
        assertEquals("dev-1", sent(I + "batchGetDeviceStorageRegionInfo", null).getJSONArray("deviceIdList").get(0));
        // The brand overload reuses the reply and the path; the only difference on the wire is the
        // query string holding the brand constant's name.
        assertEquals("eu", api.batchGetDeviceStorageRegionInfo(url, byId, Brand.TPLINK).getDeviceList().get(0).getStorageRegion());
        sent(I + "batchGetDeviceStorageRegionInfo", "brand=TPLINK");

        cloud.reply("batchGetDeviceStorageRegionInfoByMac", "{\"deviceList\":[{\"deviceMac\":\"00-00-5E-00-53-01\",\"storageRegion\":\"us\"}]}");
        BatchGetDeviceStorageRegionInfoByMacReq byMac = new BatchGetDeviceStorageRegionInfoByMacReq(List.of("00-00-5E-00-53-01"));
        assertEquals("us", api.batchGetDeviceStorageRegionInfoByMac(url, byMac).getDeviceList().get(0).getStorageRegion());
        assertEquals("00-00-5E-00-53-01", sent(I + "batchGetDeviceStorageRegionInfoByMac", null).getJSONArray("deviceMacList").get(0));
        // A different brand constant is used here, so this query check can't pass on a value left
        // over from the previous call.
        assertEquals("us", api.batchGetDeviceStorageRegionInfoByMac(url, byMac, Brand.MERCUSYS).getDeviceList().get(0).getStorageRegion());
        sent(I + "batchGetDeviceStorageRegionInfoByMac", "brand=MERCUSYS");

        cloud.reply("batchGetAccountStorageRegionById", "{\"accountList\":[{\"accountId\":\"acc-1\",\"storageRegion\":\"eu\"}]}");
        BatchGetAccountStorageRegionByIdReq accounts = new BatchGetAccountStorageRegionByIdReq(List.of("acc-1"));
        assertEquals("eu", api.batchGetAccountStorageRegionById(url, accounts).getAccountList().get(0).getStorageRegion());
        assertEquals("acc-1", sent(I + "batchGetAccountStorageRegionById", null).getJSONArray("accountIdList").get(0));
        // Account lookups by id and by user name follow the same pattern: no query string without
        // a brand, brand=<name> with one.
        assertEquals("eu", api.batchGetAccountStorageRegionById(url, accounts, Brand.TPLINK).getAccountList().get(0).getStorageRegion());
        sent(I + "batchGetAccountStorageRegionById", "brand=TPLINK");

        cloud.reply("batchGetAccountStorageRegionByCloudUserName",
                "{\"accountList\":[{\"cloudUserName\":\"ann@example.com\",\"storageRegion\":\"us\"}]}");
        BatchGetAccountStorageRegionByCloudUserNameReq names = new BatchGetAccountStorageRegionByCloudUserNameReq(List.of("ann@example.com"));
        assertEquals("us", api.batchGetAccountStorageRegionByCloudUserName(url, names).getAccountList().get(0).getStorageRegion());
        assertEquals("ann@example.com", sent(I + "batchGetAccountStorageRegionByCloudUserName", null)
                .getJSONArray("cloudUserNameList").get(0));
        assertEquals("us", api.batchGetAccountStorageRegionByCloudUserName(url, names, Brand.MERCUSYS)
                .getAccountList().get(0).getStorageRegion());
        sent(I + "batchGetAccountStorageRegionByCloudUserName", "brand=MERCUSYS");
    }

    @Test
    void serviceRegionsAndUrls() throws Exception {
        cloud.reply("getServiceRegion", "{\"serviceRegion\":\"eu-1\"}");
        // getServiceRegion builds the body from its two plain arguments, serviceId and regionCode.
        assertEquals("eu-1", api.getServiceRegion(url, "svc-a", "AT").getServiceRegion());
        JSONObject body = sent(I + "getServiceRegion", null);
        assertEquals("svc-a", body.getString("serviceId"));
        assertEquals("AT", body.getString("regionCode"));

        cloud.reply("getDeviceServiceUrl", "{\"regionCode\":\"AT\",\"serviceUrls\":{\"svc-a\":\"https://a.example.com\"}}");
        // A null service id list goes out as an empty serviceIds array.
        assertEquals("https://a.example.com", api.getDeviceServiceUrl(url, "dtok-1", "dev-1", null).getServiceUrls().get("svc-a"));
        body = sent(I + "getDeviceServiceUrl", null);
        assertEquals("dtok-1", body.getString("deviceToken"));
        assertTrue(body.getJSONArray("serviceIds").isEmpty());

        cloud.reply("getServiceUrl", "{\"serviceUrls\":{\"svc-a\":\"https://a.example.com\",\"svc-b\":\"https://b.example.com\"}}");
        // The list overload returns the whole serviceUrls map, and with two ids the request
        // carries both.
        assertEquals("https://b.example.com", api.getServiceUrl(url, "AT", List.of("svc-a", "svc-b")).getServiceUrls().get("svc-b"));
        assertEquals(2, sent(I + "getServiceUrl", null).getJSONArray("serviceIds").length());
        // The single-id overload returns the URL string for that id, read from the reply's
        // serviceUrls, and sends only that id.
        assertEquals("https://a.example.com", api.getServiceUrl(url, "AT", "svc-a"));
        assertEquals("svc-a", sent(I + "getServiceUrl", null).getJSONArray("serviceIds").get(0));
        // svc-x isn't a key in the reply, so the single-id overload yields null rather than
        // throwing.
        assertNull(api.getServiceUrl(url, "AT", "svc-x"));

        // expireTimestamp is in milliseconds like currentTimeMillis; adding 600000 puts it ten
        // minutes ahead.
        cloud.reply("batchGetServiceRegion2ServiceUrl", "{\"serviceList\":[{\"serviceId\":\"svc-a\",\"expireTimestamp\":"
                + (System.currentTimeMillis() + 600_000) + ",\"region2ServiceUrlList\":[{\"serviceRegion\":\"eu-1\","
                + "\"serviceUrl\":\"https://a.example.com\",\"regionCodeList\":[\"AT\"]}]}]}");
        BatchGetServiceRegion2ServiceUrlReq req = new BatchGetServiceRegion2ServiceUrlReq(List.of("svc-a"));
        assertEquals("https://a.example.com", api.batchGetServiceRegion2ServiceUrl(url, req)
                .getServiceList().get(0).getRegion2ServiceUrlList().get(0).getServiceUrl());
        assertEquals("svc-a", sent(I + "batchGetServiceRegion2ServiceUrl", null).getJSONArray("serviceIdList").get(0));

        cloud.reply("requestUrl", "{\"relayUrl\":\"relay.example.com\",\"stunUrl\":\"stun.example.com\"}");
        // requestUrl returns relay and STUN addresses; the type argument is sent as given.
        assertEquals("stun.example.com", api.requestUrl(url, RequestUrlReq.builder().type("relay").build()).getStunUrl());
        assertEquals("relay", sent(I + "requestUrl", null).getString("type"));
    }

    @Test
    void serviceUrlCacheAnswersUnexpiredEntriesWithoutRequest() throws Exception {
        long now = System.currentTimeMillis();
        // svc-fresh expires 600000 ms from now and svc-stale expired 1000 ms ago, so only
        // svc-fresh can be answered from the cache.
        cloud.reply("batchGetServiceRegion2ServiceUrl", "{\"serviceList\":[{\"serviceId\":\"svc-fresh\",\"expireTimestamp\":"
                + (now + 600_000) + "},{\"serviceId\":\"svc-stale\",\"expireTimestamp\":" + (now - 1000) + "}]}");
        AppServerInternalV2ApiImpl cached = new AppServerInternalV2ApiImpl(platform("sk-region"));
        // Clearing the log after the client is built makes the counts below cover only the cache
        // calls.
        cloud.clearRequests();
        BatchGetServiceRegion2ServiceUrlResp first = cached.batchGetServiceRegion2ServiceUrlCache(url,
                new BatchGetServiceRegion2ServiceUrlReq(List.of("svc-fresh")));
        BatchGetServiceRegion2ServiceUrlResp second = cached.batchGetServiceRegion2ServiceUrlCache(url,
                new BatchGetServiceRegion2ServiceUrlReq(List.of("svc-fresh")));
        // Two calls for svc-fresh produced one request, so the second was answered without
        // contacting the cloud.
        assertEquals(1, cloud.requests().size());
        assertEquals("svc-fresh", second.getServiceList().get(0).getServiceId());
        // The first call returns the reply as received, both entries included, even though only
        // svc-fresh was asked for.
        assertEquals(2, first.getServiceList().size());

        // An entry past its expireTimestamp is fetched again.
        cached.batchGetServiceRegion2ServiceUrlCache(url, new BatchGetServiceRegion2ServiceUrlReq(List.of("svc-stale")));
        // The count rises to 2 for svc-stale, and that request names only svc-stale.
        assertEquals(2, cloud.requests().size());
        assertEquals("svc-stale", sent(I + "batchGetServiceRegion2ServiceUrl", null).getJSONArray("serviceIdList").get(0));
    }
}
