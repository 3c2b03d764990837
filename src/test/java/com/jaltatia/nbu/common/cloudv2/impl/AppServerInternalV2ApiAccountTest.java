/*
 * Runs the account calls of AppServerInternalV2ApiImpl through a PlatformCloudV2Api built by
 * platform("sk-account") and checks both directions. Each reply set with cloud.reply is mapped
 * onto the typed response, and the body returned by sent for the expected path under
 * /api/v2/internal/ carries the request fields under their wire names. Several names differ
 * between Java and JSON, such as mfaProcessId sent as MFAProcessId and TOTPUrl read back through
 * getTotpUrl, and fields that were never set are left out of the body. The third-party account
 * calls post under an account/ subpath, and an error_code in a reply becomes a CloudException.
 */
package com.jaltatia.nbu.common.cloudv2.impl;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.jaltatia.nbu.common.StandInTest;
import com.jaltatia.nbu.common.cloudv2.entity.request.AddMfaTypeReq;
import com.jaltatia.nbu.common.cloudv2.entity.request.AuthTokenReq;
import com.jaltatia.nbu.common.cloudv2.entity.request.CheckMFACodeLoginReq;
import com.jaltatia.nbu.common.cloudv2.entity.request.CheckPasswordReq;
import com.jaltatia.nbu.common.cloudv2.entity.request.DelMfaTypeReq;
import com.jaltatia.nbu.common.cloudv2.entity.request.DisableMFAReq;
import com.jaltatia.nbu.common.cloudv2.entity.request.EnableMFAReq;
import com.jaltatia.nbu.common.cloudv2.entity.request.GetMFAFeatureStatusReq;
import com.jaltatia.nbu.common.cloudv2.entity.request.GetMsgReq;
import com.jaltatia.nbu.common.cloudv2.entity.request.GetTOTPUrlReq;
import com.jaltatia.nbu.common.cloudv2.entity.request.LoginReq;
import com.jaltatia.nbu.common.cloudv2.entity.request.MergeThirdAuthAccountWithoutNotifyDeviceReq;
import com.jaltatia.nbu.common.cloudv2.entity.request.PurgeThirdAuthAccountReq;
import com.jaltatia.nbu.common.cloudv2.entity.request.RegisterReq;
import com.jaltatia.nbu.common.cloudv2.entity.request.RegisterThirdAuthAccountReq;
import com.jaltatia.nbu.common.cloudv2.entity.request.SendDisableMFAEmailReq;
import com.jaltatia.nbu.common.cloudv2.entity.request.UpdateAccountInfoReq;
import com.jaltatia.nbu.common.cloudv2.entity.request.UpdateTopicSubscriptionReq;
import com.jaltatia.nbu.common.cloudv2.entity.response.GetMsgResp;
import com.jaltatia.nbu.common.exception.CloudException;

import java.util.List;
import java.util.Map;

import org.json.JSONObject;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

/** Sign-in, registration, MFA, account lookups, third-party accounts, messages and the error path. */
class AppServerInternalV2ApiAccountTest extends StandInTest {

    /**
     * This is the prefix of every path the requests are looked up under. The third-party account
     * calls add account/ after it.
     */
    private static final String P = "/api/v2/internal/";
    /**
     * Built once in start and shared, because no test changes its settings.
     */
    private static AppServerInternalV2ApiImpl api;

    @BeforeAll
    static void start() throws Exception {
        startStandIn("ak-account", "sk-account");
        api = new AppServerInternalV2ApiImpl(platform("sk-account"));
    }

    @Test
    void signInAndCredentialChecks() throws Exception {
        LoginReq login = LoginReq.builder().cloudUserName("ana@example.test").cloudPassword("pw-1")
                .appType("app-a").terminalUUID("term-1").build();
        cloud.reply("login", "{\"token\":\"tok-1\",\"accountId\":\"acc-1\",\"errorCode\":\"0\"}");
        assertEquals("tok-1", api.login(url, login).getToken());
        JSONObject body = sent(P + "login");
        assertEquals("ana@example.test", body.getString("cloudUserName"));
        assertEquals("pw-1", body.getString("cloudPassword"));
        // refreshTokenNeeded was never set on the builder, and has() would be true even for a JSON
        // null, so its absence shows that unset fields are left out of the body.
        assertFalse(body.has("refreshTokenNeeded"));

        // The internal captcha sign-in sends the plain internal login, as its comments say.
        assertEquals("acc-1", api.captchaLoginInternal(url, login).getAccountId());
        assertEquals("term-1", sent(P + "login").getString("terminalUUID"));

        cloud.reply("checkMFACodeAndLogin", "{\"token\":\"tok-2\",\"MFAProcessId\":\"mfa-9\"}");
        // The builder field mfaProcessId goes out as MFAProcessId and mfaType as MFAType. The
        // reply's MFAProcessId is read back through getMfaProcessId.
        var mfa = api.checkMFACodeAndLogin(url, CheckMFACodeLoginReq.builder().cloudUserName("ana@example.test")
                .mfaProcessId("mfa-9").mfaType(1).code("123456").build());
        assertEquals("tok-2", mfa.getToken());
        assertEquals("mfa-9", mfa.getMfaProcessId());
        body = sent(P + "checkMFACodeAndLogin");
        assertEquals("mfa-9", body.getString("MFAProcessId"));
        assertEquals(1, body.getInt("MFAType"));

        cloud.reply("checkPassword", "{\"accountId\":\"acc-1\",\"remainAttempts\":4,\"errorCode\":\"0\"}");
        var check = api.checkPassword(url, CheckPasswordReq.builder().cloudUserName("ana@example.test")
                .cloudPassword("pw-1").appType("app-a").build());
        // remainAttempts arrives as the JSON number 4 and is read as an int.
        assertEquals(4, check.getRemainAttempts());
        assertEquals("pw-1", sent(P + "checkPassword").getString("cloudPassword"));
    }

