/*
 * Tests ConsumerGroupApiImpl against the StandInCloud server from StandInTest: for each call it
 * checks the HTTP method, path, query string and the email and token headers sent, the snake_case
 * JSON body for POSTs, and how list, map, number and text replies are parsed. Error tests check
 * that an error_code in a 200 body, a non-200 JSON error and a non-JSON body each become a
 * CloudException with the right fields. Tests share one server and one api with 2000 ms timeouts,
 * so each sets the status and reply it needs before calling. The helpers on, v3 and assertSent
 * keep the setup and checks short.
 */
package com.jaltatia.nbu.common.tpdata;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTimeoutPreemptively;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.jaltatia.nbu.common.StandInTest;
import com.jaltatia.nbu.common.exception.CloudException;
import com.jaltatia.nbu.common.tpdata.entity.CommitInfoReq;
import com.jaltatia.nbu.common.tpdata.entity.ConditionQuery;
import com.jaltatia.nbu.common.tpdata.entity.DeviceAccountCondition;
import com.jaltatia.nbu.common.tpdata.entity.ListInfoRespV3;
import com.jaltatia.nbu.common.tpdata.entity.LoginResp;

import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.SocketTimeoutException;
import java.time.Duration;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.json.JSONObject;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

import standin.StandInCloud.Recorded;

class ConsumerGroupApiImplTest extends StandInTest {

    private static final String EMAIL = "carol@example.com";
    private static final String TOKEN = "made-up-token-8";
    /**
     * Three %s slots: v3("camera") yields list ["camera"] and list_with_label [{label "L-camera",
     * value "camera"}].
     */
    private static final String V3_LIST = "{\"list\":[\"%s\"],\"list_with_label\":[{\"label\":\"L-%s\",\"value\":\"%s\"}]}";

    private static ConsumerGroupApi api;

    @BeforeAll
    static void start() throws Exception {
        startStandIn("ak", "sk");
        api = new ConsumerGroupApiImpl(new ConsumerGroupCommon(mgmt));
        // With these values a request to a working server completes normally.
        api.setTimeout(2000, 2000, 2000);
    }

    /** Sets a 200 reply for the path. */
    private static void on(String path, String json) {
        // The status is set first because the error tests leave 401 or 503 on some paths;
        // resetting it here makes test order irrelevant.
        cloud.status(path, 200);
        cloud.reply(path, json);
    }

    private static String v3(String value) {
        return String.format(V3_LIST, value, value, value);
    }

    /**
     * Method, path and query are joined into one string so a failure shows all three; a missing
     * query prints as "null".
     */
    private static void assertSent(String method, String path, String query) {
        Recorded r = last();
        assertEquals(method + " " + path + " " + query, r.method() + " " + r.path() + " " + r.query());
        // Every call after login must send the caller's email and token as headers.
        assertEquals(EMAIL, r.headers().get("email"));
        assertEquals(TOKEN, r.headers().get("token"));
    }

    @Test
    void loginReturnsToken() throws Exception {
        on("/v2/auth/login/", "{\"token\":\"tok-8\",\"expires_time\":\"2031-01-01 00:00:00\"}");
        LoginResp resp = api.login(url, EMAIL, "Made-up-pw-8");
        assertEquals("tok-8", resp.getToken());
        assertEquals("2031-01-01 00:00:00", resp.getExpiresTime());
        Recorded r = last();
        assertEquals("POST /v2/auth/login/", r.method() + " " + r.path());
        JSONObject body = new JSONObject(r.body());
        assertEquals(EMAIL, body.getString("email"));
        assertEquals("Made-up-pw-8", body.getString("password"));
        // Login sends the token header with an empty value.
        assertEquals("", r.headers().get("token"));
    }

    @Test
    void deviceCatalogue() throws Exception {
        on("/v3/tp-data/device_categories/", v3("camera"));
        // An empty fourth argument adds no query parameter.
        ListInfoRespV3 mic = api.getMICList(url, EMAIL, TOKEN, "");
        assertEquals(List.of("camera"), mic.getList());
        assertEquals("L-camera", mic.getListWithLabel().get(0).getLabel());
        assertSent("GET", "/v3/tp-data/device_categories/", null);

        on("/v3/tp-data/device_models/", v3("C100"));
        assertEquals(List.of("C100"), api.getDeviceModelList(url, EMAIL, "tapo", "camera", TOKEN).getList());
        assertSent("GET", "/v3/tp-data/device_models/", "device_platform=tapo&device_category=camera");

        on("/v3/tp-data/device_firmwares/", v3("1.0.0"));
        // The null platform is dropped from the query, leaving only category and model.
        ListInfoRespV3 fw = api.getDeviceFirmwares(url, EMAIL, null, "camera", "C100", TOKEN);
        assertEquals("1.0.0", fw.getListWithLabel().get(0).getValue());
        assertSent("GET", "/v3/tp-data/device_firmwares/", "device_category=camera&device_model=C100");
    }

