/*
 * Checks that the internal sharing client turns typed request builders into JSON bodies and maps
 * canned JSON replies back onto typed responses. Each step primes a reply for one endpoint name
 * with cloud.reply, calls the matching client method against url, and asserts fields of the parsed
 * response. It then reads the recorded request body with sent at the prefixed path to check what
 * went over the wire. The client is built once for the class, so both tests share one signing
 * secret and one test server.
 */
package com.jaltatia.nbu.common.cloudv2.impl;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.jaltatia.nbu.common.StandInTest;
import com.jaltatia.nbu.common.cloudv2.entity.DeviceOwnerInfo;
import com.jaltatia.nbu.common.cloudv2.entity.request.AbandonDeviceUserRoleReq;
import com.jaltatia.nbu.common.cloudv2.entity.request.BatchGetDeviceOwnerAccountInfoReq;
import com.jaltatia.nbu.common.cloudv2.entity.request.BatchGetDeviceUserInfoReq;
import com.jaltatia.nbu.common.cloudv2.entity.request.CancelDeviceShareReq;
import com.jaltatia.nbu.common.cloudv2.entity.request.CheckShareBlacklistReq;
import com.jaltatia.nbu.common.cloudv2.entity.request.GetDeviceShareCountReq;
import com.jaltatia.nbu.common.cloudv2.entity.request.GetDeviceShareInfoByPageReq;
import com.jaltatia.nbu.common.cloudv2.entity.request.GetDeviceShareInfoByShareIdReq;
import com.jaltatia.nbu.common.cloudv2.entity.request.GetFollowDeviceUsersReq;
import com.jaltatia.nbu.common.cloudv2.entity.response.BatchGetDeviceUserInfoResp;
import com.jaltatia.nbu.common.cloudv2.entity.response.GetDeviceShareInfoByPageResp;

import java.util.List;

import org.json.JSONObject;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

/** Device sharing, the share blacklist, and device users and owners. */
class AppServerInternalV2ApiSharingTest extends StandInTest {

    /**
     * Recorded request bodies are looked up under this prefix plus the endpoint name, while
     * cloud.reply is keyed by the bare name, so a renamed endpoint needs both sides changed.
     */
    private static final String P = "/api/v2/internal/";
    private static AppServerInternalV2ApiImpl api;

    @BeforeAll
    static void start() throws Exception {
        // The secret registered here must equal the one handed to platform on the next line for
        // the signed requests to be accepted.
        startStandIn("ak-sharing", "sk-sharing");
        api = new AppServerInternalV2ApiImpl(platform("sk-sharing"));
    }

    @Test
    void sharing() throws Exception {
        cloud.reply("getDeviceShareInfoByShareId",
                "{\"shareId\":\"sh-1\",\"deviceId\":\"dev-1\",\"isExpired\":false,\"shareCreatedTime\":1700000000000}");
        var one = api.getDeviceShareInfoByShareId(url, GetDeviceShareInfoByShareIdReq.builder().shareId("sh-1").build());
        assertEquals("dev-1", one.getDeviceId());
        assertFalse(one.getIsExpired());
        // 1700000000000 is above the int maximum of 2147483647, so the created time is held as a
        // long and compared with an L literal.
        assertEquals(1700000000000L, one.getShareCreatedTime());
        assertEquals("sh-1", sent(P + "getDeviceShareInfoByShareId").getString("shareId"));

        cloud.reply("getDeviceShareInfoByPage", "{\"total\":3,\"currentIndex\":1,"
                + "\"shareList\":[{\"shareId\":\"a\"},{\"shareId\":\"b\"},{\"shareId\":\"c\"}]}");
        // With index 1 and limit 2 over the three replied entries a, b and c, the assertions
        // expect only b and c back, while total still reports 3 from the reply.
        GetDeviceShareInfoByPageResp page = api.getDeviceShareInfoByPage(url,
                GetDeviceShareInfoByPageReq.builder().index(1).limit(2).deviceId("dev-1").build());
        assertEquals(3, page.getTotal());
        assertEquals(List.of("b", "c"), page.getShareList().stream().map(s -> s.getShareId()).toList());
        assertEquals("dev-1", sent(P + "getDeviceShareInfoByPage").getString("deviceId"));

        cloud.reply("cancelDeviceShare", "{\"cancelList\":[{\"shareId\":\"sh-1\",\"errorCode\":0,"
                + "\"followShareList\":[{\"shareId\":\"sh-2\",\"errorCode\":-1}]}]}");
        var cancel = api.cancelDeviceShare(url, CancelDeviceShareReq.builder().ownerAccountId("acc-1")
                .shareList(List.of(CancelDeviceShareReq.ShareInfo.builder().shareId("sh-1").build())).build());
        // A nonzero errorCode nested two levels deep, inside followShareList, comes back as data
        // and does not make the call throw.
        assertEquals(-1, cancel.getCancelList().get(0).getFollowShareList().get(0).getErrorCode());
        assertEquals("sh-1", sent(P + "cancelDeviceShare").getJSONArray("shareList").getJSONObject(0).getString("shareId"));

        // The count request's written defaults (both switches on) reach the wire from the builder.
        cloud.reply("getDeviceShareCount", "{\"totalNum\":5}");
        assertEquals(5, api.getDeviceShareCount(url, GetDeviceShareCountReq.builder().accountId("acc-1").build())
                .getTotalNum());
        JSONObject body = sent(P + "getDeviceShareCount");
        assertTrue(body.getBoolean("needExpiredInfo"));
        assertTrue(body.getBoolean("needCheckBlackList"));

        cloud.reply("checkShareBlacklist", "{\"status\":true}");
        assertTrue(api.checkShareBlacklist(url, CheckShareBlacklistReq.builder().ownerUserName("gus")
                .sharerUserName("hal").build()).isStatus());
        assertEquals("hal", sent(P + "checkShareBlacklist").getString("sharerUserName"));
    }

