/*
 * Runs AppServerApiImpl against a StandInCloud server. Each test sets canned replies keyed by
 * method name, calls the API, then checks the returned entities and the bodies, paths and queries
 * the server recorded. A second server, region, receives the redirected getDeviceUserInfo call.
 * Recorded requests are cleared before every test, so params(i, method) and query(i) count from 0
 * within one test, in call order. The tests also pin which optional fields are left out, which
 * inputs are refused or skipped before any request, and how error replies become exceptions.
 */
package com.jaltatia.nbu.common.cloud.api.impl;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.jaltatia.nbu.common.StandInTest;
import com.jaltatia.nbu.common.cloud.entity.AccountInfoV2;
import com.jaltatia.nbu.common.cloud.entity.DecoFeatureInfo;
import com.jaltatia.nbu.common.cloud.entity.Device;
import com.jaltatia.nbu.common.cloud.entity.FwInfo;
import com.jaltatia.nbu.common.cloud.entity.FwQueryParams;
import com.jaltatia.nbu.common.cloud.entity.GetDeviceShareListByPageResp;
import com.jaltatia.nbu.common.cloud.entity.GetDeviceUserInfoResp;
import com.jaltatia.nbu.common.cloud.entity.HandleDeviceShareDetailInfo;
import com.jaltatia.nbu.common.cloud.entity.LaunchDeviceShareDetailInfo;
import com.jaltatia.nbu.common.cloud.entity.LaunchDeviceShareDetailInfo.FollowLaunchDeviceShareDetailInfo;
import com.jaltatia.nbu.common.cloud.entity.LoginInfo;
import com.jaltatia.nbu.common.cloud.entity.LoginInfoV1;
import com.jaltatia.nbu.common.cloud.entity.LoginV1Req;
import com.jaltatia.nbu.common.cloud.entity.ServiceUrlInfo;
import com.jaltatia.nbu.common.cloud.entity.SubscribeMsgType;
import com.jaltatia.nbu.common.cloud.entity.UnbindDeviceListResult;
import com.jaltatia.nbu.common.exception.CloudException;
import com.jaltatia.nbu.common.exception.JSONParamMissException;
import com.jaltatia.nbu.common.exception.WeakPasswordException;
import com.jaltatia.nbu.common.httpclient.handler.HttpRequestHandler;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Base64;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.TimeUnit;

import org.apache.http.HttpResponse;
import org.apache.http.client.methods.Configurable;
import org.apache.http.client.methods.HttpUriRequest;
import org.apache.http.util.EntityUtils;
import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

import standin.StandInCloud;

class AppServerApiImplTest extends StandInTest {

    /** A second app server, the target of a getDeviceUserInfo redirect. */
    private static StandInCloud region;
    /**
     * One instance shared by every test except requestHookAndTimeout, which builds its own so that
     * its hook and timeout stay local.
     */
    private static AppServerApiImpl api;

    @BeforeAll
    static void start() throws Exception {
        // Sets cloud, url and mgmt with no keys; this must come before the constructor below,
        // which takes mgmt.
        startStandIn(null, null);
        // region gets no keys either; its baseUrl is put into a redirect reply later.
        region = StandInCloud.start(0, null, null, null);
        api = new AppServerApiImpl(mgmt);
    }

    @AfterAll
    static void stop() {
        // JUnit runs this subclass @AfterAll before the inherited stopStandIn, so region stops
        // first and cloud and the HTTP clients stop after it.
        region.stop();
    }

    @BeforeEach
    void clear() {
        // Without this, requests from earlier tests would shift the indexes that params and query
        // read, and the isEmpty checks would fail.
        cloud.clearRequests();
    }

    /** Sets a reply written with ' for ". */
    private static void reply(String key, String json) {
        // Every ' becomes ", so a reply written here cannot hold a literal apostrophe; replies
        // built as JSONObject, or sent to region, skip this helper.
        cloud.reply(key, json.replace('\'', '"'));
    }

    /** The params of the i-th request of this test, whose method must be the one given. */
    private static JSONObject params(int i, String method) {
        // The body is parsed again on each call, and the method check guards against reading the
        // wrong request.
        JSONObject body = new JSONObject(cloud.requests().get(i).body());
        assertEquals(method, body.getString("method"));
        // optJSONObject gives null when the body has no params object; deviceListAndInfo asserts
        // exactly that.
        return body.optJSONObject("params");
    }

