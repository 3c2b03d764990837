/*
 * Tests the messaging side of AppServerInternalV2ApiImpl: device passthrough, event and message
 * subscriptions, pushes to apps, email, and email-notification subscriptions. Each step registers
 * a canned reply, makes one call and checks the request recorded for the expected path. The async
 * passthrough is run both on success and on failure. On failure the error must reach the future
 * through the callback as a CloudException, carrying either the cloud's error code or the HTTP
 * status. Email-notification endpoints use a different prefix from the rest.
 */
package com.jaltatia.nbu.common.cloudv2.impl;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.jaltatia.nbu.common.StandInTest;
import com.jaltatia.nbu.common.cloudv2.entity.EmailSubscription;
import com.jaltatia.nbu.common.cloudv2.entity.SubscriptionInfo;
import com.jaltatia.nbu.common.cloudv2.entity.request.CreateSubscriptionsReq;
import com.jaltatia.nbu.common.cloudv2.entity.request.DeleteSubscriptionsReq;
import com.jaltatia.nbu.common.cloudv2.entity.request.GetSubscriptionsReq;
import com.jaltatia.nbu.common.cloudv2.entity.request.PushDeviceMsgReq;
import com.jaltatia.nbu.common.cloudv2.entity.request.PushForAppsByTerminalIdReq;
import com.jaltatia.nbu.common.cloudv2.entity.request.PushForAppsWithLocaleReq;
import com.jaltatia.nbu.common.cloudv2.entity.request.SendEmailReq;
import com.jaltatia.nbu.common.cloudv2.entity.request.SubscribeDeviceEventsReq;
import com.jaltatia.nbu.common.cloudv2.entity.request.SubscribeMsgForBizCloudReq;
import com.jaltatia.nbu.common.cloudv2.entity.request.SubscribeMsgReq;
import com.jaltatia.nbu.common.cloudv2.entity.request.UnsubscribeDevicesForBizCloudReq;
import com.jaltatia.nbu.common.cloudv2.entity.request.UnsubscribeMsgReq;
import com.jaltatia.nbu.common.cloudv2.entity.request.UpdateEmailSettingReq;
import com.jaltatia.nbu.common.exception.CloudException;

import java.util.List;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.TimeUnit;

import org.json.JSONObject;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

import tools.jackson.databind.JsonNode;
import tools.jackson.databind.node.JsonNodeFactory;

class AppServerInternalV2ApiMessagingTest extends StandInTest {

    private static final String I = "/api/v2/internal/";
    /**
     * Email-notification paths lack the /api segment used by the other internal endpoints.
     */
    private static final String MAIL = "/v2/internal/email-notification/";
    /**
     * Shared JSON payload: the passthrough must copy it into requestData, and pushToApps passes it
     * as one of its arguments.
     */
    private static final JsonNode STATUS_QUERY = JsonNodeFactory.instance.objectNode().put("method", "get_status");
    private static AppServerInternalV2ApiImpl api;

    @BeforeAll
    static void start() throws Exception {
        startStandIn("ak-msg", "sk-msg");
        api = new AppServerInternalV2ApiImpl(platform("sk-msg"));
    }

    /** Starts the async passthrough and hands its callback's outcome to a future. */
    private static CompletableFuture<JsonNode> passthroughAsync(AppServerInternalV2ApiImpl caller) throws Exception {
        CompletableFuture<JsonNode> future = new CompletableFuture<>();
        // Taking the caller as a parameter lets asyncFailuresReachFailed run the same call through
        // a client built with a wrong secret.
        caller.passthroughForBizCloudAsync(url, "dev-1", STATUS_QUERY, "SMART.PLUG", callback(future));
        return future;
    }