    @Test
    void register() throws Exception {
        cloud.reply("register", "{\"appServerUrl\":\"https://eu.example.test\"}");
        var resp = api.register(url, RegisterReq.builder().cloudUserName("ben@example.test")
                .cloudPassword("pw-2").regionCode("EU").veriCode("4321").build());
        assertEquals("https://eu.example.test", resp.getAppServerUrl());
        JSONObject body = sent(P + "register");
        assertEquals("4321", body.getString("veriCode"));
        // locale was not set on the builder and does not appear in the body.
        assertFalse(body.has("locale"));
    }

    @Test
    void mfaManagement() throws Exception {
        cloud.reply("getMFAFeatureStatus", "{\"MFAFeatureEnabled\":true,\"supportedMFATypes\":[1,2]}");
        // The reply keys MFAFeatureEnabled and supportedMFATypes map to getMfaFeatureEnabled and
        // to a list of integers, [1, 2].
        var status = api.getMFAFeatureStatus(url, GetMFAFeatureStatusReq.builder().accountId("acc-1").build());
        assertTrue(status.getMfaFeatureEnabled());
        assertEquals(List.of(1, 2), status.getSupportedMFATypes());
        assertEquals("acc-1", sent(P + "getMFAFeatureStatus").getString("accountId"));

        cloud.reply("enableMFA", "{}");
        api.enableMFA(url, EnableMFAReq.builder().cloudUserName("ana@example.test").mfaType(1)
                .params(DisableMFAReq.MFAParams.constructCodeParam("111222")).build());
        JSONObject body = sent(P + "enableMFA");
        assertEquals(1, body.getInt("MFAType"));
        assertEquals("111222", body.getJSONObject("MFAParams").getString("code"));

        cloud.reply("disableMFA", "{}");
        api.disableMFA(url, DisableMFAReq.builder().mfaType(2)
                .params(DisableMFAReq.MFAParams.constructTerminalUUIDParam("term-1")).build());
        assertEquals("term-1", sent(P + "disableMFA").getJSONObject("MFAParams").getString("terminalUUID"));

        cloud.reply("addMFAType", "{}");
        // AddMfaTypeReq and DelMfaTypeReq are filled through setters rather than a builder. Unlike
        // EnableMFAReq, they go out with lower-case keys mfaType and mfaParams, to the paths
        // addMFAType and delMFAType.
        AddMfaTypeReq add = new AddMfaTypeReq();
        add.setMfaType(2);
        api.addMfaType(url, add);
        assertEquals(2, sent(P + "addMFAType").getInt("mfaType"));

        cloud.reply("delMFAType", "{}");
        DelMfaTypeReq del = new DelMfaTypeReq();
        // A plain Map becomes a nested JSON object under mfaParams.
        del.setMfaParams(Map.of("code", "333444"));
        api.delMfaType(url, del);
        assertEquals("333444", sent(P + "delMFAType").getJSONObject("mfaParams").getString("code"));

        cloud.reply("getTOTPUrl", "{\"TOTPUrl\":\"otpauth://totp/demo\"}");
        assertEquals("otpauth://totp/demo", api.getTOTPUrl(url, GetTOTPUrlReq.builder().build()).getTotpUrl());
        // Only the path is checked here; the body of getTOTPUrl is not inspected.
        sent(P + "getTOTPUrl");

        cloud.reply("sendDisableMFAEmail", "{}");
        api.sendDisableMFAEmail(url, SendDisableMFAEmailReq.builder().locale("en_US").build());
        assertEquals("en_US", sent(P + "sendDisableMFAEmail").getString("locale"));
    }

