/*
 * Tests AppServerInternalApiImpl against scripted replies from StandInTest. Each test first sets a
 * JSON result for a method name with cloud.reply and then calls the API with url. It then reads
 * the recorded request back through sent and last to check path, method, params, query and
 * headers. Most calls go to /internal, getDeviceUserInfoByDeviceId goes to /internal/iot, and
 * sendEmail goes to /internal/account. The last three tests map reply contents to failures: a
 * wrongly typed value raises JSONParseException, an absent field raises JSONParamMissException and
 * a negative error_code raises CloudException.
 */
package com.jaltatia.nbu.common.cloud.api.impl;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.jaltatia.nbu.common.StandInTest;
import com.jaltatia.nbu.common.cloud.entity.AccountInfo;
import com.jaltatia.nbu.common.cloud.entity.AppServerAsyncResponseHandler;
import com.jaltatia.nbu.common.cloud.entity.DeviceBasicInfo;
import com.jaltatia.nbu.common.cloud.entity.Device;
import com.jaltatia.nbu.common.cloud.entity.DeviceTokenRegionInfo;
import com.jaltatia.nbu.common.cloud.entity.DeviceUserInfoRes;
import com.jaltatia.nbu.common.cloud.entity.DeviceUserRoleRes;
import com.jaltatia.nbu.common.cloud.entity.PushDeviceMsgReq;
import com.jaltatia.nbu.common.cloud.entity.PushingInfo;
import com.jaltatia.nbu.common.cloud.entity.SubAccountEvtInfo;
import com.jaltatia.nbu.common.exception.CloudException;
import com.jaltatia.nbu.common.exception.JSONParamMissException;
import com.jaltatia.nbu.common.exception.JSONParseException;
import com.jaltatia.nbu.common.exception.WeakPasswordException;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

import org.json.JSONObject;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

class AppServerInternalApiImplTest extends StandInTest {

    private static AppServerInternalApiImpl api;

    @BeforeAll
    static void start() throws Exception {
        startStandIn("ak", "sk");
        // mgmt is passed to the constructor only after startStandIn has run.
        api = new AppServerInternalApiImpl(mgmt);
    }

    /** Checks the last request's path and method and returns its params. */
    private static JSONObject sent(String path, String method) {
        // The inherited sent(path) gives the recorded body for that path; this overload also
        // checks the envelope's method field and unwraps params, so callers compare only the
        // parameters.
        JSONObject body = sent(path);
        assertEquals(method, body.getString("method"));
        return body.getJSONObject("params");
    }

    /** A handler that queues each call it gets as text. */
    private static AppServerAsyncResponseHandler queueing(BlockingQueue<String> events) {
        // Each callback adds one line, so an async call that both completes and releases yields
        // two events, which take returns as a set because their order is not asserted.
        return new AppServerAsyncResponseHandler() {
            public void handleResult(JSONObject result) {
                events.add("result " + result);
            }

            public void handleException(Exception e) {
                events.add("exception " + e.getClass().getSimpleName());
            }

            public void releaseRequest(Long reqId) {
                events.add("release " + reqId);
            }
        };
    }

    /** Takes n events, then checks that no more come. */
    private static Set<String> take(BlockingQueue<String> events, int n) throws InterruptedException {
        List<String> got = new ArrayList<>();
        for (int i = 0; i < n; i++) {
            // Waits up to five seconds for each event; a null means fewer events arrived than
            // expected, and the message lists those that did.
            String e = events.poll(5, TimeUnit.SECONDS);
            assertTrue(e != null, "only " + got);
            got.add(e);
        }
        // The extra 300 ms poll fails the test if a callback fires more often than expected, such
        // as a second result or an unexpected release.
        assertNull(events.poll(300, TimeUnit.MILLISECONDS));
        // The set ignores arrival order; a duplicate event would collapse here and then fail the
        // equality with the expected set.
        return Set.copyOf(got);
    }

