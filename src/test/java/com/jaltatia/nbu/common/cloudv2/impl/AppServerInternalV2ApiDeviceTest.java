/*
 * Drives AppServerInternalV2ApiImpl against the stubbed cloud from the StandInTest base, one
 * device endpoint after another. Each step registers a canned JSON reply with cloud.reply under an
 * endpoint name, calls the client, and checks fields the client parsed from that reply. It then
 * reads back the recorded request with sent to check its path and body fields. The static api
 * client is built once in start, with the secret the stub was started with, and all four test
 * methods share it. Some endpoints sit under an eap/ or custom segment and others directly under
 * the internal prefix, so each checked path spells out which one the client must use.
 */
package com.jaltatia.nbu.common.cloudv2.impl;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.jaltatia.nbu.common.StandInTest;
import com.jaltatia.nbu.common.cloud.entity.DecoFeatureInfo;
import com.jaltatia.nbu.common.cloudv2.entity.GetDeviceInfoBySnReq;
import com.jaltatia.nbu.common.cloudv2.entity.request.BatchGetDeviceFactoryInfoBySnReq;
import com.jaltatia.nbu.common.cloudv2.entity.request.BatchGetDeviceFactoryInfoReq;
import com.jaltatia.nbu.common.cloudv2.entity.request.BatchGetDeviceInfoByMacReq;
import com.jaltatia.nbu.common.cloudv2.entity.request.BatchGetDeviceInfoByQRCodeReq;
import com.jaltatia.nbu.common.cloudv2.entity.request.BindDeviceForBindCodeReq;
import com.jaltatia.nbu.common.cloudv2.entity.request.BindDeviceReq;
import com.jaltatia.nbu.common.cloudv2.entity.request.CheckDeviceTokenWithIdReq;
import com.jaltatia.nbu.common.cloudv2.entity.request.GetDeviceBasicInfoReq;
import com.jaltatia.nbu.common.cloudv2.entity.request.GetDeviceListByPageReq;
import com.jaltatia.nbu.common.cloudv2.entity.request.GetDeviceListWithSubDeviceByPageReq;
import com.jaltatia.nbu.common.cloudv2.entity.request.GetDeviceProxySecretByDeviceIdReq;
import com.jaltatia.nbu.common.cloudv2.entity.request.GetEAPDeviceInfoReq;
import com.jaltatia.nbu.common.cloudv2.entity.request.GetResetDeviceLocalPwdVCReq;
import com.jaltatia.nbu.common.cloudv2.entity.request.MigrateSubDeviceListReq;
import com.jaltatia.nbu.common.cloudv2.entity.request.TransferAccountDeviceReq;
import com.jaltatia.nbu.common.cloudv2.entity.request.UnbindDeviceReq;
import com.jaltatia.nbu.common.cloudv2.entity.request.ValidateDeviceByQRCodeReq;
import com.jaltatia.nbu.common.cloudv2.entity.request.VerifyBindCodeReq;

import java.util.List;
import java.util.Map;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.TimeUnit;

import org.json.JSONObject;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

import tools.jackson.databind.JsonNode;

/** Device lists, binding, unbinding and migration, device tokens and secrets, device info lookups. */
class AppServerInternalV2ApiDeviceTest extends StandInTest {

    /**
     * Common internal prefix of every path checked here; eap/ or a custom segment is appended for
     * the endpoints that carry one.
     */
    private static final String P = "/api/v2/internal/";
    private static AppServerInternalV2ApiImpl api;

    @BeforeAll
    static void start() throws Exception {
        // The secret given to platform matches the one the stub starts with; a different secret
        // makes requests fail with HTTP 401, as the messaging test shows.
        startStandIn("ak-device", "sk-device");
        api = new AppServerInternalV2ApiImpl(platform("sk-device"));
    }

