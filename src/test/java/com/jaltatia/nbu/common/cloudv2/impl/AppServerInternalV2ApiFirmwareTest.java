/*
 * Checks the firmware queries of AppServerInternalV2ApiImpl against canned replies, asserting both
 * the parsed responses and the recorded request bodies. One client, built in start with the stub's
 * secret, serves both tests. The second test covers splitting on the client side: a long query
 * list goes out as several requests to eap/batchGetIntlFwList, and their results are joined into
 * one list.
 */
package com.jaltatia.nbu.common.cloudv2.impl;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.jaltatia.nbu.common.StandInTest;
import com.jaltatia.nbu.common.cloudv2.EAPIntlFwQuery;
import com.jaltatia.nbu.common.cloudv2.entity.DeviceFwInfo;
import com.jaltatia.nbu.common.cloudv2.entity.EAPFwInfo;
import com.jaltatia.nbu.common.cloudv2.entity.request.BatchGetAvailableFwChannelsReq;
import com.jaltatia.nbu.common.cloudv2.entity.request.BatchGetSecureFwListReq;
import com.jaltatia.nbu.common.cloudv2.entity.request.GetEapFwInfoListReq;
import com.jaltatia.nbu.common.cloudv2.entity.response.CheckFwUpdateStatusResp;
import com.jaltatia.nbu.common.cloudv2.entity.response.GetEapFwInfoListResp;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

import org.json.JSONObject;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

import standin.StandInCloud;

class AppServerInternalV2ApiFirmwareTest extends StandInTest {

    private static final String I = "/api/v2/internal/";
    private static AppServerInternalV2ApiImpl api;

    @BeforeAll
    static void start() throws Exception {
        startStandIn("ak-fw", "sk-fw");
        api = new AppServerInternalV2ApiImpl(platform("sk-fw"));
    }