    private static String query(int i) {
        // The tests expect null for calls made without a token and "token=..." for calls that take
        // one.
        return cloud.requests().get(i).query();
    }

    /**
     * A full device entry; tests remove single fields from it, such as fwId or isSameRegion, to
     * see how an entry without them is parsed. Apart from the id, only role varies.
     */
    private static JSONObject dev(String id, int role) {
        return new JSONObject().put("deviceId", id).put("deviceType", "T").put("deviceName", "Dev " + id)
                .put("status", 1).put("deviceMac", "00-00-5E-00-53-01").put("deviceModel", "M1")
                .put("deviceHwVer", "1.0").put("fwVer", "1.2.3 Build 20240101 Rel. 1")
                .put("appServerUrl", "https://app.example.com").put("role", role).put("isSameRegion", true)
                .put("oemId", "oem-1").put("hwId", "hw-1").put("fwId", "fw-1");
    }

    @Test
    void signInAndOut() throws Exception {
        // The reply includes refreshToken so the test can check that the getter returns it while
        // toString of LoginInfo and LoginInfoV1 leaves it out.
        reply("login", "{'token':'tok-1','email':'ann@example.com','accountId':'acc-1','nickname':'Ann','remainAttempts':3,"
                + "'refreshToken':'ref-9'}");
        LoginInfo info = api.login(url, "ann@example.com", "Made-up-1");
        assertEquals("tok-1", info.getToken());
        assertEquals("ref-9", info.getRefreshToken());
        assertFalse(info.toString().contains("ref-9"));
        assertEquals("acc-1", info.getAccountId());
        assertEquals("Ann", info.getNickname());
        JSONObject p = params(0, "login");
        assertEquals("ann@example.com", p.getString("cloudUserName"));
        assertEquals("Made-up-1", p.getString("cloudPassword"));
        // login is expected to send fixed appType and terminalUUID values; loginV1 sends whatever
        // its request object holds instead.
        assertEquals("nbu.cloud", p.getString("appType"));
        assertEquals("tplinknbu", p.getString("terminalUUID"));
        // login posts to the root path and loginV1 to /api/v1/account; neither puts anything in
        // the query.
        assertEquals("/", cloud.requests().get(0).path());
        assertNull(query(0));

        LoginInfoV1 v1 = api.loginV1(url, LoginV1Req.builder().cloudUserName("ann@example.com")
                .cloudPassword("Made-up-1").appType("app-1").terminalUUID("term-1").refreshTokenNeeded(true).build());
        assertEquals("tok-1", v1.getToken());
        assertEquals(3, v1.getRemainAttempts());
        assertFalse(v1.toString().contains("ref-9"));
        assertEquals("/api/v1/account", cloud.requests().get(1).path());
        p = params(1, "login");
        assertEquals("term-1", p.getString("terminalUUID"));
        assertTrue(p.getBoolean("refreshTokenNeeded"));
        // Fields left unset in LoginV1Req, such as platform, are expected to be absent from
        // params.
        assertFalse(p.has("platform"));

        reply("refreshToken", "{'token':'tok-2'}");
        assertEquals("tok-2", api.refreshToken(url, "ref-1", "app-1", "term-1").getToken());
        p = params(2, "refreshToken");
        assertEquals("ref-1", p.getString("refreshToken"));
        assertEquals("app-1", p.getString("appType"));
        assertEquals("term-1", p.getString("terminalUUID"));
        assertNull(query(2));

        reply("logout", "{}");
        api.logout(url, "tok-2", "ann@example.com");
        assertEquals("ann@example.com", params(3, "logout").getString("cloudUserName"));
        // logout carries the token in the query, not in params.
        assertEquals("token=tok-2", query(3));
    }