    @Test
    void appCatalogue() throws Exception {
        on("/v2/tp-data/app_types/", "{\"list\":[{\"label\":\"Tapo\",\"value\":\"tapo\"}]}");
        assertEquals("tapo", api.getAppTypes(url, EMAIL, TOKEN).getList().get(0).getValue());
        // The v2 list calls add with_label=1 to the query.
        assertSent("GET", "/v2/tp-data/app_types/", "with_label=1");

        // This path has no trailing slash, unlike the others.
        on("/v2/tp-data/app_versions", "{\"list\":[{\"label\":\"3.1\",\"value\":\"3.1.0\"}]}");
        assertEquals("3.1", api.getAppVersions(url, EMAIL, "tapo", TOKEN).getList().get(0).getLabel());
        assertSent("GET", "/v2/tp-data/app_versions", "with_label=1&app_type=tapo");

        on("/v3/tp-data/app_platforms/", v3("android"));
        assertEquals(List.of("android"), api.getAppPlatform(url, EMAIL, TOKEN).getList());
        assertSent("GET", "/v3/tp-data/app_platforms/", null);

        on("/v3/tp-data/app_os_and_app_version_list/", v3("android-14"));
        assertEquals(List.of("android-14"), api.getAppOsAndAppVersion(url, EMAIL, TOKEN, "android").getList());
        assertSent("GET", "/v3/tp-data/app_os_and_app_version_list/", "app_platform=android");
    }

    @Test
    void emailTopicsKeepOnlyAskedTopics() throws Exception {
        on("/v2/tp-data/email_topics/", "{\"news\":[\"a@example.com\"],\"promo\":[\"b@example.com\",\"c@example.com\"]}");
        // The result holds exactly the asked topics: "news" maps to its list, "gone" maps to null,
        // and "promo" is left out though the server sent it.
        Map<String, List<String>> topics = api.getEmailTopics(url, EMAIL, TOKEN, Set.of("news", "gone"));
        assertEquals(Set.of("news", "gone"), topics.keySet());
        assertEquals(List.of("a@example.com"), topics.get("news"));
        assertNull(topics.get("gone"));
        assertSent("GET", "/v2/tp-data/email_topics/", null);

        // The single-topic call reuses the same reply and returns one topic's list.
        assertEquals(List.of("b@example.com", "c@example.com"), api.getEmailTopic(url, EMAIL, TOKEN, "promo"));
    }

    @Test
    void servicePaymentStatus() throws Exception {
        // All three stubs are set up first; each call must hit its own path.
        on("/v3/tp-data/kasa_care_status/", v3("kasa-paid"));
        on("/v3/tp-data/tapo_care_status/", v3("tapo-paid"));
        on("/v3/tp-data/home_shield_status/", v3("shield-paid"));
        assertEquals(List.of("kasa-paid"), api.getKASAServicePaymentStatus(url, EMAIL, TOKEN).getList());
        assertSent("GET", "/v3/tp-data/kasa_care_status/", null);
        assertEquals(List.of("tapo-paid"), api.getTAPOCareServicePaymentStatus(url, EMAIL, TOKEN).getList());
        assertSent("GET", "/v3/tp-data/tapo_care_status/", null);
        assertEquals(List.of("shield-paid"), api.getHomeShieldServicePaymentStatus(url, EMAIL, TOKEN).getList());
        assertSent("GET", "/v3/tp-data/home_shield_status/", null);
    }

