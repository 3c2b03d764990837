/*
 * Exercises the public v2 app-server client against a test server. Each step queues a canned JSON
 * reply by endpoint name, calls one client method, checks the parsed response, and then checks the
 * JSON body the server recorded. In these tests, requests from the plain request package are
 * recorded under the account prefix, and those from the requestwithtoken package carry a token and
 * are recorded under the common prefix. Beyond field mapping, the tests pin down four behaviours:
 * unset optional fields are left out of the body, per-item error codes come back as data, and a
 * wrong signing secret or a nonzero top-level error_code raises CloudException.
 */
package com.jaltatia.nbu.common.cloudv2.impl;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.jaltatia.nbu.common.StandInTest;
import com.jaltatia.nbu.common.cloud.entity.LaunchDeviceShareDetailInfo;
import com.jaltatia.nbu.common.cloudv2.AppServerV2Api;
import com.jaltatia.nbu.common.cloudv2.entity.LoginInfoV2;
import com.jaltatia.nbu.common.cloudv2.entity.request.BindEmailReq;
import com.jaltatia.nbu.common.cloudv2.entity.request.CheckPasswordReq;
import com.jaltatia.nbu.common.cloudv2.entity.request.CheckRegVeriCodeReq;
import com.jaltatia.nbu.common.cloudv2.entity.request.CheckResetPasswordVeriCodeReq;
import com.jaltatia.nbu.common.cloudv2.entity.request.CheckSmsVC4EmailBindReq;
import com.jaltatia.nbu.common.cloudv2.entity.request.GetAccountStatusAndUrlReq;
import com.jaltatia.nbu.common.cloudv2.entity.request.GetCountryCallingCodesReq;
import com.jaltatia.nbu.common.cloudv2.entity.request.GetEmailVC4EmailBindReq;
import com.jaltatia.nbu.common.cloudv2.entity.request.GetEmailVc4EnableMfaReq;
import com.jaltatia.nbu.common.cloudv2.entity.request.GetEmailVc4TerminalMfaReq;
import com.jaltatia.nbu.common.cloudv2.entity.request.GetRegVeriCodeReq;
import com.jaltatia.nbu.common.cloudv2.entity.request.GetResetPasswordEmailReq;
import com.jaltatia.nbu.common.cloudv2.entity.request.GetResetPasswordVeriCodeReq;
import com.jaltatia.nbu.common.cloudv2.entity.request.GetSmsVC4EmailBindReq;
import com.jaltatia.nbu.common.cloudv2.entity.request.LoginReq;
import com.jaltatia.nbu.common.cloudv2.entity.request.RegisterReq;
import com.jaltatia.nbu.common.cloudv2.entity.request.ResendRegEmailReq;
import com.jaltatia.nbu.common.cloudv2.entity.request.ResetCloudPasswordReq;
import com.jaltatia.nbu.common.cloudv2.entity.requestwithtoken.AbandonDeviceUserRoleReq;
import com.jaltatia.nbu.common.cloudv2.entity.requestwithtoken.AddShareBlackListReq;
import com.jaltatia.nbu.common.cloudv2.entity.requestwithtoken.DelMsgReq;
import com.jaltatia.nbu.common.cloudv2.entity.requestwithtoken.GetDeviceBindCodeReq;
import com.jaltatia.nbu.common.cloudv2.entity.requestwithtoken.GetDeviceListByPageReq;
import com.jaltatia.nbu.common.cloudv2.entity.requestwithtoken.GetDeviceOwnerInfoReq;
import com.jaltatia.nbu.common.cloudv2.entity.requestwithtoken.GetDeviceShareListByPageReq;
import com.jaltatia.nbu.common.cloudv2.entity.requestwithtoken.GetDeviceUserInfoReq;
import com.jaltatia.nbu.common.cloudv2.entity.requestwithtoken.GetMsgReq;
import com.jaltatia.nbu.common.cloudv2.entity.requestwithtoken.GetShareBlackListByPageReq;
import com.jaltatia.nbu.common.cloudv2.entity.requestwithtoken.HandleDeviceShareReq;
import com.jaltatia.nbu.common.cloudv2.entity.requestwithtoken.LaunchDeviceShareReq;
import com.jaltatia.nbu.common.cloudv2.entity.requestwithtoken.RemoveDeviceUserReq;
import com.jaltatia.nbu.common.cloudv2.entity.requestwithtoken.RemoveShareBlackListReq;
import com.jaltatia.nbu.common.cloudv2.entity.requestwithtoken.SetMsgStateReq;
import com.jaltatia.nbu.common.cloudv2.entity.requestwithtoken.UnbindDeviceReq;
import com.jaltatia.nbu.common.cloudv2.entity.requestwithtoken.UnsubscribeNotificationReq;
import com.jaltatia.nbu.common.cloudv2.entity.response.CheckPasswordResp;
import com.jaltatia.nbu.common.cloudv2.entity.response.GetCountryCallingCodesResp;
import com.jaltatia.nbu.common.cloudv2.entity.response.GetDeviceListByPageCommonResp;
import com.jaltatia.nbu.common.cloudv2.entity.response.GetDeviceShareListByPageResp;
import com.jaltatia.nbu.common.cloudv2.entity.response.GetDeviceUserInfoResp;
import com.jaltatia.nbu.common.cloudv2.entity.response.GetMsgResp;
import com.jaltatia.nbu.common.cloudv2.entity.response.GetShareBlackListByPageResp;
import com.jaltatia.nbu.common.exception.CloudException;