    @Test
    void registerAndManageThePassword() throws Exception {
        // Each method needs a reply set beforehand; an empty object serves as a success with no
        // data.
        for (String method : List.of("register", "resendRegEmail", "getResetPasswordEmail", "modifyCloudPassword")) {
            reply(method, "{}");
        }
        // The null argument and the unset productLine are not sent; the topicSubscription map is
        // written as a nested object.
        api.register(url, "bo@example.com", "Bo", "Made-up-2", "ZZ", null, Map.of("news", true), "en_US");
        JSONObject p = params(0, "register");
        assertEquals("bo@example.com", p.getString("email"));
        assertEquals("Made-up-2", p.getString("cloudPassword"));
        assertTrue(p.getJSONObject("topicSubscription").getBoolean("news"));
        assertFalse(p.has("productLine"));
        assertNull(query(0));

        // A locale of one space counts as absent, so params has no locale key.
        api.resendRegEmail(url, "bo@example.com", " ");
        p = params(1, "resendRegEmail");
        assertEquals("bo@example.com", p.getString("email"));
        assertFalse(p.has("locale"));
        assertNull(query(1));

        api.getResetPasswordEmail(url, "bo@example.com", "en_US");
        assertEquals("en_US", params(2, "getResetPasswordEmail").getString("locale"));
        assertNull(query(2));

        api.modifyCloudPassword(url, "tok-3", "bo@example.com", "Made-up-2", "Made-up-3", null);
        p = params(3, "modifyCloudPassword");
        assertEquals("Made-up-2", p.getString("oldCloudPassword"));
        assertEquals("Made-up-3", p.getString("newCloudPassword"));
        assertEquals("token=tok-3", query(3));
    }

    @Test
    void weakPasswordIsRefusedBeforeSending() {
        // Both fail the rule in PasswordUtil: "short1" has 6 characters, under the minimum of 8,
        // and "lettersonly" has 11 but only letters, one kind where two are needed. The recorded
        // list staying empty shows the check runs before anything is sent.
        assertThrows(WeakPasswordException.class,
                () -> api.register(url, "cy@example.com", null, "short1", null, null, null, null));
        assertThrows(WeakPasswordException.class,
                () -> api.modifyCloudPassword(url, "tok", "cy@example.com", "Made-up-4", "lettersonly", null));
        assertTrue(cloud.requests().isEmpty());
    }

    @Test
    void accountInfoAndSubscriptions() throws Exception {
        reply("getAccountInfo", "{'accountId':'acc-1','email':'ann@example.com','nickname':'Ann','regionCode':'R1'}");
        AccountInfoV2 account = api.getAccountInfoV2(url, "tok", "ann@example.com");
        assertEquals("acc-1", account.getAccountId());
        assertEquals("ann@example.com", account.getEmail());
        assertEquals("R1", account.getRegionCode());
        assertEquals("ann@example.com", params(0, "getAccountInfo").getString("cloudUserName"));
        assertEquals("token=tok", query(0));

        reply("updateAccountInfo", "{}");
        api.updateAccountInfo(url, "tok", "ann@example.com", "Annie", null);
        JSONObject p = params(1, "updateAccountInfo");
        assertEquals("Annie", p.getString("nickname"));
        // The null countryCode is left out rather than sent as null.
        assertFalse(p.has("countryCode"));

        reply("getCloudAccountStatus", "{'status':1,'deletePending':0}");
        assertEquals(1, api.getCloudAccountStatus(url, "ann@example.com").getStatus());
        assertEquals("ann@example.com", params(2, "getCloudAccountStatus").getString("cloudUserName"));
        assertNull(query(2));

        reply("getTopicSubscription", "{'topicSubscription':{'news':true,'offers':false}}");
        // The nested topicSubscription object is expected back as a Map of name to Boolean.
        assertEquals(Map.of("news", true, "offers", false),
                api.getTopicSubscription(url, "tok", "ann@example.com", "line-1"));
        assertEquals("line-1", params(3, "getTopicSubscription").getString("productLine"));

        reply("updateTopicSubscription", "{}");
        api.updateTopicSubscription(url, "tok", "ann@example.com", "line-1", Map.of("news", false));
        assertFalse(params(4, "updateTopicSubscription").getJSONObject("topicSubscription").getBoolean("news"));

        // Each entry has the form "deviceId:msgType"; the test expects a split at the colon, so
        // "dev-2:sound" gives device dev-2 and type sound.
        reply("getSubscribeMsgType", "{'subscribeMsgType':['dev-1:motion','dev-2:sound']}");
        List<SubscribeMsgType> types = api.getSubscribeMsgType(url, "tok", "app-1", "devtok-1");
        assertEquals(2, types.size());
        assertEquals("dev-2", types.get(1).getDeviceId());
        assertEquals("sound", types.get(1).getMsgType());
        p = params(5, "getSubscribeMsgType");
        assertEquals("app-1", p.getString("appType"));
        assertEquals("devtok-1", p.getString("deviceToken"));
    }