    @Test
    void deviceLists() throws Exception {
        // The reply key is the bare endpoint name, while the request goes to
        // eap/getDeviceListByPage, so one key serves whichever path segment the client picks.
        cloud.reply("getDeviceListByPage", "{\"totalNum\":3,\"deviceList\":[{\"deviceId\":\"d0\"},"
                + "{\"deviceId\":\"d1\",\"status\":1,\"isSameRegion\":true},{\"deviceId\":\"d2\"}]}");
        // Index 1 with limit 1 asks for a page of one entry: of d0, d1 and d2 only d1 comes back,
        // which is why isSameRegion reads true, while totalNum keeps the full count of 3.
        var eap = api.getDeviceListByPage(url, GetDeviceListByPageReq.builder().accountId("acc-1").index(1).limit(1).build());
        assertEquals(3, eap.getTotalNum());
        assertEquals(1, eap.getDeviceList().size());
        assertTrue(eap.getDeviceList().get(0).getIsSameRegion());
        assertEquals("acc-1", sent(P + "eap/getDeviceListByPage").getString("accountId"));

        // The request's written defaults (index 0, limit 300) reach the wire from the builder.
        cloud.reply("getDeviceListWithSubDeviceByPage", "{\"totalNum\":2,\"deviceList\":[{\"deviceId\":\"d0\","
                + "\"online\":true,\"ownerAccountId\":42},{\"deviceId\":\"d1\",\"masterDeviceId\":\"d0\"}]}");
        // Only accountId is set, so the index 0 and limit 300 checked below can only come from the
        // builder's defaults.
        var sub = api.getDeviceListWithSubDeviceByPage(url,
                GetDeviceListWithSubDeviceByPageReq.builder().accountId("acc-1").build());
        assertEquals(2, sub.getDeviceList().size());
        // The first entry's online flag and numeric ownerAccountId 42 parse into a boolean and a
        // long; the second entry's masterDeviceId ties it to d0.
        assertTrue(sub.getDeviceList().get(0).isOnline());
        assertEquals(42L, sub.getDeviceList().get(0).getOwnerAccountId());
        assertEquals("d0", sub.getDeviceList().get(1).getMasterDeviceId());
        JSONObject body = sent(P + "getDeviceListWithSubDeviceByPage");
        assertEquals(0, body.getInt("index"));
        assertEquals(300, body.getInt("limit"));
    }

    @Test
    void binding() throws Exception {
        // bindStatus arrives as the number 2 and is compared as an int; the errorCode 0 in the
        // reply is not checked.
        cloud.reply("validateDeviceByQRCode", "{\"errorCode\":0,\"deviceId\":\"dev-q\",\"bindStatus\":2}");
        var valid = api.validateDeviceByQRCode(url, ValidateDeviceByQRCodeReq.builder().qrCode("QR-1").build());
        assertEquals("dev-q", valid.getDeviceId());
        assertEquals(2, valid.getBindStatus());
        assertEquals("QR-1", sent(P + "validateDeviceByQRCode").getString("qrCode"));

        // Each binding step checks one response field and one request field, so a renamed JSON
        // property on either side fails here.
        cloud.reply("bindDeviceForBindCode", "{\"accountId\":\"acc-b\",\"bindCode\":\"bc-1\"}");
        assertEquals("bc-1", api.bindDeviceForBindCode(url, BindDeviceForBindCodeReq.builder().deviceId("dev-q")
                .cloudUserName("kim").build()).getBindCode());
        assertEquals("kim", sent(P + "bindDeviceForBindCode").getString("cloudUserName"));

        cloud.reply("bindDevice", "{\"accountId\":\"acc-b\"}");
        assertEquals("acc-b", api.bindDevice(url, BindDeviceReq.builder().deviceId("dev-q").build()).getAccountId());
        assertEquals("dev-q", sent(P + "bindDevice").getString("deviceId"));

        cloud.reply("verifyBindCode", "{\"accountId\":\"acc-b\",\"bindCode\":\"bc-1\"}");
        assertEquals("acc-b", api.verifyBindCode(url, VerifyBindCodeReq.builder().bindCode("bc-1").build()).getAccountId());
        assertEquals("bc-1", sent(P + "verifyBindCode").getString("bindCode"));
    }

    @Test
    void unbindTransferAndMigrate() throws Exception {
        // An empty object is a valid unbind reply; the call returns nothing to check, so only the
        // request at eap/unbindDevice is verified.
        cloud.reply("unbindDevice", "{}");
        api.unbindDevice(url, UnbindDeviceReq.builder().deviceId("dev-u").accountId("acc-u").build());
        assertEquals("dev-u", sent(P + "eap/unbindDevice").getString("deviceId"));

        // The request field is newAccount while the reply carries newAccountId and a userIdList,
        // which must parse into a List<String> in the given order.
        cloud.reply("transferAccountDevice", "{\"newAccountId\":\"acc-t\",\"userIdList\":[\"u1\",\"u2\"]}");
        var transfer = api.transferAccountDevice(url, TransferAccountDeviceReq.builder().deviceId("dev-u")
                .newAccount("lea@example.test").build());
        assertEquals(List.of("u1", "u2"), transfer.getUserIdList());
        assertEquals("lea@example.test", sent(P + "transferAccountDevice").getString("newAccount"));

        cloud.reply("migrateSubDeviceList", "{\"migrated\":[\"sub-1\"]}");
        // The request is filled through setters and a three-argument SubDeviceInfoQuery whose
        // third value, dev-p, is sent as parentDeviceId.
        MigrateSubDeviceListReq migrate = new MigrateSubDeviceListReq();
        migrate.setSubDeviceList(List.of(new MigrateSubDeviceListReq.SubDeviceInfoQuery("sub-1", "EU", "dev-p")));
        migrate.setIsEap(true);
        // The async variant reports through a callback; callback from the base class hands its
        // outcome to this future, and the 10 second limit on get keeps a callback that never fires
        // from hanging the test.
        CompletableFuture<JsonNode> done = new CompletableFuture<>();
        api.migrateSubDeviceListAsync(url, migrate, callback(done));
        // The result is the raw JsonNode of the reply, so migrated is read as an array node rather
        // than through a typed response.
        assertEquals("sub-1", done.get(10, TimeUnit.SECONDS).get("migrated").get(0).asString());
        JSONObject body = sent(P + "migrateSubDeviceList");
        assertTrue(body.getBoolean("isEap"));
        assertEquals("dev-p", body.getJSONArray("subDeviceList").getJSONObject(0).getString("parentDeviceId"));
    }