import java.util.List;

import org.json.JSONObject;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

/**
 * Each test primes a reply just before the call that consumes it, so steps inside a test can only
 * be reordered together with their reply lines.
 */
class AppServerV2ApiImplTest extends StandInTest {

    /**
     * Login, registration, password reset, email binding and MFA code requests are recorded under
     * this prefix.
     */
    private static final String ACCOUNT = "/api/v2/account/";
    /**
     * Token-carrying requests for messages, sharing, the blacklist and devices are recorded under
     * this prefix.
     */
    private static final String COMMON = "/api/v2/common/";

    /**
     * Typed as the interface, so the tests reach only methods the public API declares.
     */
    private static AppServerV2Api api;

    @BeforeAll
    static void start() throws Exception {
        // The client below is built with this same secret; the 401 test relies on that by building
        // a second client with a different one.
        startStandIn("ak-test", "sk-test");
        api = new AppServerV2ApiImpl(platform("sk-test"));
    }

    @Test
    void signIn() throws Exception {
        // errorCode arrives as the string "0", and with it the parsed login reports success; the
        // captcha reply below leaves it out.
        cloud.reply("login", "{\"token\":\"tok-1\",\"accountId\":\"acc-1\",\"refreshToken\":\"ref-9\",\"errorCode\":\"0\"}");
        LoginReq login = LoginReq.builder().cloudUserName("user@example.com").cloudPassword("Secret#123")
                .appType("demo-app").terminalUUID("term-1").build();
        LoginInfoV2 info = api.login(url, login);
        assertEquals("tok-1", info.getToken());
        assertTrue(info.isSuccess());
        // The refresh token is in the reply, yet toString must not contain it; any change to the
        // class's string form has to keep that.
        assertFalse(info.toString().contains("ref-9"));
        JSONObject body = sent(ACCOUNT + "login");
        assertEquals("user@example.com", body.getString("cloudUserName"));
        assertEquals("term-1", body.getString("terminalUUID"));
        // refreshTokenNeeded was never set on the builder, and the body must not contain the key
        // at all, so unset fields are omitted rather than sent as null.
        assertFalse(body.has("refreshTokenNeeded"));

        // The all-capitals reply key MFAProcessId maps onto the getter getMfaProcessId.
        cloud.reply("captchaLogin", "{\"MFAProcessId\":\"mfa-1\"}");
        // The same login request object is sent a second time, so one request instance can serve
        // several calls.
        LoginInfoV2 captcha = api.captchaLogin(url, login);
        assertEquals("mfa-1", captcha.getMfaProcessId());
        // a reply without errorCode is no success
        assertFalse(captcha.isSuccess());
        // The password must reach the body exactly as given to the builder, with no change on the
        // way.
        assertEquals("Secret#123", sent(ACCOUNT + "captchaLogin").getString("cloudPassword"));

        cloud.reply("checkPassword", "{\"accountId\":\"acc-1\",\"remainAttempts\":4,\"errorCode\":\"0\"}");
        CheckPasswordResp check = api.checkPassword(url, CheckPasswordReq.builder()
                .cloudUserName("user@example.com").cloudPassword("Secret#123").appType("demo-app").build());
        // remainAttempts arrives as a JSON number and maps to an int getter.
        assertEquals(4, check.getRemainAttempts());
        assertEquals("demo-app", sent(ACCOUNT + "checkPassword").getString("appType"));

        cloud.reply("getAccountStatusAndUrl", "{\"status\":1,\"appServerUrlV2\":\"https://eu.example.com\"}");
        // The value returned is the reply's appServerUrlV2 field, and regionCode is forwarded
        // unchanged.
        assertEquals("https://eu.example.com", api.getAccountStatusAndUrl(url, GetAccountStatusAndUrlReq.builder()
                .cloudUserName("user@example.com").regionCode("DE").build()).getAppServerUrlV2());
        assertEquals("DE", sent(ACCOUNT + "getAccountStatusAndUrl").getString("regionCode"));
    }

