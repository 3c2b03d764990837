/*
 * Covers the device administration calls of AppServerInternalV2ApiImpl: retail device
 * registration, device actions, roles and role permissions, run against the cloud server set up by
 * StandInTest with ak-admin and sk-admin. Each step sets a reply for the method name, calls the
 * API, checks one mapped field of the typed reply, and then checks one field of the body recorded
 * under /api/v2/internal/ plus the method name. Lists, sets, nested entities and maps are covered
 * in both directions.
 */
package com.jaltatia.nbu.common.cloudv2.impl;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.jaltatia.nbu.common.StandInTest;
import com.jaltatia.nbu.common.cloudv2.entity.RetailDeviceInfo;
import com.jaltatia.nbu.common.cloudv2.entity.request.GetDeviceActionListByPageReq;
import com.jaltatia.nbu.common.cloudv2.entity.request.GetDeviceAuthTypeMapReq;
import com.jaltatia.nbu.common.cloudv2.entity.request.GetDeviceRoleListReq;
import com.jaltatia.nbu.common.cloudv2.entity.request.GetDeviceRolePermissionEntityPageReq;
import com.jaltatia.nbu.common.cloudv2.entity.request.HandleDeviceActionListReq;
import com.jaltatia.nbu.common.cloudv2.entity.request.HandleDeviceRoleInfoReq;
import com.jaltatia.nbu.common.cloudv2.entity.request.HandleDeviceRolePermissionReq;
import com.jaltatia.nbu.common.cloudv2.entity.request.RegisterRetailDeviceListReq;
import com.jaltatia.nbu.common.cloudv2.entity.request.RemoveDeviceActionReq;
import com.jaltatia.nbu.common.cloudv2.entity.request.RemoveDeviceRoleInfoReq;
import com.jaltatia.nbu.common.cloudv2.entity.request.RemoveDeviceRolePermissionReq;
import com.jaltatia.nbu.common.cloudv2.entity.request.UnregisterRetailDeviceListReq;
import com.jaltatia.nbu.common.cloudv2.entity.response.GetDeviceActionListByPageResp;
import com.jaltatia.nbu.common.cloudv2.entity.response.GetDeviceRolePermissionEntityPageResp;
import com.jaltatia.nbu.common.cloudv2.entity.response.GetRoleActionMapResp;

import java.util.List;
import java.util.Set;

import org.json.JSONObject;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

class AppServerInternalV2ApiDeviceAdminTest extends StandInTest {

    /**
     * This is the prefix of each path the requests are looked up under.
     */
    private static final String I = "/api/v2/internal/";
    /**
     * Built once in start and shared by all tests.
     */
    private static AppServerInternalV2ApiImpl api;

    @BeforeAll
    static void start() throws Exception {
        startStandIn("ak-admin", "sk-admin");
        api = new AppServerInternalV2ApiImpl(platform("sk-admin"));
    }

    @Test
    void retailDevices() throws Exception {
        cloud.reply("registerRetailDeviceList", "{\"deviceList\":[{\"deviceId\":\"dev-1\",\"errorCode\":\"0\"}]}");
        assertEquals("dev-1", api.registerRetailDeviceList(url, RegisterRetailDeviceListReq.builder()
                .deviceList(List.of(new RetailDeviceInfo("dev-1", "eu"))).build()).getDeviceList().get(0).getDeviceId());
        assertEquals("eu", sent(I + "registerRetailDeviceList").getJSONArray("deviceList").getJSONObject(0).getString("registerRegion"));

        cloud.reply("unregisterRetailDeviceList", "{\"deviceList\":[{\"deviceId\":\"dev-1\",\"errorCode\":\"-1\"}]}");
        // errorCode in each device entry is kept as a string. The "-1" comes back as "-1", and the
        // call returns normally instead of throwing.
        assertEquals("-1", api.unregisterRetailDeviceList(url, UnregisterRetailDeviceListReq.builder()
                .deviceIdList(List.of("dev-1")).build()).getDeviceList().get(0).getErrorCode());
        // get(0) returns the raw array element, which is compared with the String "dev-1".
        assertEquals("dev-1", sent(I + "unregisterRetailDeviceList").getJSONArray("deviceIdList").get(0));
    }

    @Test
    void deviceActions() throws Exception {
        HandleDeviceActionListReq.DeviceActionEntity reboot = HandleDeviceActionListReq.DeviceActionEntity.builder()
                .actionName("reboot").actionGroup("system").build();
        cloud.reply("handleDeviceActionList", "{\"existActionNameSet\":[\"reboot\"]}");
        // existActionNameSet arrives as a JSON array and is read as a Set, so the comparison
        // ignores order.
        assertEquals(Set.of("reboot"), api.handleDeviceActionList(url, HandleDeviceActionListReq.builder()
                .deviceActionListToSave(List.of(reboot)).build()).getExistActionNameSet());
        // The nested entity is sent as an object inside the deviceActionListToSave array, with its
        // actionName kept.
        assertEquals("reboot", sent(I + "handleDeviceActionList").getJSONArray("deviceActionListToSave")
                .getJSONObject(0).getString("actionName"));

        cloud.reply("removeDeviceAction", "{}");
        api.removeDeviceAction(url, RemoveDeviceActionReq.builder().actionId(3).build());
        assertEquals(3, sent(I + "removeDeviceAction").getInt("actionId"));

        cloud.reply("getDeviceActionListByPage", "{\"deviceActionEntityPage\":[{\"actionId\":3,\"actionName\":\"reboot\"}],\"count\":1}");
        GetDeviceActionListByPageResp page = api.getDeviceActionListByPage(url, GetDeviceActionListByPageReq.builder()
                .deviceAction(reboot).firstRowIndex(0).maxRow(10).build());
        assertEquals(3, page.getDeviceActionEntityPage().get(0).getActionId());
        // count is compared with 1L, so it is read as a long, while actionId is compared as an
        // int.
        assertEquals(1L, page.getCount());
        assertEquals(10, sent(I + "getDeviceActionListByPage").getInt("maxRow"));
    }