    @Test
    void accountLookupsAndUpdates() throws Exception {
        cloud.reply("getAccountInfoById", "{\"accountId\":\"acc-7\",\"nickname\":\"Cleo\"}");
        // The String overloads build the body themselves: getAccountInfoById sends accountId, and
        // the token variant sends token.
        assertEquals("Cleo", api.getAccountInfoById(url, "acc-7").getNickname());
        assertEquals("acc-7", sent(P + "getAccountInfoById").getString("accountId"));

        cloud.reply("getAccountInfoByTokenWithCache", "{\"accountId\":\"acc-8\"}");
        assertEquals("acc-8", api.getAccountInfoByTokenWithCache(url, "tok-8").getAccountId());
        assertEquals("tok-8", sent(P + "getAccountInfoByTokenWithCache").getString("token"));

        cloud.reply("getAccountInfo", "{\"email\":\"dan@example.test\",\"regionCode\":\"US\"}");
        // getAccountInfoByEmail and getAccountInfoByCloudUserName both post to getAccountInfo and
        // both put their argument under cloudUserName. The one reply set above serves both calls.
        assertEquals("US", api.getAccountInfoByEmail(url, "dan@example.test").getRegionCode());
        assertEquals("dan@example.test", sent(P + "getAccountInfo").getString("cloudUserName"));
        assertEquals("dan@example.test", api.getAccountInfoByCloudUserName(url, "dan").getEmail());
        assertEquals("dan", sent(P + "getAccountInfo").getString("cloudUserName"));

        cloud.reply("authToken", "{\"accountId\":\"acc-9\",\"cloudUserName\":\"eve\"}");
        assertEquals("eve", api.authToken(url, AuthTokenReq.builder().token("tok-9").build()).getCloudUserName());
        assertEquals("tok-9", sent(P + "authToken").getString("token"));

        cloud.reply("updateAccountInfo", "{}");
        api.updateAccountInfo(url, UpdateAccountInfoReq.builder().cloudUserName("eve").nickname("Evie").build());
        assertEquals("Evie", sent(P + "updateAccountInfo").getString("nickname"));

        cloud.reply("updateTopicSubscription", "{}");
        api.updateTopicSubscription(url, UpdateTopicSubscriptionReq.builder().email("eve@example.test")
                .topicSubscription(Map.of("news", false)).build());
        assertFalse(sent(P + "updateTopicSubscription").getJSONObject("topicSubscription").getBoolean("news"));
    }

    @Test
    void thirdPartyAccounts() throws Exception {
        cloud.reply("mergeThirdAuthAccountWithoutNotifyDevice",
                "{\"newAccountId\":\"acc-n\",\"isMergeFinished\":true,\"transferInfos\":[{\"deviceId\":\"dev-1\",\"errorCode\":0}]}");
        var merge = api.mergeThirdAuthAccountWithoutNotifyDevice(url, MergeThirdAuthAccountWithoutNotifyDeviceReq
                .builder().thirdAuthId("g-1").devices2Transfer(List.of("dev-1")).build());
        assertTrue(merge.getIsMergeFinished());
        assertEquals("dev-1", merge.getTransferInfos().get(0).getDeviceId());
        // These calls post under account/, as in
        // /api/v2/internal/account/mergeThirdAuthAccountWithoutNotifyDevice, while the reply is
        // still set under the bare method name.
        JSONObject body = sent(P + "account/mergeThirdAuthAccountWithoutNotifyDevice");
        assertEquals("g-1", body.getString("thirdAuthId"));
        // customPath, left unset, does not appear in the body.
        assertFalse(body.has("customPath"));

        cloud.reply("registerThirdAuthAccount", "{\"accountId\":\"acc-r\"}");
        assertEquals("acc-r", api.registerThirdAuthAccount(url, RegisterThirdAuthAccountReq.builder()
                .email("fay@example.test").thirdAuthType("oidc").build()).getAccountId());
        assertEquals("oidc", sent(P + "account/registerThirdAuthAccount").getString("thirdAuthType"));

        cloud.reply("purgeThirdAuthAccount", "{}");
        api.purgeThirdAuthAccount(url, PurgeThirdAuthAccountReq.builder().thirdAuthId("g-2").build());
        assertEquals("g-2", sent(P + "account/purgeThirdAuthAccount").getString("thirdAuthId"));
    }

    @Test
    void messages() throws Exception {
        cloud.reply("getMsg", "{\"deviceId\":\"dev-3\",\"msgs\":[{\"msgId\":\"m-1\",\"msgType\":\"alarm\","
                + "\"time\":1700000000,\"extend\":{\"zone\":\"door\"}}]}");
        GetMsgResp resp = api.getMsg(url, GetMsgReq.builder().deviceId("dev-3").count(10).build());
        GetMsgResp.Msg msg = resp.getMsgs().get(0);
        assertEquals("m-1", msg.getMsgId());
        // The time 1700000000 is read as a long.
        assertEquals(1700000000L, msg.getTime());
        assertEquals("door", msg.getExtend().getString("zone"));
        // count is set to 10 on the builder and sent as a number.
        assertEquals(10, sent(P + "getMsg").getInt("count"));
    }

    @Test
    void errorCodeGivesCloudException() {
        // A reply with error_code -20601 makes the call throw. The status 200 carried by the
        // exception shows that the HTTP exchange succeeded and the failure came from the body.
        cloud.reply("getTOTPUrl", "{\"error_code\":-20601,\"msg\":\"account locked\"}");
        CloudException e = assertThrows(CloudException.class,
                () -> api.getTOTPUrl(url, GetTOTPUrlReq.builder().build()));
        assertEquals(200, e.getStatusCode());
        assertEquals(-20601, e.getErrorCode());
        assertEquals("account locked", e.getMsg());
    }
}