    @Test
    void registrationAndVerificationCodes() throws Exception {
        cloud.reply("getRegVeriCode", "{}");
        // accountType goes out as a JSON number, so it is read back with getInt.
        api.getRegVeriCode(url, GetRegVeriCodeReq.builder().cloudUserName("new@example.com").accountType(1).build());
        assertEquals(1, sent(ACCOUNT + "getRegVeriCode").getInt("accountType"));

        cloud.reply("checkRegVeriCode", "{}");
        api.checkRegVeriCode(url, CheckRegVeriCodeReq.builder().cloudUserName("new@example.com").veriCode("123456").build());
        assertEquals("123456", sent(ACCOUNT + "checkRegVeriCode").getString("veriCode"));

        // register hands back appServerUrl, without the V2 suffix that getAccountStatusAndUrl uses
        // above.
        cloud.reply("register", "{\"errorCode\":\"0\",\"appServerUrl\":\"https://eu.example.com\"}");
        assertEquals("https://eu.example.com", api.register(url, RegisterReq.builder().cloudUserName("new@example.com")
                .cloudPassword("Secret#123").veriCode("123456").regionCode("DE").build()).getAppServerUrl());
        JSONObject body = sent(ACCOUNT + "register");
        assertEquals("DE", body.getString("regionCode"));
        // locale was not set on this builder and must be absent, while resendRegEmail below sets
        // it and sees it sent.
        assertFalse(body.has("locale"));

        cloud.reply("resendRegEmail", "{}");
        api.resendRegEmail(url, ResendRegEmailReq.builder().email("new@example.com").locale("de_DE").build());
        assertEquals("de_DE", sent(ACCOUNT + "resendRegEmail").getString("locale"));

        cloud.reply("getCountryCallingCodes",
                "{\"totalNum\":1,\"countryCallingCodes\":[{\"callingCode\":\"49\",\"regionCode\":\"DE\"}]}");
        // Only the first calling-code entry is checked; the reply's totalNum is not asserted.
        GetCountryCallingCodesResp codes = api.getCountryCallingCodes(url, GetCountryCallingCodesReq.builder().type("all").build());
        assertEquals("49", codes.getCountryCallingCodes().get(0).getCallingCode());
        assertEquals("all", sent(ACCOUNT + "getCountryCallingCodes").getString("type"));
    }

    @Test
    void passwordReset() throws Exception {
        cloud.reply("getResetPasswordVeriCode", "{}");
        // The user name here is phone-style and is forwarded unchanged in cloudUserName.
        api.getResetPasswordVeriCode(url, GetResetPasswordVeriCodeReq.builder().cloudUserName("+49151000").accountType(2).build());
        assertEquals("+49151000", sent(ACCOUNT + "getResetPasswordVeriCode").getString("cloudUserName"));

        cloud.reply("checkResetPasswordVeriCode", "{}");
        api.checkResetPasswordVeriCode(url, CheckResetPasswordVeriCodeReq.builder().cloudUserName("+49151000").veriCode("654321").build());
        // Each reset step is checked on its own, and only one body field per call is verified.
        assertEquals("654321", sent(ACCOUNT + "checkResetPasswordVeriCode").getString("veriCode"));

        cloud.reply("resetCloudPassword", "{}");
        api.resetCloudPassword(url, ResetCloudPasswordReq.builder().cloudUserName("+49151000").veriCode("654321")
                .cloudPassword("Newer#456").build());
        // The new password goes out unchanged in cloudPassword.
        assertEquals("Newer#456", sent(ACCOUNT + "resetCloudPassword").getString("cloudPassword"));

        cloud.reply("getResetPasswordEmail", "{}");
        api.getResetPasswordEmail(url, GetResetPasswordEmailReq.builder().email("user@example.com").build());
        assertEquals("user@example.com", sent(ACCOUNT + "getResetPasswordEmail").getString("email"));
    }