    @Test
    void passthroughForBizCloudSyncAndAsync() throws Exception {
        // The async call runs first, and the same reply then answers the sync call below.
        cloud.reply("passthroughForBizCloud", "{\"responseData\":{\"on\":true}}");
        CompletableFuture<JsonNode> async = passthroughAsync(api);
        // get waits at most 10 seconds, so a callback that never fires fails the test instead of
        // hanging it.
        assertTrue(async.get(10, TimeUnit.SECONDS).get("responseData").get("on").asBoolean());
        assertEquals("dev-1", sent(I + "passthroughForBizCloud").getString("deviceId"));

        assertTrue(api.passthroughForBizCloud(url, "dev-1", STATUS_QUERY, "SMART.PLUG").get("responseData").get("on").asBoolean());
        JSONObject body = sent(I + "passthroughForBizCloud");
        assertEquals("dev-1", body.getString("deviceId"));
        assertEquals("SMART.PLUG", body.getString("deviceType"));
        // requestData holds STATUS_QUERY as a nested object, not as a string.
        assertEquals("get_status", body.getJSONObject("requestData").getString("method"));
        // By now a second report of the async call would have turned its future into an error.
        assertTrue(async.getNow(null).get("responseData").get("on").asBoolean());
    }

    @Test
    void asyncFailuresReachFailed() throws Exception {
        // The reply carries error_code, so the client must report a failure; the CloudException
        // arrives as the cause of the ExecutionException with -20571 as its error code.
        cloud.reply("passthroughForBizCloud", "{\"error_code\":-20571,\"msg\":\"device offline\"}");
        ExecutionException cloudError = assertThrows(ExecutionException.class,
                () -> passthroughAsync(api).get(10, TimeUnit.SECONDS));
        assertEquals(-20571, ((CloudException) cloudError.getCause()).getErrorCode());

        // A wrong secret makes the stand-in answer HTTP 401.
        ExecutionException httpError = assertThrows(ExecutionException.class,
                () -> passthroughAsync(new AppServerInternalV2ApiImpl(platform("not-the-secret"))).get(10, TimeUnit.SECONDS));
        // Here the failure is at the HTTP level, so the exception carries the status code 401
        // rather than a cloud error code.
        assertEquals(401, ((CloudException) httpError.getCause()).getStatusCode());
    }

    @Test
    void bizCloudSubscriptionsAndDeviceMessages() throws Exception {
        cloud.reply("subscribeDeviceEvents", "{\"subscribeEvents\":[{\"deviceId\":\"dev-1\",\"events\":[\"online\"]}]}");
        // SubscriptionInfo is filled by setters; its device id and events must survive into the
        // subscriptions array.
        SubscriptionInfo info = new SubscriptionInfo();
        info.setDeviceId("dev-1");
        info.setEvents(List.of("online"));
        assertEquals("online", api.subscribeDeviceEvents(url, SubscribeDeviceEventsReq.builder().area("eu")
                .subscriptions(List.of(info)).build()).getSubscribeEvents().get(0).getEvents().get(0));
        assertEquals("dev-1", sent(I + "subscribeDeviceEvents").getJSONArray("subscriptions").getJSONObject(0).getString("deviceId"));

        cloud.reply("subscribeMsgForBizCloud", "{}");
        // These calls return nothing that is checked, so an empty object reply is enough and only
        // request fields are asserted.
        api.subscribeMsgForBizCloud(url, SubscribeMsgForBizCloudReq.builder().loginToken("tok-1")
                .bizCloudAuthMsgTypes(List.of("alarm")).build());
        assertEquals("tok-1", sent(I + "subscribeMsgForBizCloud").getString("loginToken"));

        cloud.reply("unsubscribeDevicesForBizCloud", "{}");
        api.unsubscribeDevicesForBizCloud(url, UnsubscribeDevicesForBizCloudReq.builder().deviceId("dev-1")
                .accountIds(List.of("acc-1")).build());
        assertEquals("acc-1", sent(I + "unsubscribeDevicesForBizCloud").getJSONArray("accountIds").get(0));

        cloud.reply("pushDeviceMsg", "{}");
        api.pushDeviceMsg(url, PushDeviceMsgReq.builder().deviceId("dev-1").msgType("alarm").title("Door").build());
        assertEquals("Door", sent(I + "pushDeviceMsg").getString("title"));
    }