    @Test
    void firmwareListsAndChecks() throws Exception {
        cloud.reply("batchGetIntlFwList", "{\"deviceList\":[{\"deviceId\":\"dev-1\",\"newestCanUpdateFwVer\":\"1.2.0\",\"errorCode\":\"0\"}]}");
        // The ids go in as a Set and are sent as the deviceIdList array; with a single id the
        // order of a Set plays no part.
        List<DeviceFwInfo> intl = api.batchGetIntlFwList(url, Set.of("dev-1"));
        assertEquals("1.2.0", intl.get(0).getNewestCanUpdateFwVer());
        assertEquals("dev-1", sent(I + "batchGetIntlFwList").getJSONArray("deviceIdList").get(0));

        cloud.reply("checkFwUpdateStatus", "{\"deviceList\":[{\"deviceId\":\"dev-1\",\"errorCode\":0,\"canUpdate\":true}]}");
        // Each id becomes an object with a deviceId field inside the deviceList array of the
        // request.
        CheckFwUpdateStatusResp status = api.checkFwUpdateStatus(url, List.of("dev-1"));
        assertTrue(status.getDeviceList().get(0).getCanUpdate());
        assertEquals("dev-1", sent(I + "checkFwUpdateStatus").getJSONArray("deviceList").getJSONObject(0).getString("deviceId"));

        cloud.reply("batchGetSecureFwList", "{\"fwList\":[{\"hwId\":\"hw-1\",\"fwVer\":\"3.0.0\"}]}");
        // The query sets only hwId and oemId, yet the body checked below carries locale en_US, so
        // that value is filled in before sending.
        BatchGetSecureFwListReq secure = new BatchGetSecureFwListReq();
        secure.setBizId("biz-1");
        secure.setQueryList(List.of(BatchGetSecureFwListReq.Query.builder().hwId("hw-1").oemId("oem-1").build()));
        assertEquals("3.0.0", api.batchGetSecureFwList(url, secure).getFwList().get(0).getFwVer());
        JSONObject body = sent(I + "batchGetSecureFwList");
        assertEquals("biz-1", body.getString("bizId"));
        assertEquals("hw-1", body.getJSONArray("queryList").getJSONObject(0).getString("hwId"));
        assertEquals("en_US", body.getJSONArray("queryList").getJSONObject(0).getString("locale"));

        cloud.reply("batchGetAvailableFwChannels", "{\"channelList\":[{\"hwId\":\"hw-1\",\"stable\":[{\"fwVer\":\"3.1.0\"}]}]}");
        BatchGetAvailableFwChannelsReq channels = new BatchGetAvailableFwChannelsReq();
        channels.setBizId("biz-1");
        channels.setQueryList(List.of(BatchGetAvailableFwChannelsReq.Query.builder().hwId("hw-1").deviceId("dev-1").build(),
                BatchGetAvailableFwChannelsReq.Query.builder().hwId("hw-2").deviceId("dev-2").build()));
        assertEquals("3.1.0", api.batchGetAvailableFwChannels(url, channels).getChannelList().get(0).getStable().get(0).getFwVer());
        body = sent(I + "batchGetAvailableFwChannels");
        assertEquals("biz-1", body.getString("bizId"));
        assertEquals(2, body.getJSONArray("queryList").length());
        // Both queries must appear in the order given, and each one gets its own en_US locale, not
        // just the first.
        for (int i = 0; i < 2; i++) {
            JSONObject query = body.getJSONArray("queryList").getJSONObject(i);
            assertEquals("hw-" + (i + 1), query.getString("hwId"));
            assertEquals("dev-" + (i + 1), query.getString("deviceId"));
            assertEquals("en_US", query.getString("locale"));
        }

        // The reply is cut to the requested page by the stand-in; the call stays on the plain internal path.
        cloud.reply("getEapFwInfoList", "{\"fwList\":[{\"fwVer\":\"4.0.0\"},{\"fwVer\":\"4.1.0\"}],\"hasNext\":true,\"totalSize\":2}");
        // Index 1 with limit 1 leaves the second of the two entries, 4.1.0, while totalSize keeps
        // 2.
        GetEapFwInfoListResp eap = api.getEapFwInfoList(url, GetEapFwInfoListReq.builder().hwId("hw-1").index(1).limit(1).build());
        assertEquals("4.1.0", eap.getFwList().get(0).getFwVer());
        assertEquals(2, eap.getTotalSize());
        body = sent(I + "getEapFwInfoList");
        assertEquals("hw-1", body.getString("hwId"));
        // customPath must not show up as a field of the JSON body.
        assertFalse(body.has("customPath"));
    }

    @Test
    void eapIntlFwListSendsChunksOfTwentyAndJoinsResults() throws Exception {
        cloud.reply("batchGetIntlFwList", "{\"fwList\":[{\"hwId\":\"hw-1\",\"fwVer\":\"2.0.0\"}]}");
        List<EAPIntlFwQuery> queries = new ArrayList<>();
        // 45 queries in chunks of 20 give three requests of 20, 20 and 5; the third chunk starts
        // at the 41st query, hw-40.
        for (int i = 0; i < 45; i++) {
            queries.add(new EAPIntlFwQuery("hw-" + i, "oem-1", "1.0.0"));
        }
        // Clearing after the reply is registered leaves only the chunk requests in the log; that
        // single reply answers all three of them.
        cloud.clearRequests();
        List<EAPFwInfo> result = api.batchGetEAPIntlFwList(url, queries);
        // Each reply holds one entry, so the joined result has three, one per request, in send
        // order.
        assertEquals(3, result.size());
        assertEquals("2.0.0", result.get(2).getFwVer());
        List<StandInCloud.Recorded> sent = cloud.requests();
        assertEquals(3, sent.size());
        int[] sizes = {20, 20, 5};
        for (int i = 0; i < 3; i++) {
            assertEquals(I + "eap/batchGetIntlFwList", sent.get(i).path());
            assertEquals(sizes[i], new JSONObject(sent.get(i).body()).getJSONArray("queryList").length());
        }
        assertEquals("hw-40", new JSONObject(sent.get(2).body()).getJSONArray("queryList").getJSONObject(0).getString("hwId"));
    }
}