    @Test
    void emailBindingAndMfaCodes() throws Exception {
        cloud.reply("getSmsVC4EmailBind", "{}");
        api.getSmsVC4EmailBind(url, GetSmsVC4EmailBindReq.builder().mobile("+49151000").cloudPassword("Secret#123").build());
        assertEquals("+49151000", sent(ACCOUNT + "getSmsVC4EmailBind").getString("mobile"));

        // The process id returned here is the value the next two calls carry in
        // emailBindProcessId.
        cloud.reply("checkSmsVC4EmailBind", "{\"emailBindProcessId\":\"bind-1\"}");
        assertEquals("bind-1", api.checkSmsVC4EmailBind(url, CheckSmsVC4EmailBindReq.builder().mobile("+49151000")
                .code("111111").build()).getEmailBindProcessId());
        assertEquals("111111", sent(ACCOUNT + "checkSmsVC4EmailBind").getString("code"));

        cloud.reply("getEmailVC4EmailBind", "{}");
        api.getEmailVC4EmailBind(url, GetEmailVC4EmailBindReq.builder().mobile("+49151000").email("user@example.com")
                .emailBindProcessId("bind-1").build());
        assertEquals("bind-1", sent(ACCOUNT + "getEmailVC4EmailBind").getString("emailBindProcessId"));

        cloud.reply("bindEmail", "{}");
        api.bindEmail(url, BindEmailReq.builder().mobile("+49151000").email("user@example.com")
                .emailBindProcessId("bind-1").code("222222").build());
        // bindEmail is the one step of the binding flow where two body fields are checked.
        JSONObject body = sent(ACCOUNT + "bindEmail");
        assertEquals("user@example.com", body.getString("email"));
        assertEquals("222222", body.getString("code"));

        // The wire name uses VC4 and MFA in capitals while the Java method is
        // getEmailVc4TerminalMfa, so the reply key must follow the wire name.
        cloud.reply("getEmailVC4TerminalMFA", "{}");
        api.getEmailVc4TerminalMfa(url, GetEmailVc4TerminalMfaReq.builder().email("user@example.com").terminalUUID("term-1").build());
        assertEquals("term-1", sent(ACCOUNT + "getEmailVC4TerminalMFA").getString("terminalUUID"));

        cloud.reply("getEmailVC4EnableMFA", "{}");
        // The wire name getEmailVC4EnableMFA again differs in case from the method
        // getEmailVC4EnableMfa.
        api.getEmailVC4EnableMfa(url, GetEmailVc4EnableMfaReq.builder().email("user@example.com").locale("en_US").build());
        assertEquals("en_US", sent(ACCOUNT + "getEmailVC4EnableMFA").getString("locale"));
    }

    @Test
    void messages() throws Exception {
        // createTime 1700000000 is below the int maximum of 2147483647, unlike the millisecond
        // values used by the internal sharing tests.
        cloud.reply("getMsg", "{\"deviceId\":\"dev-1\",\"msgs\":[{\"msgId\":\"m-1\",\"createTime\":1700000000,\"state\":0}]}");
        // The token travels in the request body with the other fields, as the removeShareBlackList
        // check below confirms by reading it back.
        GetMsgResp msgs = api.getMsg(url, GetMsgReq.builder().token("tok-1").deviceId("dev-1").count(20).build());
        assertEquals("m-1", msgs.getMsgs().get(0).getMsgId());
        assertEquals(20, sent(COMMON + "getMsg").getInt("count"));

        cloud.reply("delMsg", "{}");
        // Lists become JSON arrays in the body and are read back by index.
        api.delMsg(url, DelMsgReq.builder().token("tok-1").deviceId("dev-1").msgIds(List.of("m-1")).build());
        assertEquals("m-1", sent(COMMON + "delMsg").getJSONArray("msgIds").getString(0));

        cloud.reply("setMsgState", "{}");
        api.setMsgState(url, SetMsgStateReq.builder().token("tok-1").msgIds(List.of("m-2")).state(1).build());
        assertEquals(1, sent(COMMON + "setMsgState").getInt("state"));

        cloud.reply("unsubscribeNotification", "{}");
        api.unsubscribeNotification(url, UnsubscribeNotificationReq.builder().token("tok-1").msgTypes(List.of("motion")).build());
        assertEquals("motion", sent(COMMON + "unsubscribeNotification").getJSONArray("msgTypes").getString(0));
    }