    @Test
    void deviceUsersAndOwners() throws Exception {
        cloud.reply("abandonDeviceUserRole", "{}");
        AbandonDeviceUserRoleReq abandon = AbandonDeviceUserRoleReq.builder().deviceIdList(List.of("dev-1"))
                .accountId("acc-2").build();
        // Even with customPath set to "other", the request is expected at the eap/ path, and the
        // assertion below requires the field to stay out of the JSON body.
        abandon.setCustomPath("other");
        api.abandonDeviceUserRole(url, abandon);
        JSONObject body = sent(P + "eap/abandonDeviceUserRole");
        assertEquals("acc-2", body.getString("accountId"));
        assertFalse(body.has("customPath"));

        cloud.reply("getOwnerInfoByDeviceToken", "{\"accountId\":\"acc-o\",\"cloudUserName\":\"ivy@example.test\"}");
        // This method takes three plain strings rather than a request object; the checks below
        // confirm each lands in its own body field: deviceId, deviceToken, serviceId.
        DeviceOwnerInfo owner = api.getOwnerInfoByDeviceToken(url, "dev-1", "dtok-1", "svc-1");
        assertEquals("acc-o", owner.getAccountId());
        assertEquals("ivy@example.test", owner.getCloudUserName());
        body = sent(P + "getOwnerInfoByDeviceToken");
        assertEquals("dev-1", body.getString("deviceId"));
        assertEquals("dtok-1", body.getString("deviceToken"));
        assertEquals("svc-1", body.getString("serviceId"));

        // The reply's map is keyed by device id, and each key holds a list of follower entries.
        cloud.reply("getFollowDeviceUsers", "{\"followDeviceUserInfoMap\":{\"dev-1\":[{\"userAccountId\":\"acc-f\"}]}}");
        var follow = api.getFollowDeviceUsers(url, GetFollowDeviceUsersReq.builder().deviceIdList(List.of("dev-1")).build());
        assertEquals("acc-f", follow.getFollowDeviceUserInfoMap().get("dev-1").get(0).getUserAccountId());
        assertEquals("dev-1", sent(P + "getFollowDeviceUsers").getJSONArray("deviceIdList").getString(0));

        cloud.reply("batchGetDeviceOwnerAccountInfo", "{\"deviceResultList\":[{\"deviceId\":\"dev-1\",\"errorCode\":0,"
                + "\"ownerUserInfo\":{\"accountId\":\"acc-o\",\"userDetail\":{\"nickname\":\"Ivy\"}}}]}");
        var owners = api.batchGetDeviceOwnerAccountInfo(url, BatchGetDeviceOwnerAccountInfoReq.builder()
                .deviceIdList(List.of("dev-1")).needUserDetailInfo(true).build());
        // Reading the nickname proves the nested ownerUserInfo and userDetail objects are parsed,
        // not just the top-level result list.
        assertEquals("Ivy", owners.getDeviceResultList().get(0).getOwnerUserInfo().getUserDetail().getNickname());
        assertTrue(sent(P + "batchGetDeviceOwnerAccountInfo").getBoolean("needUserDetailInfo"));

        cloud.reply("batchGetDeviceUserInfo", "{\"deviceResultList\":[{\"deviceId\":\"dev-1\",\"errorCode\":0,"
                + "\"userList\":[{\"cloudUserName\":\"jon\",\"role\":1,\"bindingTime\":1700000000000}]}]}");
        BatchGetDeviceUserInfoResp users = api.batchGetDeviceUserInfo(url, BatchGetDeviceUserInfoReq.builder()
                .deviceIdList(List.of("dev-1")).build());
        BatchGetDeviceUserInfoResp.DeviceResult result = users.getDeviceResultList().get(0);
        assertEquals("dev-1", result.getDeviceId());
        assertEquals("jon", result.getUserList().get(0).getCloudUserName());
        // role arrives as a JSON number and is compared as an int.
        assertEquals(1, result.getUserList().get(0).getRole());
        assertEquals("dev-1", sent(P + "batchGetDeviceUserInfo").getJSONArray("deviceIdList").getString(0));
    }
}