    @Test
    void deviceListAndInfo() throws Exception {
        // dev-3 lacks fwId; the expectations below show that it is left out of the list and the
        // call does not fail.
        JSONObject noFwId = dev("dev-3", 0);
        noFwId.remove("fwId");
        cloud.reply("getDeviceList", new JSONObject().put("deviceList",
                new JSONArray().put(dev("dev-1", 0)).put(dev("dev-2", 1)).put(noFwId)));
        List<Device> all = api.getDeviceList(url, "tok", "T", false);
        assertEquals(List.of("dev-1", "dev-2"), all.stream().map(Device::getDeviceId).toList());
        Device first = all.get(0);
        assertEquals("1.0", first.getHwVer());
        // "1.2.3 Build 20240101 Rel. 1" is expected to give 1 000 002 000 003, which is 1×10^12 +
        // 2×10^6 + 3.
        assertEquals(1_000_002_000_003L, first.getFwVerNum());
        assertTrue(first.isSameRegion());
        assertEquals("T", params(0, "getDeviceList").getString("deviceType"));
        assertEquals("token=tok", query(0));
        // With a null type and true, only dev-1, the role-0 entry, is expected, and the request
        // carries no params object at all.
        assertEquals(List.of("dev-1"),
                api.getDeviceList(url, "tok", null, true).stream().map(Device::getDeviceId).toList());
        assertNull(params(1, "getDeviceList"));

        JSONArray many = new JSONArray();
        // 25 entries against a page limit of 20, so two page requests are expected, at index 0 and
        // index 20.
        for (int i = 0; i < 25; i++) {
            many.put(dev("page-" + i, 0));
        }
        cloud.reply("getDeviceListByPage", new JSONObject().put("totalNum", 25).put("deviceList", many));
        List<Device> paged = api.getDeviceListByPage(url, "tok", List.of("T"), false);
        assertEquals(25, paged.size());
        assertEquals("page-24", paged.get(24).getDeviceId());
        // Four requests in this test: the two getDeviceList calls above and the two pages.
        assertEquals(4, cloud.requests().size());
        assertEquals(0, params(2, "getDeviceListByPage").getInt("index"));
        JSONObject p = params(3, "getDeviceListByPage");
        assertEquals(20, p.getInt("index"));
        assertEquals(20, p.getInt("limit"));
        assertEquals("T", p.getJSONArray("deviceTypeList").getString(0));

        JSONObject info = dev("dev-9", 1);
        // Without isSameRegion the device is expected to report regionFlag 1 and isSameRegion
        // false; role 1 is expected not to count as admin.
        info.remove("isSameRegion");
        cloud.reply("getDeviceInfo", info);
        Device device = api.getDeviceInfo(url, "tok", "dev-9");
        assertEquals("dev-9", device.getDeviceId());
        assertEquals(1, device.getRegionFlag());
        assertFalse(device.isSameRegion());
        assertFalse(device.isAdmin());
        assertEquals("dev-9", params(4, "getDeviceInfo").getString("deviceId"));
    }