    @Test
    void sharingAndShareBlacklist() throws Exception {
        cloud.reply("launchDeviceShare", "{\"launchList\":[{\"shareId\":\"s-1\",\"deviceId\":\"dev-1\",\"errorCode\":0}]}");
        LaunchDeviceShareReq launch = LaunchDeviceShareReq.builder().token("tok-1").shareList(List.of(
                LaunchDeviceShareDetailInfo.builder().deviceId("dev-1").sharerUserName("friend@example.com").build())).build();
        assertEquals("s-1", api.launchDeviceShare(url, launch).getLaunchList().get(0).getShareId());
        JSONObject share = sent(COMMON + "launchDeviceShare").getJSONArray("shareList").getJSONObject(0);
        assertEquals("friend@example.com", share.getString("sharerUserName"));
        // disablePush was not set on the share entry, and the nested object must not carry the
        // key, so unset fields are left out inside lists too.
        assertFalse(share.has("disablePush"));

        cloud.reply("handleDeviceShare", "{\"handleList\":[{\"shareId\":\"s-1\",\"errorCode\":0}]}");
        HandleDeviceShareReq handle = HandleDeviceShareReq.builder().token("tok-2").shareList(List.of(
                HandleDeviceShareReq.ShareInfo.builder().shareId("s-1").action("accept").build())).build();
        // Only the per-item errorCode of 0 and the action string are checked for this call.
        assertEquals(0, api.handleDeviceShare(url, handle).getHandleList().get(0).getErrorCode());
        assertEquals("accept", sent(COMMON + "handleDeviceShare").getJSONArray("shareList").getJSONObject(0).getString("action"));

        cloud.reply("getDeviceShareListByPage", "{\"total\":3,\"shareList\":[{\"shareId\":\"s-1\"},{\"shareId\":\"s-2\"},{\"shareId\":\"s-3\"}]}");
        // With index 1 and limit 2 over s-1, s-2 and s-3, only s-2 and s-3 may come back, while
        // total stays 3 from the reply.
        GetDeviceShareListByPageResp shares = api.getDeviceShareListByPage(url,
                GetDeviceShareListByPageReq.builder().token("tok-1").index(1).limit(2).build());
        assertEquals(List.of("s-2", "s-3"), shares.getShareList().stream().map(GetDeviceShareListByPageResp.ShareInfo::getShareId).toList());
        assertEquals(3, shares.getTotal());
        assertEquals(2, sent(COMMON + "getDeviceShareListByPage").getInt("limit"));

        cloud.reply("getShareBlackListByPage", "{\"total\":2,\"blackList\":[{\"email\":\"a@example.com\"},{\"email\":\"b@example.com\"}]}");
        GetShareBlackListByPageResp black = api.getShareBlackListByPage(url,
                GetShareBlackListByPageReq.builder().token("tok-1").index(0).limit(1).build());
        assertEquals(1, black.getBlackList().size());
        assertEquals("a@example.com", black.getBlackList().get(0).getEmail());
        // The body carries the limit exactly as set on the builder.
        assertEquals(1, sent(COMMON + "getShareBlackListByPage").getInt("limit"));

        cloud.reply("addShareBlackList", "{\"addList\":[{\"cloudUserName\":\"c@example.com\",\"errorCode\":0}]}");
        assertEquals("c@example.com", api.addShareBlackList(url, AddShareBlackListReq.builder().token("tok-1")
                .blackList(List.of("c@example.com")).build()).getAddList().get(0).getCloudUserName());
        assertEquals("c@example.com", sent(COMMON + "addShareBlackList").getJSONArray("blackList").getString(0));

        cloud.reply("removeShareBlackList", "{\"removeList\":[{\"cloudUserName\":\"c@example.com\",\"errorCode\":-1}]}");
        // An errorCode of -1 inside removeList is returned as data; only a top-level error_code
        // makes a call throw, as the last test shows.
        assertEquals(-1, api.removeShareBlackList(url, RemoveShareBlackListReq.builder().token("tok-1")
                .blackList(List.of("c@example.com")).build()).getRemoveList().get(0).getErrorCode());
        assertEquals("tok-1", sent(COMMON + "removeShareBlackList").getString("token"));
    }