    @Test
    void rolesAndPermissions() throws Exception {
        // The test reads nothing from these three replies, so an empty object is set for each of
        // them up front.
        for (String key : List.of("handleDeviceRoleInfo", "removeDeviceRoleInfo", "removeDeviceRolePermission")) {
            cloud.reply(key, "{}");
        }
        api.handleDeviceRoleInfo(url, HandleDeviceRoleInfoReq.builder().save(true).deviceRole(
                HandleDeviceRoleInfoReq.DeviceRoleEntity.builder().roleId(7).roleName("guest").build()).build());
        JSONObject body = sent(I + "handleDeviceRoleInfo");
        // save is sent as a real JSON boolean, and deviceRole as a nested object.
        assertTrue(body.getBoolean("save"));
        assertEquals("guest", body.getJSONObject("deviceRole").getString("roleName"));
        api.removeDeviceRoleInfo(url, RemoveDeviceRoleInfoReq.builder().roleId(7).build());
        assertEquals(7, sent(I + "removeDeviceRoleInfo").getInt("roleId"));

        cloud.reply("getDeviceRoleList", "{\"deviceRoleList\":[{\"roleId\":7,\"roleName\":\"guest\",\"type\":1}]}");
        assertEquals("guest", api.getDeviceRoleList(url, GetDeviceRoleListReq.builder().roleIdList(List.of(7)).build())
                .getDeviceRoleList().get(0).getRoleName());
        // org.json gives back the element as the Integer 7, which matches the boxed int 7.
        assertEquals(7, sent(I + "getDeviceRoleList").getJSONArray("roleIdList").get(0));

        cloud.reply("handleDeviceRolePermission", "{\"notExistActionNameSet\":[\"fly\"]}");
        assertEquals(Set.of("fly"), api.handleDeviceRolePermission(url, HandleDeviceRolePermissionReq.builder()
                .roleName("guest").actionNameList(List.of("reboot", "fly")).build()).getNotExistActionNameSet());
        // Both names, reboot and fly, are sent in the body, and the reply reports fly in
        // notExistActionNameSet.
        assertEquals(2, sent(I + "handleDeviceRolePermission").getJSONArray("actionNameList").length());
        // The builder method and the wire key both use the spelling devicRolePermissionId.
        api.removeDeviceRolePermission(url, RemoveDeviceRolePermissionReq.builder().devicRolePermissionId(5).build());
        assertEquals(5, sent(I + "removeDeviceRolePermission").getInt("devicRolePermissionId"));

        cloud.reply("getRoleActionMap", "{\"roleActionMap\":{\"7\":[\"reboot\"]},\"roleInfoMap\":{\"7\":\"guest\"}}");
        // getRoleActionMap takes only the URL, and its recorded body is an empty JSON object.
        GetRoleActionMapResp map = api.getRoleActionMap(url);
        // The keys of roleActionMap come back as integers, so get(7) finds the "7" entry.
        // roleInfoMap keeps String keys and is read with "7".
        assertEquals(Set.of("reboot"), map.getRoleActionMap().get(7));
        assertEquals("guest", map.getRoleInfoMap().get("7"));
        assertTrue(sent(I + "getRoleActionMap").isEmpty());

        cloud.reply("getDeviceRolePermissionEntityPage",
                "{\"deviceRolePermissionEntityPage\":[{\"devicRolePermissionId\":5,\"actionName\":\"reboot\"}],\"count\":1}");
        GetDeviceRolePermissionEntityPageResp perms = api.getDeviceRolePermissionEntityPage(url,
                GetDeviceRolePermissionEntityPageReq.builder().roleName("guest").maxRow(10).build());
        // Each page entry maps its devicRolePermissionId and actionName. Only actionName is
        // checked here.
        assertEquals("reboot", perms.getDeviceRolePermissionEntityPage().get(0).getActionName());
        assertEquals("guest", sent(I + "getDeviceRolePermissionEntityPage").getString("roleName"));

        cloud.reply("getDeviceAuthTypeMap", "{\"accountAuthTypeMap\":{\"acc-1\":2}}");
        assertEquals(2, api.getDeviceAuthTypeMap(url, GetDeviceAuthTypeMapReq.builder().accountId(9L)
                .deviceIdList(List.of("dev-1")).build()).getAccountAuthTypeMap().get("acc-1"));
        // The accountId built as 9L is sent as a number and read back with getLong.
        assertEquals(9, sent(I + "getDeviceAuthTypeMap").getLong("accountId"));
    }
}