    @Test
    void decoFeatureInfo() throws Exception {
        // group_name is sent as Base64 of UTF-8 text that includes a non-ASCII character, and it
        // is expected back decoded.
        String name = Base64.getEncoder().encodeToString("Home 家".getBytes(StandardCharsets.UTF_8));
        String data = "'group_id':'g-1','group_key':'k-1','location':'hall','master_device_id':'dev-1'";
        reply("getDeviceFeatureInfo", "{'featureInfo':{"
                + "'dev-1':{'data':{" + data + ",'group_name':'" + name + "','role':'master','device_color':'white',"
                + "'re_list':[{'device_id':'dev-2','mac':'00-00-5E-00-53-02','custom_nickname':'Upstairs'}]}},"
                + "'dev-2':{'data':{" + data + ",'group_name':'not base64!','role':'slave'}},"
                + "'dev-3':{}}}");
        Map<String, DecoFeatureInfo> infos = api.getDeviceFeatureInfoForDeco(url, "tok", "ann@example.com",
                new JSONArray(List.of("dev-1", "dev-2", "dev-3")));
        // Only dev-1 is kept. dev-2, whose group_name is not Base64, and dev-3, whose entry is
        // empty, are both absent from the map.
        assertEquals(Set.of("dev-1"), infos.keySet());
        DecoFeatureInfo info = infos.get("dev-1");
        assertEquals("Home 家", info.getGroupName());
        assertEquals("g-1", info.getGroupId());
        assertEquals("white", info.getDeviceColor());
        assertTrue(info.isMasterDevice());
        // The dashed MAC is expected back with its dashes removed.
        assertEquals("00005E005302", info.getReList().get(0).getMac());
        assertEquals("Upstairs", info.getReList().get(0).getCustomNickname());
        JSONObject p = params(0, "getDeviceFeatureInfo");
        assertEquals("ann@example.com", p.getString("cloudUserName"));
        assertEquals(3, p.getJSONArray("deviceIdList").length());
    }

    @Test
    void passthroughToADevice() throws Exception {
        reply("passthrough", "{'responseData':{'on':true}}");
        JSONObject request = new JSONObject().put("method", "get_state");
        // passthrough returns the responseData object itself; the device request is sent as
        // requestData.
        assertTrue(api.passthrough(url, "tok", "dev-1", request, 3000).getBoolean("on"));
        JSONObject p = params(0, "passthrough");
        assertEquals("dev-1", p.getString("deviceId"));
        assertEquals("get_state", p.getJSONObject("requestData").getString("method"));

        CompletableFuture<HttpResponse> done = new CompletableFuture<>();
        // The async form passes the raw HttpResponse to the callback, so the test parses the whole
        // reply, error_code and result, itself. The 10-second wait makes a lost callback fail the
        // test instead of hanging it.
        api.passthroughAsync(url, "tok", "dev-1", request, 3000, callback(done));
        JSONObject raw = new JSONObject(EntityUtils.toString(done.get(10, TimeUnit.SECONDS).getEntity()));
        assertEquals(0, raw.getInt("error_code"));
        assertTrue(raw.getJSONObject("result").getJSONObject("responseData").getBoolean("on"));
        assertEquals("dev-1", params(1, "passthrough").getString("deviceId"));
    }

    @Test
    void deviceUsersByDeviceTokenAndUserToken() throws Exception {
        // Entries with an empty or missing accountId are expected to be dropped, leaving one id.
        reply("getDeviceUserInfo", "{'userList':[{'accountId':'acc-1'},{'accountId':''},{'role':0}]}");
        assertEquals(List.of("acc-1"), api.getDeviceUserInfo(url, "devtok-1", "dev-1", "svc-1"));
        JSONObject p = params(0, "getDeviceUserInfo");
        assertEquals("devtok-1", p.getString("deviceToken"));
        assertEquals("svc-1", p.getString("serviceId"));
        assertNull(query(0));

        // A reply holding redirectUrl is expected to make the client send the same body again to
        // that server under path /dt and return that server's answer.
        reply("getDeviceUserInfo", "{'redirectUrl':'" + region.baseUrl() + "'}");
        region.reply("getDeviceUserInfo", "{\"userList\":[{\"accountId\":\"acc-2\"}]}");
        assertEquals(List.of("acc-2"), api.getDeviceUserInfo(url, "devtok-1", "dev-1", "svc-1"));
        // The last request region got; its body must match the request cloud recorded at index 1,
        // the one that drew the redirect.
        StandInCloud.Recorded resent = region.requests().get(region.requests().size() - 1);
        assertEquals("/dt", resent.path());
        assertEquals(cloud.requests().get(1).body(), resent.body());

        reply("getDeviceUserInfo", "{'userList':[{'accountId':'acc-3'}]}");
        // The overload with a fifth argument is expected to post to path /dt on the given url.
        assertEquals(List.of("acc-3"), api.getDeviceUserInfo(url, "devtok-1", "dev-1", "svc-1", "project.example.com"));
        assertEquals("/dt", cloud.requests().get(2).path());

        reply("getDeviceUserInfo", "{'margin':2,'userList':[{'cloudUserName':'cy@example.com','role':1,'bindingTime':1700000000}]}");
        // The user-token overload sends only deviceId in params and puts the token in the query.
        GetDeviceUserInfoResp users = api.getDeviceUserInfo(url, "usertok", "dev-1");
        assertEquals(2, users.getMargin());
        assertEquals("cy@example.com", users.getUserList().get(0).getCloudUserName());
        assertEquals(Set.of("deviceId"), params(3, "getDeviceUserInfo").keySet());
        assertEquals("token=usertok", query(3));
    }