    @Test
    void deviceUsersOwnerListBindCodeAndUnbinding() throws Exception {
        // margin is a top-level number beside userList and maps to its own getter.
        cloud.reply("getDeviceUserInfo", "{\"margin\":3,\"userList\":[{\"cloudUserName\":\"friend@example.com\",\"role\":1}]}");
        GetDeviceUserInfoResp users = api.getDeviceUserInfo(url, GetDeviceUserInfoReq.builder().token("tok-1").deviceId("dev-1").build());
        assertEquals(1, users.getUserList().get(0).getRole());
        assertEquals(3, users.getMargin());
        assertEquals("dev-1", sent(COMMON + "getDeviceUserInfo").getString("deviceId"));

        cloud.reply("getDeviceOwnerInfo", "{\"cloudUserName\":\"user@example.com\",\"bindingTime\":1700000000}");
        assertEquals("user@example.com", api.getDeviceOwnerInfo(url, GetDeviceOwnerInfoReq.builder().token("tok-1")
                .deviceId("dev-1").build()).getCloudUserName());
        assertEquals("dev-1", sent(COMMON + "getDeviceOwnerInfo").getString("deviceId"));

        cloud.reply("removeDeviceUser", "{}");
        api.removeDeviceUser(url, RemoveDeviceUserReq.builder().token("tok-1").deviceId("dev-1").userAccount("friend@example.com").build());
        assertEquals("friend@example.com", sent(COMMON + "removeDeviceUser").getString("userAccount"));

        cloud.reply("abandonDeviceUserRole", "{}");
        api.abandonDeviceUserRole(url, AbandonDeviceUserRoleReq.builder().token("tok-2").deviceIdList(List.of("dev-1")).build());
        assertEquals("dev-1", sent(COMMON + "abandonDeviceUserRole").getJSONArray("deviceIdList").getString(0));

        // Only the first device carries online; the second omits it and counts only toward the
        // list size.
        cloud.reply("getDeviceListByPage", "{\"totalNum\":2,\"deviceList\":[{\"deviceId\":\"dev-1\",\"online\":true},{\"deviceId\":\"dev-2\"}]}");
        GetDeviceListByPageCommonResp devices = api.getDeviceListByPage(url,
                GetDeviceListByPageReq.builder().token("tok-1").index(0).limit(10).build());
        assertEquals(2, devices.getDeviceList().size());
        // isOnline is the boolean getter for the first entry's online field.
        assertTrue(devices.getDeviceList().get(0).isOnline());
        assertEquals(10, sent(COMMON + "getDeviceListByPage").getInt("limit"));

        cloud.reply("getDeviceBindCode", "{\"deviceList\":[{\"deviceId\":\"dev-1\",\"bindCode\":\"bc-1\"}]}");
        assertEquals("bc-1", api.getDeviceBindCode(url, GetDeviceBindCodeReq.builder().token("tok-1")
                .deviceIdList(List.of("dev-1")).build()).getDeviceList().get(0).getBindCode());
        assertEquals("dev-1", sent(COMMON + "getDeviceBindCode").getJSONArray("deviceIdList").getString(0));

        cloud.reply("unbindDevice", "{}");
        api.unbindDevice(url, UnbindDeviceReq.builder().token("tok-1").deviceId("dev-1").cloudUserName("user@example.com").build());
        assertEquals("dev-1", sent(COMMON + "unbindDevice").getString("deviceId"));
    }

    @Test
    void wrongSecretIsRefusedWith401() {
        // The test server is the same one, but this client signs with a secret that differs from
        // the one registered in start.
        AppServerV2Api wrong = new AppServerV2ApiImpl(platform("not-the-secret"));
        cloud.reply("getMsg", "{}");
        // The rejection surfaces as CloudException carrying the HTTP status, even though a reply
        // for getMsg was primed.
        CloudException e = assertThrows(CloudException.class,
                () -> wrong.getMsg(url, GetMsgReq.builder().token("tok-1").build()));
        assertEquals(401, e.getStatusCode());
    }

    @Test
    void nonZeroErrorCodeThrowsWithCodeAndMsg() {
        // The HTTP status stays 200, yet a nonzero error_code still throws; this reply spells the
        // key error_code, unlike the errorCode used by login and per-item results.
        cloud.reply("unbindDevice", "{\"error_code\":-20580,\"msg\":\"device not found\"}");
        CloudException e = assertThrows(CloudException.class,
                () -> api.unbindDevice(url, UnbindDeviceReq.builder().token("tok-1").deviceId("dev-9").build()));
        // The exception keeps the HTTP status, the numeric code and the message separately, and
        // each is asserted on its own.
        assertEquals(200, e.getStatusCode());
        assertEquals(-20580, e.getErrorCode());
        assertEquals("device not found", e.getMsg());
    }
}