    @Test
    void tokenChecksAndAccountLookup() throws Exception {
        // The reply has email and nickname but no mobile, which comes back null, while a reply
        // with no email fails in missingRequiredFieldGivesJSONParamMissException.
        cloud.reply("getAccountInfoByToken", "{\"accountId\":\"acc-1\",\"email\":\"ann@example.test\",\"nickname\":\"Ann\"}");
        AccountInfo info = api.getAccountInfoByToken(url, "tok-1");
        assertEquals("acc-1", info.getAccountId());
        assertEquals("ann@example.test", info.getEmail());
        assertEquals("Ann", info.getNickname());
        assertNull(info.getMobile());
        assertEquals("tok-1", sent("/internal", "getAccountInfoByToken").getString("token"));
        // The token goes out twice, in params and as the token=... query, unlike getAccountToken
        // below, whose query is null.
        assertEquals("token=tok-1", last().query());
        assertTrue(last().headers().get("Content-Type").startsWith("application/json"));

        cloud.reply("verifyToken", "{}");
        api.verifyToken(url, "tok-2");
        assertEquals("tok-2", sent("/internal", "verifyToken").getString("token"));
        assertEquals("token=tok-2", last().query());

        cloud.reply("getAccountToken", "{\"accountToken\":\"at-9\"}");
        assertEquals("at-9", api.getAccountToken(url, "tok-3").getAccountToken());
        assertEquals("tok-3", sent("/internal", "getAccountToken").getString("token"));
        assertNull(last().query());
    }

    @Test
    void deviceTokenChecks() throws Exception {
        cloud.reply("checkDeviceToken", "{\"deviceId\":\"dev-1\"}");
        assertEquals("dev-1", api.checkDeviceToken(url, "dtok-1", "svc-1").getDeviceId());
        JSONObject p = sent("/internal", "checkDeviceToken");
        // Comparing the whole map proves that no params are sent beyond deviceToken and serviceId.
        assertEquals(Map.of("deviceToken", "dtok-1", "serviceId", "svc-1"), p.toMap());

        cloud.reply("checkDeviceTokenWithId", "{\"verifyUrl\":\"http://eu.example.test\",\"region\":\"eu\"}");
        DeviceTokenRegionInfo info = api.checkDeviceTokenWithId(url, "dtok-2", "dev-2", "svc-2");
        assertEquals("http://eu.example.test", info.getVerifyUrl());
        assertEquals("eu", info.getRegion());
        p = sent("/internal", "checkDeviceTokenWithId");
        assertEquals(Map.of("deviceToken", "dtok-2", "deviceId", "dev-2", "serviceId", "svc-2"), p.toMap());

        // A result with neither verifyUrl nor region falls back to the url passed in and the
        // region "unknown", whereas a reply with region but no verifyUrl fails later.
        cloud.reply("checkDeviceTokenWithId", "{\"error_code\":0}");
        info = api.checkDeviceTokenWithId(url, "dtok-2", "dev-2", "svc-2");
        assertEquals(url, info.getVerifyUrl());
        assertEquals("unknown", info.getRegion());
    }

    @Test
    void deviceInfo() throws Exception {
        cloud.reply("getDeviceInfo", "{\"deviceId\":\"dev-1\",\"deviceType\":\"FAKE.PLUG\",\"deviceName\":\"Plug\","
                + "\"status\":1,\"deviceMac\":\"00-00-5E-00-53-02\",\"deviceModel\":\"P1\",\"deviceHwVer\":\"2.0\","
                + "\"fwVer\":\"1.2.3 Build 20240101 Rel. 1\",\"appServerUrl\":\"http://app.example.test\","
                + "\"oemId\":\"oem-1\",\"hwId\":\"hw-1\"}");
        Device d = api.getDeviceInfo(url, "dev-1");
        assertEquals("dev-1", sent("/internal", "getDeviceInfo").getString("deviceId"));
        assertEquals("Plug", d.getDeviceName());
        assertEquals("2.0", d.getHwVer());
        assertEquals("hw-1", d.getHwId());
        // The expected number puts 1, 2 and 3 from "1.2.3" into six-digit groups: 1, 000002,
        // 000003.
        assertEquals(1_000_002_000_003L, d.getFwVerNum());
        // The reply has no fwId key, so it stays null.
        assertNull(d.getFwId());
        assertFalse(d.isSameRegion());
        assertEquals(1, d.getRegionFlag());
        assertTrue(d.isAdmin());

        cloud.reply("getDeviceBasicInfo", "{\"hwId\":\"hw-1\",\"deviceType\":\"FAKE.PLUG\"}");
        DeviceBasicInfo basic = api.getDeviceBasicInfo(url, "dev-1");
        assertEquals("dev-1", sent("/internal", "getDeviceBasicInfo").getString("deviceId"));
        assertEquals("hw-1", basic.getHwId());
        assertEquals("FAKE.PLUG", basic.getDeviceType());
        // Absent oemId and fwVersion come back as empty strings, not null, unlike fwId from
        // getDeviceInfo.
        assertEquals("", basic.getOemId());
        assertEquals("", basic.getFwVersion());

        cloud.reply("getDeviceFirstOnboardTime", "{\"firstOnboardTime\":\"2024-01-01 08:00:00\"}");
        assertEquals("2024-01-01 08:00:00", api.getDeviceFirstOnboardTime(url, "dev-1").getFirstOnboardTime());
        assertEquals("dev-1", sent("/internal", "getDeviceFirstOnboardTime").getString("deviceId"));

        cloud.reply("getDeviceBindStatInfo", "{\"firstBindTime\":\"2024-01-01\",\"lastBindTime\":\"2024-02-01\"}");
        assertEquals("2024-02-01", api.getDeviceBindStatInfo(url, "dev-1").getLastBindTime());
        assertEquals("dev-1", sent("/internal", "getDeviceBindStatInfo").getString("deviceId"));

        cloud.reply("checkBindStatus", "{}");
        api.checkBindStatus(url, "tok-1", "dev-1");
        assertEquals("dev-1", sent("/internal", "checkBindStatus").getString("deviceId"));
        // The token reaches this request as the token=tok-1 query, while deviceId goes in params.
        assertEquals("token=tok-1", last().query());
    }