    @Test
    void deviceOwnerAndUserRemoval() throws Exception {
        reply("getDeviceOwnerInfo", "{'cloudUserName':'ann@example.com','nickname':'Ann','bindingTime':1,'avatarUrl':''}");
        assertEquals("ann@example.com", api.getDeviceOwnerInfo(url, "usertok", "dev-1").getCloudUserName());
        assertEquals("dev-1", params(0, "getDeviceOwnerInfo").getString("deviceId"));
        assertEquals("token=usertok", query(0));

        reply("removeDeviceUser", "{}");
        api.removeDeviceUser(url, "tok", "dev-1", "ann@example.com", "cy@example.com");
        JSONObject p = params(1, "removeDeviceUser");
        assertEquals("ann@example.com", p.getString("ownerAccount"));
        assertEquals("cy@example.com", p.getString("userAccount"));

        reply("removeDeviceUsers", "{}");
        api.removeDeviceUsers(url, "tok", "dev-1", "ann@example.com", List.of("cy@example.com", "di@example.com"));
        assertEquals(2, params(2, "removeDeviceUsers").getJSONArray("userAccountList").length());

        reply("abandonDeviceUserRole", "{}");
        api.abandonDeviceUserRole(url, "tok", List.of("dev-1"), "cy@example.com");
        p = params(3, "abandonDeviceUserRole");
        assertEquals("dev-1", p.getJSONArray("deviceIdList").getString(0));
        assertEquals("cy@example.com", p.getString("userAccount"));

        reply("batchGetDeviceUserNumberLimit", "{'userNumberLimitList':[{'deviceType':'T','userNumberLimit':5}]}");
        assertEquals(5, api.batchGetDeviceUserNumberLimit(url, "tok", List.of("T")).get(0).getUserNumberLimit());
        assertEquals("T", params(4, "batchGetDeviceUserNumberLimit").getJSONArray("deviceTypeList").getString(0));
    }

    @Test
    void emptyInputSendsNothing() throws Exception {
        // Empty lists here, and null for handleTapoDeviceShare below, are expected to give empty
        // results or no action, with no request reaching the server.
        api.removeDeviceUsers(url, "tok", "dev-1", "ann@example.com", List.of());
        api.abandonDeviceUserRole(url, "tok", List.of(), "cy@example.com");
        assertTrue(api.batchGetDeviceUserNumberLimit(url, "tok", List.of()).isEmpty());
        assertTrue(api.unbindDeviceListWithFeatureInfo(url, "tok", "ann@example.com", List.of()).getDeviceIdList().isEmpty());
        assertTrue(api.launchTapoDeviceShare(url, "tok", List.of()).isEmpty());
        assertTrue(api.handleTapoDeviceShare(url, "tok", null).isEmpty());
        assertTrue(cloud.requests().isEmpty());
    }