    @Test
    void deviceTokensAndSecrets() throws Exception {
        // checkDeviceToken takes the service id and token as plain arguments and must place them
        // into the serviceId and deviceToken body fields.
        cloud.reply("checkDeviceToken", "{\"deviceId\":\"dev-k\"}");
        assertEquals("dev-k", api.checkDeviceToken(url, "svc-1", "dtok-1").getDeviceId());
        JSONObject body = sent(P + "checkDeviceToken");
        assertEquals("svc-1", body.getString("serviceId"));
        assertEquals("dtok-1", body.getString("deviceToken"));

        cloud.reply("checkDeviceTokenWithId", "{\"region\":\"EU\",\"verifyUrl\":\"https://v.example.test\"}");
        assertEquals("EU", api.checkDeviceTokenWithId(url, CheckDeviceTokenWithIdReq.builder().deviceId("dev-k")
                .deviceToken("dtok-1").build()).getRegion());
        // Unlike checkDeviceToken, the variant carrying a device id is posted under eap/.
        assertEquals("dev-k", sent(P + "eap/checkDeviceTokenWithId").getString("deviceId"));

        cloud.reply("getDeviceProxySecretByDeviceId", "{\"proxySecretPub\":\"pub-1\"}");
        assertEquals("pub-1", api.getDeviceProxySecretByDeviceId(url,
                GetDeviceProxySecretByDeviceIdReq.builder().deviceId("dev-k").build()).getProxySecretPub());
        assertEquals("dev-k", sent(P + "getDeviceProxySecretByDeviceId").getString("deviceId"));

        // errorCode is a JSON string here, so the check is against "0" and not the number 0.
        cloud.reply("getResetDeviceLocalPwdVC", "{\"errorCode\":\"0\"}");
        assertEquals("0", api.getResetDeviceLocalPwdVC(url, GetResetDeviceLocalPwdVCReq.builder()
                .secretCode("sc-1").build()).getErrorCode());
        assertEquals("sc-1", sent(P + "getResetDeviceLocalPwdVC").getString("secretCode"));
    }