    @Test
    void deviceUsers() throws Exception {
        // One reply body serves all three user-info calls, and kasaAccountId and authType pass
        // straight through to each list entry.
        String users = "{\"userList\":[{\"accountId\":\"acc-1\",\"role\":0,\"kasaAccountId\":\"k-1\",\"authType\":1}]}";
        cloud.reply("getDeviceUserInfo", users);
        List<DeviceUserInfoRes> list = api.getDeviceUserInfo(url, "dtok-1", "svc-1");
        assertEquals(Map.of("deviceToken", "dtok-1", "serviceId", "svc-1"), sent("/internal", "getDeviceUserInfo").toMap());
        assertEquals("k-1", list.get(0).getKasaAccountId());
        assertEquals(1, list.get(0).getAuthType());

        cloud.reply("getDeviceUserInfoByDeviceId", users);
        // This lookup goes to /internal/iot rather than /internal and sends the caller's address
        // as ip.
        list = api.getDeviceUserInfoByDeviceId(url, "dev-1", "192.0.2.1");
        assertEquals(Map.of("deviceId", "dev-1", "ip", "192.0.2.1"),
                sent("/internal/iot", "getDeviceUserInfoByDeviceId").toMap());
        assertEquals("acc-1", list.get(0).getAccountId());

        BlockingQueue<String> events = new LinkedBlockingQueue<>();
        // 7L comes back unchanged in releaseRequest, and the result event carries the whole reply
        // object, not just userList.
        api.getDeviceUserInfoByDeviceIdAsync(url, "dev-1", "192.0.2.1", 2000, 7L, queueing(events));
        assertEquals(Set.of("release 7", "result " + new JSONObject(users)), take(events, 2));
        // Checks that the async call used the same path and method as the blocking one.
        sent("/internal/iot", "getDeviceUserInfoByDeviceId");
        cloud.reply("getDeviceUserInfoByDeviceId", "{\"error_code\":-20571,\"msg\":\"device not found\"}");
        // With error_code set, the handler gets a CloudException instead of a result, and request
        // 8 is still released.
        api.getDeviceUserInfoByDeviceIdAsync(url, "dev-1", "192.0.2.1", 2000, 8L, queueing(events));
        assertEquals(Set.of("release 8", "exception CloudException"), take(events, 2));

        cloud.reply("getDevUserRoleByAccountId", "{\"role\":1,\"authType\":2}");
        DeviceUserRoleRes role = api.getDevUserRoleByAccountId(url, "acc-1", "dev-1");
        assertEquals(Map.of("accountId", "acc-1", "deviceId", "dev-1"),
                sent("/internal", "getDevUserRoleByAccountId").toMap());
        assertEquals(1, role.getRole());
        assertEquals(2, role.getAuthType());
    }