    @Test
    void sharing() throws Exception {
        reply("launchDeviceShare", "{'launchList':[{'shareId':'sh-1','deviceId':'dev-1','sharerUserName':'cy@example.com','errorCode':0}]}");
        LaunchDeviceShareDetailInfo launch = LaunchDeviceShareDetailInfo.builder().deviceId("dev-1")
                .sharerUserName("cy@example.com").disablePush(true)
                .followShareList(List.of(FollowLaunchDeviceShareDetailInfo.builder().deviceId("dev-1").subDeviceId("sub-1").build()))
                .build();
        // The nested followShareList is written as an array of objects; appCategory, never set,
        // must be absent.
        assertEquals("sh-1", api.launchTapoDeviceShare(url, "tok", List.of(launch)).get(0).getShareId());
        JSONObject item = params(0, "launchDeviceShare").getJSONArray("shareList").getJSONObject(0);
        assertEquals("cy@example.com", item.getString("sharerUserName"));
        assertTrue(item.getBoolean("disablePush"));
        assertFalse(item.has("appCategory"));
        assertEquals("sub-1", item.getJSONArray("followShareList").getJSONObject(0).getString("subDeviceId"));

        reply("handleDeviceShare", "{'handleList':[{'shareId':'sh-1','deviceId':'dev-1','errorCode':0}]}");
        HandleDeviceShareDetailInfo handle = HandleDeviceShareDetailInfo.builder().shareId("sh-1").action("accept").build();
        assertEquals(0, api.handleTapoDeviceShare(url, "tok", List.of(handle)).get(0).getErrorCode());
        item = params(1, "handleDeviceShare").getJSONArray("shareList").getJSONObject(0);
        assertEquals("sh-1", item.getString("shareId"));
        assertEquals("accept", item.getString("action"));

        reply("getDeviceShareListByPage", "{'total':3,'currentIndex':0,'shareList':[{'shareId':'sh-1','deviceId':'dev-1','shareStatus':'accepted'},{'shareId':'sh-2'},{'shareId':'sh-3'}]}");
        // The null arguments and the empty string are expected to be left out, so params holds
        // only index, limit and needExpiredInfo.
        GetDeviceShareListByPageResp page = api.getTapoDeviceShareListByPage(url, "tok", null, null, "", 0, 2, true, null);
        assertEquals(3, page.getTotal());
        assertEquals("accepted", page.getShareList().get(0).getShareStatus());
        JSONObject p = params(2, "getDeviceShareListByPage");
        assertEquals(Set.of("index", "limit", "needExpiredInfo"), p.keySet());
        assertEquals(2, p.getInt("limit"));
    }

    @Test
    void unbinding() throws Exception {
        reply("unbindDeviceWithFeatureInfo", "{}");
        api.unbindDeviceWithFeatureInfo(url, "tok", "dev-1", "ann@example.com");
        JSONObject p = params(0, "unbindDeviceWithFeatureInfo");
        assertEquals("dev-1", p.getString("deviceId"));
        assertEquals("ann@example.com", p.getString("cloudUserName"));
        assertEquals("token=tok", query(0));

        reply("unbindDeviceListWithFeatureInfo", "{'deviceIdList':[{'deviceId':'dev-1','errorCode':0},{'deviceId':'dev-2','errorCode':-1}]}");
        UnbindDeviceListResult result = api.unbindDeviceListWithFeatureInfo(url, "tok", "ann@example.com", List.of("dev-1", "dev-2"));
        // errorCode 0 is expected to read as success and -1 as failure.
        assertTrue(result.getDeviceIdList().get(0).isSuccess());
        assertFalse(result.getDeviceIdList().get(1).isSuccess());
        assertEquals(2, params(1, "unbindDeviceListWithFeatureInfo").getJSONArray("deviceIdList").length());
    }

    @Test
    void firmwareList() throws Exception {
        // The unknown field other must not break parsing.
        reply("getIntlFwList", "{'fwList':[{'fwType':1,'fwVer':'1.3.0 Build 20240301','fwUrl':'https://fw.example.com/f.bin','fwLocation':0,'other':'x'}]}");
        List<FwInfo> list = api.getIntlFwList(url, "tok", new FwQueryParams("hw-1", "oem-1", "1.2.3 Build 20240101", null));
        assertEquals("1.3.0 Build 20240301", list.get(0).getFwVer());
        assertEquals(1, list.get(0).getFwType());
        JSONObject p = params(0, "getIntlFwList");
        // The null fourth field of FwQueryParams is not sent, which leaves exactly three keys.
        assertEquals(Set.of("hwId", "oemId", "devFwCurrentVer"), p.keySet());
        assertEquals("1.2.3 Build 20240101", p.getString("devFwCurrentVer"));
    }