    @Test
    void deviceInfoLookups() throws Exception {
        // Without a custom path the serial-number lookup goes to eap/getDeviceInfoBySn.
        cloud.reply("getDeviceInfoBySn", "{\"deviceId\":\"dev-s\",\"hwId\":\"hw-1\"}");
        assertEquals("dev-s", api.getDeviceInfoBySn(url, GetDeviceInfoBySnReq.builder().sn("SN1").build()).getDeviceId());
        assertEquals("SN1", sent(P + "eap/getDeviceInfoBySn").getString("sn"));
        // Setting customPath to lab puts lab where eap was, giving lab/getDeviceInfoBySn; the
        // reply registered above still answers, so hwId hw-1 is read from it.
        GetDeviceInfoBySnReq own = GetDeviceInfoBySnReq.builder().sn("SN2").build();
        own.setCustomPath("lab");
        assertEquals("hw-1", api.getDeviceInfoBySn(url, own).getHwId());
        // The returned body is unused; the call is here for the path it checks.
        sent(P + "lab/getDeviceInfoBySn");

        // getEAPDeviceInfo posts to eap/getDeviceInfo, so its reply is registered under
        // getDeviceInfo.
        cloud.reply("getDeviceInfo", "{\"deviceId\":\"dev-e\",\"role\":1,\"controllerVersion\":\"5.1\"}");
        var eap = api.getEAPDeviceInfo(url, GetEAPDeviceInfoReq.builder().deviceId("dev-e").build());
        assertEquals("5.1", eap.getControllerVersion());
        assertEquals("dev-e", sent(P + "eap/getDeviceInfo").getString("deviceId"));

        cloud.reply("getDeviceBasicInfo", "{\"fwVersion\":\"1.0.2\"}");
        assertEquals("1.0.2", api.getDeviceBasicInfo(url, GetDeviceBasicInfoReq.builder().deviceId("dev-e").build())
                .getFwVersion());
        sent(P + "getDeviceBasicInfo");

        // Each batch lookup sends one list field and reads the first entry of deviceList back;
        // among them only the MAC lookup goes under eap/.
        cloud.reply("batchGetDeviceInfoByMac", "{\"deviceList\":[{\"mac\":\"AA-BB\",\"sn\":\"SN3\"}]}");
        assertEquals("SN3", api.batchGetDeviceInfoByMac(url, BatchGetDeviceInfoByMacReq.builder()
                .macList(List.of("AA-BB")).build()).getDeviceList().get(0).getSn());
        assertEquals("AA-BB", sent(P + "eap/batchGetDeviceInfoByMac").getJSONArray("macList").getString(0));

        cloud.reply("batchGetDeviceInfoByQRCode", "{\"deviceList\":[{\"qrCode\":\"QR-2\",\"deviceId\":\"dev-r\"}]}");
        assertEquals("dev-r", api.batchGetDeviceInfoByQRCode(url, BatchGetDeviceInfoByQRCodeReq.builder()
                .qrCodeList(List.of("QR-2")).build()).getDeviceList().get(0).getDeviceId());
        assertEquals("QR-2", sent(P + "batchGetDeviceInfoByQRCode").getJSONArray("qrCodeList").getString(0));

        cloud.reply("batchGetDeviceFactoryInfo", "{\"deviceList\":[{\"deviceId\":\"dev-f\",\"hwVer\":\"2.0\"}]}");
        assertEquals("2.0", api.batchGetDeviceFactoryInfo(url, BatchGetDeviceFactoryInfoReq.builder()
                .deviceIdList(List.of("dev-f")).build()).getDeviceList().get(0).getHwVer());
        sent(P + "batchGetDeviceFactoryInfo");

        cloud.reply("batchGetDeviceFactoryInfoBySn", "{\"deviceList\":[{\"sn\":\"SN4\",\"deviceMac\":\"CC-DD\"}]}");
        assertEquals("CC-DD", api.batchGetDeviceFactoryInfoBySn(url, BatchGetDeviceFactoryInfoBySnReq.builder()
                .snList(List.of("SN4")).build()).getDeviceList().get(0).getDeviceMac());
        assertEquals("SN4", sent(P + "batchGetDeviceFactoryInfoBySn").getJSONArray("snList").getString(0));

        // The boolean, the category and "1" are sent as emailNeeded, prodLineCategory and
        // isNewDomain, the last one staying a string on the wire.
        cloud.reply("batchGetDeviceInfoForBizCloud", "{\"deviceList\":[{\"deviceId\":\"dev-z\",\"email\":\"mo@example.test\"}]}");
        assertEquals("mo@example.test", api.batchGetDeviceInfoForBizCloud(url, List.of("dev-z"), true, "ACCESS_POINT", "1")
                .getDeviceList().get(0).getEmail());
        JSONObject body = sent(P + "batchGetDeviceInfoForBizCloud");
        assertTrue(body.getBoolean("emailNeeded"));
        assertEquals("ACCESS_POINT", body.getString("prodLineCategory"));
        assertEquals("1", body.getString("isNewDomain"));

        // "Q2Fmw6kgRGVjbw==" is Base64 of "Café Deco"; an entry without data keeps a default object.
        cloud.reply("getDeviceFeatureInfo", "{\"featureInfo\":{\"dev-m\":{\"data\":{\"group_id\":\"g1\","
                + "\"group_name\":\"Q2Fmw6kgRGVjbw==\",\"role\":\"master\",\"re_list\":[{\"device_id\":\"dev-r1\"}]}},"
                + "\"dev-x\":{}}}");
        // The result is keyed by device id; snake_case fields such as group_id, role and re_list
        // map onto the entity, and role master makes isMasterDevice true.
        Map<String, DecoFeatureInfo> deco = api.getDeviceFeatureInfoForDeco(url, List.of("dev-m", "dev-x"));
        DecoFeatureInfo master = deco.get("dev-m");
        // Getting plain text here shows the client decodes group_name before storing it, while
        // group_id passes through unchanged.
        assertEquals("Café Deco", master.getGroupName());
        assertEquals("g1", master.getGroupId());
        assertTrue(master.isMasterDevice());
        assertEquals("dev-r1", master.getReList().get(0).getDeviceId());
        // dev-x had an empty object in the reply yet still has a map entry, so these calls don't
        // throw; its groupName stays null and isMasterDevice false.
        assertNull(deco.get("dev-x").getGroupName());
        assertFalse(deco.get("dev-x").isMasterDevice());
        // deviceIdList keeps the order of the argument list, so dev-x sits at index 1.
        assertEquals("dev-x", sent(P + "getDeviceFeatureInfo").getJSONArray("deviceIdList").getString(1));
    }
}