    @Test
    void accountEventSubscriptions() throws Exception {
        SubAccountEvtInfo sub = new SubAccountEvtInfo();
        sub.setAccountId("acc-1");
        sub.setEvents(List.of("deviceUnbind"));
        String reply = "{\"subscribeEvents\":[{\"accountId\":\"acc-1\",\"events\":[\"deviceUnbind\"],\"errorCode\":0}]}";
        cloud.reply("subscribeAccountEvents", reply);
        List<SubAccountEvtInfo> got = api.subscribeAccountEvents(url, List.of(sub));
        // Only accountId and events are sent; errorCode is read from the reply and is not written
        // into the request.
        assertEquals("[{\"accountId\":\"acc-1\",\"events\":[\"deviceUnbind\"]}]",
                sent("/internal", "subscribeAccountEvents").getJSONArray("subscriptions").toString());
        assertEquals(0, got.get(0).getErrorCode());
        assertEquals(List.of("deviceUnbind"), got.get(0).getEvents());

        cloud.reply("getSubscriptions", reply);
        got = api.getSubscriptions(url, List.of("acc-1", "acc-2"));
        assertEquals(List.of("acc-1", "acc-2"), sent("/internal", "getSubscriptions").getJSONArray("accountIds").toList());
        assertEquals("acc-1", got.get(0).getAccountId());
    }

    @Test
    void pushAndNotification() throws Exception {
        // Empty results are scripted once for all three push methods, because the calls below use
        // them several times.
        for (String m : List.of("pushForApps", "pushForAppsByAccountId", "pushDeviceMsg")) {
            cloud.reply(m, "{}");
        }
        JSONObject ios = new JSONObject().put("alert", "hi");
        // With null as the last argument, payload holds only the ios entry, as the map equality
        // below shows.
        api.pushForApps(url, List.of("ann@example.test"), List.of("app-a"), ios, null);
        JSONObject p = sent("/internal", "pushForApps");
        assertEquals(List.of("ann@example.test"), p.getJSONArray("cloudUserNames").toList());
        assertEquals(List.of("app-a"), p.getJSONArray("appTypes").toList());
        assertEquals(Map.of("ios", Map.of("alert", "hi")), p.getJSONObject("payload").toMap());

        JSONObject note = new JSONObject().put("channel", "c1");
        // androidMessage is sent as payload.android and androidNotification as
        // payload.androidNotification; the ios object is reused here as the Android body.
        api.pushForAppsByAccountId(url, PushingInfo.builder().accountIds(List.of("acc-1")).appTypes(List.of("app-a"))
                .timeToLive(60).retryLimit(2).androidMessage(ios).androidNotification(note).build());
        p = sent("/internal", "pushForAppsByAccountId");
        assertEquals(Map.of("android", Map.of("alert", "hi"), "androidNotification", Map.of("channel", "c1")),
                p.getJSONObject("payload").toMap());
        assertEquals(60, p.getLong("timeToLive"));
        assertEquals(2, p.getInt("retryLimit"));
        assertEquals(List.of("acc-1"), p.getJSONArray("accountIds").toList());

        PushDeviceMsgReq req = PushDeviceMsgReq.builder().ttl(30L).retryTimes(3).deviceId("dev-1").msgId("m-1")
                .msgType("alarm").timestamp(1700000000L).data(Map.of("level", 2)).content("c").title("t")
                .accountIds(List.of()).appTypes(List.of("app-a"))
                .authorizedAccounts(List.of(new PushDeviceMsgReq.AuthorizedInfo("acc-1", List.of("cat-1")))).build();
        api.pushDeviceMsg(url, req);
        p = sent("/internal", "pushDeviceMsg");
        assertEquals(Set.of("timeToLive", "retryLimit", "deviceId", "msgId", "msgType", "time", "data", "content",
                "title", "appTypes", "authorizedAccounts"), p.keySet());
        assertEquals(30, p.getLong("timeToLive"));
        assertEquals(3, p.getInt("retryLimit"));
        assertEquals(1700000000L, p.getLong("time"));
        assertEquals(Map.of("level", 2), p.getJSONObject("data").toMap());
        assertEquals(List.of(Map.of("accountId", "acc-1", "appCategories", List.of("cat-1"))),
                p.getJSONArray("authorizedAccounts").toList());

        BlockingQueue<String> events = new LinkedBlockingQueue<>();
        // The async variant sends the same params as the blocking call; it gets no request id, and
        // its handler sees only one result event and no release.
        api.pushDeviceMsgAsync(url, req, 2000, queueing(events));
        assertEquals(Set.of("result {}"), take(events, 1));
        assertEquals(p.toMap(), sent("/internal", "pushDeviceMsg").toMap());

        // The positional overload sends neither appTypes nor authorizedAccounts, and it passes the
        // data map values through unchanged, here as the string "2".
        api.pushDeviceMsg(url, 30L, 3, "dev-1", "m-2", "alarm", 1700000001L, Map.of("level", "2"), "c", "t");
        p = sent("/internal", "pushDeviceMsg");
        assertEquals(Set.of("timeToLive", "retryLimit", "deviceId", "msgId", "msgType", "time", "data", "content",
                "title"), p.keySet());
        assertEquals(Map.of("level", "2"), p.getJSONObject("data").toMap());

        // sendNotification also posts to pushDeviceMsg; the null data is left out entirely and the
        // trailing map is sent as misc.
        api.sendNotification(url, 30L, 3, "dev-1", "m-3", "alarm", 1700000002L, null, "c", "t", Map.of("k", 1));
        p = sent("/internal", "pushDeviceMsg");
        assertFalse(p.has("data"));
        assertEquals("m-3", p.getString("msgId"));
        assertEquals(Map.of("k", 1), p.getJSONObject("misc").toMap());
    }