    @Test
    void serviceUrls() throws Exception {
        reply("getAppServiceUrl", "{'regionCode':'R1','serviceUrls':{'svc-a':'https://a.example.com'}}");
        ServiceUrlInfo info = api.getAppServiceUrl(url, "tok", List.of("svc-a"));
        assertEquals("R1", info.getRegionCode());
        assertEquals("https://a.example.com", info.getServiceUrls().get("svc-a"));
        assertEquals("svc-a", params(0, "getAppServiceUrl").getJSONArray("serviceIds").getString(0));
    }

    @Test
    void requestHookAndTimeout() throws Exception {
        AppServerApiImpl hooked = new AppServerApiImpl(mgmt);
        List<String> urls = new ArrayList<>();
        List<Integer> timeouts = new ArrayList<>();
        // protocol records the socket timeout each request carries and adds a header. url records
        // the address it is given and returns the server's url, so calls aimed at the .invalid
        // host still reach cloud.
        hooked.setBeforeRequest(new HttpRequestHandler() {
            public HttpUriRequest protocol(HttpUriRequest request) {
                timeouts.add(((Configurable) request).getConfig().getSocketTimeout());
                request.addHeader("X-Trace", "trace-1");
                return request;
            }

            public String url(String oldUrl) {
                urls.add(oldUrl);
                return url;
            }
        });
        // 1234 applies to the sync logout; passthroughAsync passes its own 777, and the timeouts
        // list shows that value is used for that request.
        hooked.setSocketTimeoutMs(1234);
        reply("logout", "{}");
        reply("passthrough", "{'responseData':{}}");
        hooked.logout("http://app.example.invalid", "tok", "ann@example.com");
        CompletableFuture<HttpResponse> done = new CompletableFuture<>();
        hooked.passthroughAsync("http://app.example.invalid", "tok", "dev-1", new JSONObject(), 777, callback(done));
        done.get(10, TimeUnit.SECONDS);
        // The hook sees the address as passed by the caller, once per call, before it is replaced.
        assertEquals(List.of("http://app.example.invalid", "http://app.example.invalid"), urls);
        assertEquals(List.of(1234, 777), timeouts);
        assertEquals("trace-1", cloud.requests().get(0).headers().get("X-Trace"));
        assertEquals("trace-1", cloud.requests().get(1).headers().get("X-Trace"));
    }

    @Test
    void errorCodeGivesCloudException() {
        // An error_code in a reply sent with HTTP 200 is expected to raise CloudException carrying
        // that code, the message and the status.
        reply("getCloudAccountStatus", "{'error_code':-20600,'msg':'account not found'}");
        CloudException e = assertThrows(CloudException.class, () -> api.getCloudAccountStatus(url, "ed@example.com"));
        assertEquals(-20600, e.getErrorCode());
        assertEquals("account not found", e.getMsg());
        assertEquals(200, e.getStatusCode());
    }

    @Test
    void missingReplyFieldGivesJSONParamMissException() {
        // The login reply lacks accountId, and the exception message is expected to name the
        // missing key.
        reply("login", "{'token':'tok-1','email':'ann@example.com'}");
        JSONParamMissException e = assertThrows(JSONParamMissException.class, () -> api.login(url, "ann@example.com", "Made-up-1"));
        assertTrue(e.getMessage().contains("accountId"));
        reply("getDeviceList", "{'devices':[]}");
        e = assertThrows(JSONParamMissException.class, () -> api.getDeviceList(url, "tok", null, false));
        assertTrue(e.getMessage().contains("deviceList"));
        // A reply with error_code 0 but no result is expected to fail on the missing "result".
        reply("getDeviceInfo", "{'error_code':0}");
        e = assertThrows(JSONParamMissException.class, () -> api.getDeviceInfo(url, "tok", "dev-1"));
        assertTrue(e.getMessage().contains("result"));
    }

    @Test
    void httpNotFoundGivesCloudExceptionWithThatStatus() {
        // An unknown path gives HTTP 404, which is expected as the status in CloudException.
        CloudException e = assertThrows(CloudException.class, () -> api.logout(url + "/nowhere", "tok", "ann@example.com"));
        assertEquals(404, e.getStatusCode());
    }
}