    @Test
    void filterTasksAndResultFile() throws Exception {
        // Builds one nested condition, device_model eq C100, wrapped in an "or" query.
        DeviceAccountCondition cond = new DeviceAccountCondition();
        cond.setOpr("and");
        cond.setConditions(List.of(new DeviceAccountCondition.Condition<>("device_model", "eq", "C100")));
        ConditionQuery.NestAndExcludeCondition pair = new ConditionQuery.NestAndExcludeCondition();
        pair.setNestedCondition(cond);
        ConditionQuery query = new ConditionQuery();
        query.setOpr("or");
        query.setQueries(List.of(pair));
        CommitInfoReq req = new CommitInfoReq();
        req.setProductLine("tapo");
        req.setEmailTopic("news");
        req.setSubscription(1);
        req.setComplexQuery(query);
        req.setResultFields(List.of("email"));

        on("/v2/tp-data/task/device_accounts/", "{\"task_id\":7}");
        // The task_id from the reply is returned as the result.
        assertEquals(7, api.commitUserFilterInfoWithDevice(url, EMAIL, req, TOKEN));
        assertSent("POST", "/v2/tp-data/task/device_accounts/", null);
        JSONObject body = new JSONObject(last().body());
        // Java properties are sent under snake_case names.
        assertEquals("tapo", body.getString("product_line"));
        assertEquals("news", body.getString("email_topic"));
        assertEquals("email", body.getJSONArray("result_fields").getString(0));
        // Follows complex_query, then queries[0], then nested_condition to reach the condition's
        // value.
        JSONObject nested = body.getJSONObject("complex_query").getJSONArray("queries").getJSONObject(0)
                .getJSONObject("nested_condition");
        assertEquals("C100", nested.getJSONArray("conditions").getJSONObject(0).getString("value"));

        on("/v3/tp-data/task/accounts/", "{\"task_id\":8}");
        // The same request object posted to the v3 accounts path yields task 8.
        assertEquals(8, api.commitUserFilterInfo(url, EMAIL, req, TOKEN));
        assertSent("POST", "/v3/tp-data/task/accounts/", null);
        assertEquals(1, new JSONObject(last().body()).getInt("subscription"));

        // A plain-text reply is returned verbatim, not parsed as JSON.
        on("/v2/tp-data/task/result_file/", "email\na@example.com\n");
        assertEquals("email\na@example.com\n", api.getFile(url, EMAIL, 7, TOKEN));
        assertSent("GET", "/v2/tp-data/task/result_file/", "task_id=7");
    }

    @Test
    void setTimeoutAppliesToFollowingRequests() throws Exception {
        ConsumerGroupApi timed = new ConsumerGroupApiImpl(new ConsumerGroupCommon(mgmt));
        timed.setTimeout(1000, 1000, 300);
        // The socket is bound but never accepts, so connections queue in its backlog of 10 and no
        // reply comes; this should end in SocketTimeoutException.
        try (ServerSocket silent = new ServerSocket(0, 10, InetAddress.getLoopbackAddress())) {
            String silentUrl = "http://127.0.0.1:" + silent.getLocalPort();
            // The 5-second preemptive limit fails the test instead of hanging if the timeout is
            // not applied.
            assertTimeoutPreemptively(Duration.ofSeconds(5), () -> assertThrows(SocketTimeoutException.class,
                    () -> timed.getAppPlatform(silentUrl, EMAIL, TOKEN)));
        }
        // The same api object still works against the real server after the timeout.
        on("/v3/tp-data/app_platforms/", v3("ios"));
        assertEquals(List.of("ios"), timed.getAppPlatform(url, EMAIL, TOKEN).getList());
    }

    @Test
    void errorCodeOn200() {
        // A 200 reply carrying error_code must still throw.
        on("/v2/auth/login/", "{\"error_code\":-20601,\"message\":\"wrong password\"}");
        CloudException e = assertThrows(CloudException.class, () -> api.login(url, EMAIL, "Made-up-pw-9"));
        assertEquals(200, e.getStatusCode());
        assertEquals(-20601, e.getErrorCode());
        assertEquals("wrong password", e.getMsg());
        // For this POST the exception keeps the request body, which includes the email.
        assertTrue(e.getReq().contains("\"email\":\"" + EMAIL + "\""));
    }

    @Test
    void non200WithErrorEnvelope() {
        cloud.reply("/v3/tp-data/device_categories/", "{\"error_code\":-20675,\"message\":\"token expired\"}");
        cloud.status("/v3/tp-data/device_categories/", 401);
        CloudException e = assertThrows(CloudException.class, () -> api.getMICList(url, EMAIL, TOKEN, "tapo"));
        assertEquals(401, e.getStatusCode());
        assertEquals(-20675, e.getErrorCode());
        assertEquals("token expired", e.getMsg());
        // No request text is kept for this GET.
        assertNull(e.getReq());
    }

    @Test
    void non200WithoutJsonBody() {
        // This path keeps status 503 until a later test calls on for it.
        cloud.reply("/v2/tp-data/task/result_file/", "Service Unavailable");
        cloud.status("/v2/tp-data/task/result_file/", 503);
        CloudException e = assertThrows(CloudException.class, () -> api.getFile(url, EMAIL, 9, TOKEN));
        assertEquals(503, e.getStatusCode());
        // Without a JSON body the error code falls back to -1 and the message to an empty string.
        assertEquals(-1, e.getErrorCode());
        assertEquals("", e.getMsg());
    }
}