    @Test
    void registrationAndEmail() throws Exception {
        cloud.reply("register", "{}");
        // Clearing first lets the empty check below prove that the weak password is rejected
        // before any request is sent.
        cloud.clearRequests();
        assertThrows(WeakPasswordException.class, () -> api.register(url, "ann@example.test", "ann", "password"));
        assertTrue(cloud.requests().isEmpty());

        api.register(url, "ann@example.test", "ann", "pass-word1");
        JSONObject p = sent("/internal", "register");
        assertEquals("ann@example.test", p.getString("email"));
        assertEquals("ann", p.getString("username"));
        assertEquals("pass-word1", p.getString("password"));
        // register fills in regTime itself in yyyy-MM-dd HH:mm:ss form.
        assertTrue(p.getString("regTime").matches("\\d{4}-\\d{2}-\\d{2} \\d{2}:\\d{2}:\\d{2}"));

        cloud.reply("sendEmail", "{}");
        api.sendEmail(url, "no-reply@example.test", "Service", "ann@example.test", "Hello", "Body");
        assertEquals(Map.of("fromAddress", "no-reply@example.test", "nickname", "Service", "toAddress",
                "ann@example.test", "subject", "Hello", "content", "Body"), sent("/internal/account", "sendEmail").toMap());
    }

    @Test
    void replyThatCannotBeConvertedGivesJSONParseException() {
        // role holds a string where a number is expected, so conversion fails; a checkDeviceToken
        // result with no fields fails the same way, not as a missing parameter.
        cloud.reply("getDevUserRoleByAccountId", "{\"role\":\"owner\"}");
        assertThrows(JSONParseException.class, () -> api.getDevUserRoleByAccountId(url, "acc-1", "dev-1"));
        cloud.reply("checkDeviceToken", "{\"error_code\":0}");
        assertThrows(JSONParseException.class, () -> api.checkDeviceToken(url, "dtok-1", "svc-1"));
    }

    @Test
    void missingRequiredFieldGivesJSONParamMissException() {
        // Each message names what is missing: email in the result, the result itself when only
        // error_code is present, and verifyUrl for the region lookup.
        cloud.reply("getAccountInfoByToken", "{\"accountId\":\"acc-1\"}");
        JSONParamMissException e = assertThrows(JSONParamMissException.class, () -> api.getAccountInfoByToken(url, "tok-1"));
        assertTrue(e.getMessage().contains("email"));
        cloud.reply("getAccountToken", "{\"error_code\":0}");
        e = assertThrows(JSONParamMissException.class, () -> api.getAccountToken(url, "tok-1"));
        assertTrue(e.getMessage().contains("result"));
        cloud.reply("checkDeviceTokenWithId", "{\"region\":\"eu\"}");
        e = assertThrows(JSONParamMissException.class, () -> api.checkDeviceTokenWithId(url, "d", "dev-1", "s"));
        assertTrue(e.getMessage().contains("verifyUrl"));
    }

    @Test
    void errorCodeGivesCloudException() {
        cloud.reply("verifyToken", "{\"error_code\":-20651,\"msg\":\"token expired\"}");
        CloudException e = assertThrows(CloudException.class, () -> api.verifyToken(url, "tok-old"));
        assertEquals(-20651, e.getErrorCode());
        assertEquals("token expired", e.getMsg());
        // The HTTP status is 200 even though the call failed; the failure comes only from
        // error_code and msg in the body.
        assertEquals(200, e.getStatusCode());
    }
}