    @Test
    void pushToApps() throws Exception {
        cloud.reply("pushForAppsWithLocale", "{}");
        // Null list arguments go out as empty accountIds and appTypes arrays, while the time to
        // live 60 and retry limit 2 pass through as numbers.
        api.pushForAppsWithLocale(url, null, "alarm", STATUS_QUERY, null, 60L, 2, null);
        JSONObject body = sent(I + "pushForAppsWithLocale");
        assertTrue(body.getJSONArray("accountIds").isEmpty());
        assertTrue(body.getJSONArray("appTypes").isEmpty());
        assertEquals("alarm", body.getString("msgType"));
        assertEquals(60, body.getLong("timeToLive"));
        assertEquals(2, body.getInt("retryLimit"));

        PushForAppsWithLocaleReq req = new PushForAppsWithLocaleReq();
        req.setMsgType("alarm");
        // The request-object variant posts to the same path, but its body has no non-null
        // accountIds, so no empty-list replacement happens on this route.
        api.pushForAppsWithLocaleV2(url, req);
        body = sent(I + "pushForAppsWithLocale");
        assertTrue(body.isNull("accountIds"));
        assertEquals("alarm", body.getString("msgType"));

        cloud.reply("pushForAppsByTerminalId", "{}");
        api.pushForAppsByTerminalId(url, PushForAppsByTerminalIdReq.builder().accountId("acc-1")
                .terminalIds(List.of("term-1")).build());
        assertEquals("term-1", sent(I + "pushForAppsByTerminalId").getJSONArray("terminalIds").get(0));
    }

    @Test
    void emailAndEmailNotificationSubscriptions() throws Exception {
        // One request object serves both send calls; each endpoint returns its own requestId.
        SendEmailReq mail = SendEmailReq.builder().toAddress("ann@example.com").subject("Hello").content("Hi").build();
        cloud.reply("sendEmail", "{\"requestId\":\"mail-1\"}");
        assertEquals("mail-1", api.sendEmail(url, mail).getRequestId());
        assertEquals("ann@example.com", sent(I + "sendEmail").getString("toAddress"));
        cloud.reply("sendEmailWithAttachment", "{\"requestId\":\"mail-2\"}");
        assertEquals("mail-2", api.sendEmailWithAttachment(url, mail).getRequestId());
        assertEquals("Hello", sent(I + "sendEmailWithAttachment").getString("subject"));

        List<EmailSubscription> subs = List.of(EmailSubscription.builder().deviceId("dev-1").email("ann@example.com")
                .emailPushEnable(true).build());
        // Empty replies are registered up front for the five calls whose results aren't read;
        // getEmailSubscriptions gets its own reply below because its list is checked.
        for (String key : List.of("createSubscriptions", "subscribeEmailNotification", "unsubscribeEmailNotification",
                "updateEmailSetting", "deleteSubscriptions")) {
            cloud.reply(key, "{}");
        }
        // Each of these request types wraps account id 7 and the subscription list; the first
        // check looks inside the list, the next ones at the numeric accountId.
        api.createSubscriptions(url, new CreateSubscriptionsReq(7L, subs));
        assertEquals("dev-1", sent(MAIL + "createSubscriptions").getJSONArray("emailSubscriptionList")
                .getJSONObject(0).getString("deviceId"));
        api.subscribeEmailNotification(url, new SubscribeMsgReq(7L, subs));
        assertEquals(7, sent(MAIL + "subscribeEmailNotification").getLong("accountId"));
        api.unsubscribeEmailNotification(url, new UnsubscribeMsgReq(7L, subs));
        assertEquals(7, sent(MAIL + "unsubscribeEmailNotification").getLong("accountId"));
        api.updateEmailSetting(url, new UpdateEmailSettingReq(7L, subs));
        assertEquals(7, sent(MAIL + "updateEmailSetting").getLong("accountId"));

        cloud.reply("getEmailSubscriptions", "{\"emailSubscriptionList\":[{\"deviceId\":\"dev-1\",\"emailPushEnable\":true}]}");
        assertTrue(api.getEmailSubscriptions(url, new GetSubscriptionsReq(7L, List.of("dev-1")))
                .getEmailSubscriptionList().get(0).getEmailPushEnable());
        assertEquals("dev-1", sent(MAIL + "getEmailSubscriptions").getJSONArray("deviceIdList").get(0));
        // Delete takes device ids rather than subscriptions and sends them as deviceIdList.
        api.deleteSubscriptions(url, new DeleteSubscriptionsReq(7L, List.of("dev-1")));
        assertEquals("dev-1", sent(MAIL + "deleteSubscriptions").getJSONArray("deviceIdList").get(0));
    }
}
