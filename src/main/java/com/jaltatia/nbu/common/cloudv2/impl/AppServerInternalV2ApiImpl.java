/*
 * Sends requests to an internal platform cloud API. Each method turns its arguments into a request
 * object, wraps it under a wire method name, POSTs it to the caller's base url plus one of three
 * path prefixes, and returns the decoded reply. Calls reach the shared PlatformCloudV2Api in one
 * of two ways: directly, with a HttpPost from HttpRequestUtil.buildPostReq and a
 * WrapPlatformCloudRequestPayload, or through PlatformCloudV2ApiUtil.tryRequest, which takes the
 * same pieces and optionally a Brand. Request and reply objects are read and written through the
 * reflection helpers trySet and readAny at the bottom, which fall back from accessor to field and
 * swallow failures. The only state that changes after construction is a bounded cache of
 * ServiceInfo keyed by service id, used only by batchGetServiceRegion2ServiceUrlCache.
 */
package com.jaltatia.nbu.common.cloudv2.impl;

import com.google.common.cache.Cache;
import com.google.common.cache.CacheBuilder;
import com.jaltatia.nbu.common.cloud.entity.AccountInfoV2;
import com.jaltatia.nbu.common.cloud.entity.BatchGetServiceUrlReq;
import com.jaltatia.nbu.common.cloud.entity.BatchGetServiceUrlResp;
import com.jaltatia.nbu.common.cloud.entity.DecoFeatureInfo;
import com.jaltatia.nbu.common.cloud.entity.ServiceUrlInfo;
import com.jaltatia.nbu.common.cloudv2.AppServerInternalV2Api;
import com.jaltatia.nbu.common.cloudv2.DeserializeCallback;
import com.jaltatia.nbu.common.cloudv2.EAPIntlFwQuery;
import com.jaltatia.nbu.common.cloudv2.PlatformCloudV2Api;
import com.jaltatia.nbu.common.cloudv2.PlatformCloudV2ApiUtil;
import com.jaltatia.nbu.common.cloudv2.constant.Brand;
import com.jaltatia.nbu.common.cloudv2.constant.MethodV2;
import com.jaltatia.nbu.common.cloudv2.constant.ParamV2;
import com.jaltatia.nbu.common.cloudv2.constant.ProjectInternalPath;
import com.jaltatia.nbu.common.cloudv2.entity.DeviceFwInfo;
import com.jaltatia.nbu.common.cloudv2.entity.DeviceOwnerInfo;
import com.jaltatia.nbu.common.cloudv2.entity.EAPDeviceInfo;
import com.jaltatia.nbu.common.cloudv2.entity.EAPFwInfo;
import com.jaltatia.nbu.common.cloudv2.entity.GetAllRegionCodeInfoResp;
import com.jaltatia.nbu.common.cloudv2.entity.GetDeviceInfoBySnReq;
import com.jaltatia.nbu.common.cloudv2.entity.GetDeviceInfoBySnResp;
import com.jaltatia.nbu.common.cloudv2.entity.LoginInfoV2;
import com.jaltatia.nbu.common.cloudv2.entity.PlatformCloudRequestPayload;
import com.jaltatia.nbu.common.cloudv2.entity.ServiceInfo;
import com.jaltatia.nbu.common.cloudv2.entity.ServiceRegionInfo;
import com.jaltatia.nbu.common.cloudv2.entity.WrapPlatformCloudRequestPayload;
import com.jaltatia.nbu.common.cloudv2.entity.request.AbandonDeviceUserRoleReq;
import com.jaltatia.nbu.common.cloudv2.entity.request.AddMfaTypeReq;
import com.jaltatia.nbu.common.cloudv2.entity.request.AuthTokenReq;
import com.jaltatia.nbu.common.cloudv2.entity.request.BatchGetAccountRegionCodeByCloudUserNameReq;
import com.jaltatia.nbu.common.cloudv2.entity.request.BatchGetAccountRegionCodeByIdReq;
import com.jaltatia.nbu.common.cloudv2.entity.request.BatchGetAccountStorageRegionByCloudUserNameReq;
import com.jaltatia.nbu.common.cloudv2.entity.request.BatchGetAccountStorageRegionByIdReq;
import com.jaltatia.nbu.common.cloudv2.entity.request.BatchGetAvailableFwChannelsReq;
import com.jaltatia.nbu.common.cloudv2.entity.request.BatchGetDeviceFactoryInfoBySnReq;
import com.jaltatia.nbu.common.cloudv2.entity.request.BatchGetDeviceFactoryInfoReq;
import com.jaltatia.nbu.common.cloudv2.entity.request.BatchGetDeviceInfoByMacReq;
import com.jaltatia.nbu.common.cloudv2.entity.request.BatchGetDeviceInfoByQRCodeReq;
import com.jaltatia.nbu.common.cloudv2.entity.request.BatchGetDeviceOwnerAccountInfoReq;
import com.jaltatia.nbu.common.cloudv2.entity.request.BatchGetDeviceRegionCodeReq;
import com.jaltatia.nbu.common.cloudv2.entity.request.BatchGetDeviceStorageRegionInfoByMacReq;
import com.jaltatia.nbu.common.cloudv2.entity.request.BatchGetDeviceStorageRegionInfoReq;
import com.jaltatia.nbu.common.cloudv2.entity.request.BatchGetDeviceUserInfoReq;
import com.jaltatia.nbu.common.cloudv2.entity.request.BatchGetIntlFwListReq;
import com.jaltatia.nbu.common.cloudv2.entity.request.BatchGetSecureFwListReq;
import com.jaltatia.nbu.common.cloudv2.entity.request.BatchGetServiceRegion2ServiceUrlReq;
import com.jaltatia.nbu.common.cloudv2.entity.request.BindDeviceForBindCodeReq;
import com.jaltatia.nbu.common.cloudv2.entity.request.BindDeviceReq;
import com.jaltatia.nbu.common.cloudv2.entity.request.CancelDeviceShareReq;
import com.jaltatia.nbu.common.cloudv2.entity.request.CheckDeviceTokenReq;
import com.jaltatia.nbu.common.cloudv2.entity.request.CheckDeviceTokenWithIdReq;
import com.jaltatia.nbu.common.cloudv2.entity.request.CheckFwUpdateStatusReq;
import com.jaltatia.nbu.common.cloudv2.entity.request.CheckMFACodeLoginReq;
import com.jaltatia.nbu.common.cloudv2.entity.request.CheckPasswordReq;
import com.jaltatia.nbu.common.cloudv2.entity.request.CheckShareBlacklistReq;
import com.jaltatia.nbu.common.cloudv2.entity.request.CreateSubscriptionsReq;
import com.jaltatia.nbu.common.cloudv2.entity.request.DelMfaTypeReq;
import com.jaltatia.nbu.common.cloudv2.entity.request.DeleteSubscriptionsReq;
import com.jaltatia.nbu.common.cloudv2.entity.request.DisableMFAReq;
import com.jaltatia.nbu.common.cloudv2.entity.request.EnableMFAReq;
import com.jaltatia.nbu.common.cloudv2.entity.request.GetAccountInfoByIdReq;
import com.jaltatia.nbu.common.cloudv2.entity.request.GetAccountInfoByTokenWithCacheReq;
import com.jaltatia.nbu.common.cloudv2.entity.request.GetAccountInfoByUsernameReq;
import com.jaltatia.nbu.common.cloudv2.entity.request.GetDeviceActionListByPageReq;
import com.jaltatia.nbu.common.cloudv2.entity.request.GetDeviceAuthTypeMapReq;
import com.jaltatia.nbu.common.cloudv2.entity.request.GetDeviceBasicInfoReq;
import com.jaltatia.nbu.common.cloudv2.entity.request.GetDeviceFeatureInfoReq;
import com.jaltatia.nbu.common.cloudv2.entity.request.GetDeviceInfoForBizCloudReq;
import com.jaltatia.nbu.common.cloudv2.entity.request.GetDeviceListByPageReq;
import com.jaltatia.nbu.common.cloudv2.entity.request.GetDeviceListWithSubDeviceByPageReq;
import com.jaltatia.nbu.common.cloudv2.entity.request.GetDeviceProxySecretByDeviceIdReq;
import com.jaltatia.nbu.common.cloudv2.entity.request.GetDeviceRoleListReq;
import com.jaltatia.nbu.common.cloudv2.entity.request.GetDeviceRolePermissionEntityPageReq;
import com.jaltatia.nbu.common.cloudv2.entity.request.GetDeviceServiceUrlReq;
import com.jaltatia.nbu.common.cloudv2.entity.request.GetDeviceShareCountReq;
import com.jaltatia.nbu.common.cloudv2.entity.request.GetDeviceShareInfoByPageReq;
import com.jaltatia.nbu.common.cloudv2.entity.request.GetDeviceShareInfoByShareIdReq;
import com.jaltatia.nbu.common.cloudv2.entity.request.GetEAPDeviceInfoReq;
import com.jaltatia.nbu.common.cloudv2.entity.request.GetEAPIntlFwListReq;
import com.jaltatia.nbu.common.cloudv2.entity.request.GetEapFwInfoListReq;
import com.jaltatia.nbu.common.cloudv2.entity.request.GetFollowDeviceUsersReq;
import com.jaltatia.nbu.common.cloudv2.entity.request.GetIpLocationReq;
import com.jaltatia.nbu.common.cloudv2.entity.request.GetMFAFeatureStatusReq;
import com.jaltatia.nbu.common.cloudv2.entity.request.GetMsgReq;
import com.jaltatia.nbu.common.cloudv2.entity.request.GetOwnerInfoByDeviceTokenReq;
import com.jaltatia.nbu.common.cloudv2.entity.request.GetResetDeviceLocalPwdVCReq;
import com.jaltatia.nbu.common.cloudv2.entity.request.GetServiceRegionReq;
import com.jaltatia.nbu.common.cloudv2.entity.request.GetSubscriptionsReq;
import com.jaltatia.nbu.common.cloudv2.entity.request.GetTOTPUrlReq;
import com.jaltatia.nbu.common.cloudv2.entity.request.HandleDeviceActionListReq;
import com.jaltatia.nbu.common.cloudv2.entity.request.HandleDeviceRoleInfoReq;
import com.jaltatia.nbu.common.cloudv2.entity.request.HandleDeviceRolePermissionReq;
import com.jaltatia.nbu.common.cloudv2.entity.request.LoginReq;
import com.jaltatia.nbu.common.cloudv2.entity.request.MergeThirdAuthAccountWithoutNotifyDeviceReq;
import com.jaltatia.nbu.common.cloudv2.entity.request.MigrateSubDeviceListReq;
import com.jaltatia.nbu.common.cloudv2.entity.request.PassthroughForBizCloudPayload;
import com.jaltatia.nbu.common.cloudv2.entity.request.PurgeThirdAuthAccountReq;
import com.jaltatia.nbu.common.cloudv2.entity.request.PushDeviceMsgReq;
import com.jaltatia.nbu.common.cloudv2.entity.request.PushForAppsByTerminalIdReq;
import com.jaltatia.nbu.common.cloudv2.entity.request.PushForAppsWithLocaleReq;
import com.jaltatia.nbu.common.cloudv2.entity.request.RegisterReq;
import com.jaltatia.nbu.common.cloudv2.entity.request.RegisterRetailDeviceListReq;
import com.jaltatia.nbu.common.cloudv2.entity.request.RegisterThirdAuthAccountReq;
import com.jaltatia.nbu.common.cloudv2.entity.request.RemoveDeviceActionReq;
import com.jaltatia.nbu.common.cloudv2.entity.request.RemoveDeviceRoleInfoReq;
import com.jaltatia.nbu.common.cloudv2.entity.request.RemoveDeviceRolePermissionReq;
import com.jaltatia.nbu.common.cloudv2.entity.request.RequestUrlReq;
import com.jaltatia.nbu.common.cloudv2.entity.request.SendDisableMFAEmailReq;
import com.jaltatia.nbu.common.cloudv2.entity.request.SendEmailReq;
import com.jaltatia.nbu.common.cloudv2.entity.request.SubscribeDeviceEventsReq;
import com.jaltatia.nbu.common.cloudv2.entity.request.SubscribeMsgForBizCloudReq;
import com.jaltatia.nbu.common.cloudv2.entity.request.SubscribeMsgReq;
import com.jaltatia.nbu.common.cloudv2.entity.request.TransferAccountDeviceReq;
import com.jaltatia.nbu.common.cloudv2.entity.request.UnbindDeviceReq;
import com.jaltatia.nbu.common.cloudv2.entity.request.UnregisterRetailDeviceListReq;
import com.jaltatia.nbu.common.cloudv2.entity.request.UnsubscribeDevicesForBizCloudReq;
import com.jaltatia.nbu.common.cloudv2.entity.request.UnsubscribeMsgReq;
import com.jaltatia.nbu.common.cloudv2.entity.request.UpdateAccountInfoReq;
import com.jaltatia.nbu.common.cloudv2.entity.request.UpdateEmailSettingReq;
import com.jaltatia.nbu.common.cloudv2.entity.request.UpdateTopicSubscriptionReq;
import com.jaltatia.nbu.common.cloudv2.entity.request.ValidateDeviceByQRCodeReq;
import com.jaltatia.nbu.common.cloudv2.entity.request.VerifyBindCodeReq;
import com.jaltatia.nbu.common.cloudv2.entity.response.AuthTokenResp;
import com.jaltatia.nbu.common.cloudv2.entity.response.BatchGetAccountRegionCodeByCloudUserNameResp;
import com.jaltatia.nbu.common.cloudv2.entity.response.BatchGetAccountRegionCodeByIdResp;
import com.jaltatia.nbu.common.cloudv2.entity.response.BatchGetAccountStorageRegionByCloudUserNameResp;
import com.jaltatia.nbu.common.cloudv2.entity.response.BatchGetAccountStorageRegionByIdResp;
import com.jaltatia.nbu.common.cloudv2.entity.response.BatchGetAvailableFwChannelsResp;
import com.jaltatia.nbu.common.cloudv2.entity.response.BatchGetDeviceFactoryInfoBySnResp;
import com.jaltatia.nbu.common.cloudv2.entity.response.BatchGetDeviceFactoryInfoResp;
import com.jaltatia.nbu.common.cloudv2.entity.response.BatchGetDeviceInfoByMacResp;
import com.jaltatia.nbu.common.cloudv2.entity.response.BatchGetDeviceInfoByQRCodeResp;
import com.jaltatia.nbu.common.cloudv2.entity.response.BatchGetDeviceOwnerAccountInfoResp;
import com.jaltatia.nbu.common.cloudv2.entity.response.BatchGetDeviceRegionCodeResp;
import com.jaltatia.nbu.common.cloudv2.entity.response.BatchGetDeviceStorageRegionInfoByMacRsp;
import com.jaltatia.nbu.common.cloudv2.entity.response.BatchGetDeviceStorageRegionInfoRsp;
import com.jaltatia.nbu.common.cloudv2.entity.response.BatchGetDeviceUserInfoResp;
import com.jaltatia.nbu.common.cloudv2.entity.response.BatchGetSecureFwListResp;
import com.jaltatia.nbu.common.cloudv2.entity.response.BatchGetServiceRegion2ServiceUrlResp;
import com.jaltatia.nbu.common.cloudv2.entity.response.BindDeviceForBindCodeResp;
import com.jaltatia.nbu.common.cloudv2.entity.response.BindDeviceResp;
import com.jaltatia.nbu.common.cloudv2.entity.response.CancelDeviceShareResp;
import com.jaltatia.nbu.common.cloudv2.entity.response.CheckDeviceTokenResp;
import com.jaltatia.nbu.common.cloudv2.entity.response.CheckDeviceTokenWithIdResp;
import com.jaltatia.nbu.common.cloudv2.entity.response.CheckFwUpdateStatusResp;
import com.jaltatia.nbu.common.cloudv2.entity.response.CheckPasswordResp;
import com.jaltatia.nbu.common.cloudv2.entity.response.CheckShareBlacklistResp;
import com.jaltatia.nbu.common.cloudv2.entity.response.GetDeviceActionListByPageResp;
import com.jaltatia.nbu.common.cloudv2.entity.response.GetDeviceAuthTypeMapResp;
import com.jaltatia.nbu.common.cloudv2.entity.response.GetDeviceBasicInfoResp;
import com.jaltatia.nbu.common.cloudv2.entity.response.GetDeviceInfoForBizCloudResp;
import com.jaltatia.nbu.common.cloudv2.entity.response.GetDeviceListByPageResp;
import com.jaltatia.nbu.common.cloudv2.entity.response.GetDeviceListWithSubDeviceByPageResp;
import com.jaltatia.nbu.common.cloudv2.entity.response.GetDeviceProxySecretByDeviceIdResp;
import com.jaltatia.nbu.common.cloudv2.entity.response.GetDeviceRoleListResp;
import com.jaltatia.nbu.common.cloudv2.entity.response.GetDeviceRolePermissionEntityPageResp;
import com.jaltatia.nbu.common.cloudv2.entity.response.GetDeviceShareCountResp;
import com.jaltatia.nbu.common.cloudv2.entity.response.GetDeviceShareInfoByPageResp;
import com.jaltatia.nbu.common.cloudv2.entity.response.GetDeviceShareInfoByShareIdResp;
import com.jaltatia.nbu.common.cloudv2.entity.response.GetEAPIntlFwListResp;
import com.jaltatia.nbu.common.cloudv2.entity.response.GetEapFwInfoListResp;
import com.jaltatia.nbu.common.cloudv2.entity.response.GetFollowDeviceUsersResp;
import com.jaltatia.nbu.common.cloudv2.entity.response.GetIpLocationResp;
import com.jaltatia.nbu.common.cloudv2.entity.response.GetIpRegionCodeResp;
import com.jaltatia.nbu.common.cloudv2.entity.response.GetMFAFeatureStatusResp;
import com.jaltatia.nbu.common.cloudv2.entity.response.GetMsgResp;
import com.jaltatia.nbu.common.cloudv2.entity.response.GetResetDeviceLocalPwdVCResp;
import com.jaltatia.nbu.common.cloudv2.entity.response.GetRoleActionMapResp;
import com.jaltatia.nbu.common.cloudv2.entity.response.GetSubscriptionsResp;
import com.jaltatia.nbu.common.cloudv2.entity.response.GetTOTPUrlResp;
import com.jaltatia.nbu.common.cloudv2.entity.response.HandleDeviceActionListResp;
import com.jaltatia.nbu.common.cloudv2.entity.response.HandleDeviceRolePermissionResp;
import com.jaltatia.nbu.common.cloudv2.entity.response.MergeThirdAuthAccountWithoutNotifyDeviceResp;
import com.jaltatia.nbu.common.cloudv2.entity.response.RegisterResp;
import com.jaltatia.nbu.common.cloudv2.entity.response.RegisterRetailDeviceListResp;
import com.jaltatia.nbu.common.cloudv2.entity.response.RegisterThirdAuthAccountResp;
import com.jaltatia.nbu.common.cloudv2.entity.response.RequestUrlResp;
import com.jaltatia.nbu.common.cloudv2.entity.response.SendEmailResp;
import com.jaltatia.nbu.common.cloudv2.entity.response.SubscribeDeviceEventsResp;
import com.jaltatia.nbu.common.cloudv2.entity.response.TransferAccountDeviceResp;
import com.jaltatia.nbu.common.cloudv2.entity.response.UnregisterRetailDeviceListResp;
import com.jaltatia.nbu.common.cloudv2.entity.response.ValidateDeviceByQRCodeResp;
import com.jaltatia.nbu.common.cloudv2.entity.response.VerifyBindCodeResp;
import com.jaltatia.nbu.common.exception.CloudException;
import com.jaltatia.nbu.common.global.CustomObjectMapper;
import com.jaltatia.nbu.common.httpclient.handler.HttpRequestHandler;
import com.jaltatia.nbu.common.utils.CollectionUtil;
import com.jaltatia.nbu.common.utils.HttpRequestUtil;

import java.io.IOException;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.net.URISyntaxException;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.apache.http.client.methods.HttpPost;
import org.apache.http.concurrent.FutureCallback;

import tools.jackson.core.type.TypeReference;
import tools.jackson.databind.JsonNode;
import tools.jackson.databind.ObjectMapper;

/**
 * Every field is final and set at construction. The only thing that changes afterwards is the
 * service-info cache, and only the cached service-region lookup touches it, so every other method
 * keeps no memory between calls and can be called in any order.
 */
public class AppServerInternalV2ApiImpl implements AppServerInternalV2Api {

    /**
     * This prefix is joined to the caller's url by buildPostReq or tryRequest for most calls.
     * Methods that use a custom path append the request's path suffix to it, and getIpRegionCode
     * appends the literal segment account/.
     */
    public static final String V2_INTERNAL_API_PREFIX = "/api/v2/internal/";
    /**
     * Only getIpLocation uses this prefix; it is the single call routed under the tool path
     * instead of the internal one.
     */
    public static final String V2_TOOL_API_PREFIX = "/api/v2/tool/";
    //internal email subscription
    public static final String V2_INTERNAL_EMAIL_NOTIFICATION = "/v2/internal/email-notification/";
    /**
     * All HTTP traffic, synchronous and asynchronous, goes through this one collaborator. It is
     * passed in rather than built here, so several instances may share it, and whatever
     * setBeforeRequest installs lives on it.
     */
    private final PlatformCloudV2Api platformCloudV2Api;
    /**
     * This mapper has three jobs: turning JsonNode subtrees back into typed objects via their JSON
     * text, decoding generic maps with a TypeReference, and creating the empty object node sent as
     * the body of calls that take no arguments. It is per instance and never reconfigured here.
     */
    private final ObjectMapper objectMapper = new CustomObjectMapper();
    //缓存
    private final Cache<String, ServiceInfo> serviceInfoCache = CacheBuilder.newBuilder()
            .maximumSize(100)
            .build();

    /**
     * The api is stored without a check, so a null is only noticed when the first request is sent.
     * Each instance gets its own empty service-info cache, so two instances never share cached
     * entries.
     */
    public AppServerInternalV2ApiImpl(PlatformCloudV2Api platformCloudV2Api) {
        this.platformCloudV2Api = platformCloudV2Api;
    }

    /**
     * The handler is forwarded to the shared api, so it applies to every later request sent by any
     * method here, and by anything else holding the same PlatformCloudV2Api object.
     */
    @Override
    public void setBeforeRequest(HttpRequestHandler requestHandler) {
        platformCloudV2Api.setBeforeRequest(requestHandler);
    }

    /**
     * Builds the same POST and payload as passthroughForBizCloud but returns without waiting. The
     * reply reaches callback as a JsonNode, while failures in building the URL or payload are
     * still thrown from this method rather than passed to the callback.
     */
    @Override
    public void passthroughForBizCloudAsync(String url, String deviceId, JsonNode requestData,
                                            String deviceType, FutureCallback<JsonNode> callback)
            throws URISyntaxException, IOException, CloudException {
        HttpPost request = HttpRequestUtil.buildPostReq(url, V2_INTERNAL_API_PREFIX);
        PlatformCloudRequestPayload payload = preparePassthroughForBizCloudPayload(deviceId, requestData,
                deviceType);
        // The empty braces create an anonymous subclass of DeserializeCallback. That records
        // JsonNode as the generic argument of its superclass, where reflection can read it at
        // runtime; a plain instance would only carry the erased type.
        platformCloudV2Api.requestAsync(request, payload, new DeserializeCallback<JsonNode>(callback) {
        });
    }

    /**
     * Synchronous form: the reply is returned as an unparsed JsonNode, so the caller interprets
     * the biz-cloud payload itself.
     */
    @Override
    public JsonNode passthroughForBizCloud(String url, String deviceId, JsonNode requestData,
                                           String deviceType) throws URISyntaxException, IOException, CloudException {
        HttpPost request = HttpRequestUtil.buildPostReq(url, V2_INTERNAL_API_PREFIX);
        PlatformCloudRequestPayload payload = preparePassthroughForBizCloudPayload(deviceId, requestData,
                deviceType);
        return platformCloudV2Api.request(request, payload, JsonNode.class);
    }

    /**
     * Both passthrough forms use this builder, so they send the identical wire method name and
     * body. The three arguments go into the PassthroughForBizCloudPayload constructor exactly as
     * given, nulls included.
     */
    private PlatformCloudRequestPayload preparePassthroughForBizCloudPayload(String deviceId, JsonNode requestData,
                                                                             String deviceType) {
        return new WrapPlatformCloudRequestPayload(MethodV2.PASSTHROUGH_FOR_BIZ_CLOUD,
                new PassthroughForBizCloudPayload(deviceId, requestData, deviceType));
    }

    /**
     * Each argument is copied onto an empty request object through trySet, which tries the named
     * setter and then the field. A value that fits neither is dropped without error, so renaming a
     * setter or field on GetOwnerInfoByDeviceTokenReq would quietly send that value as unset.
     */
    @Override
    public DeviceOwnerInfo getOwnerInfoByDeviceToken(String url, String deviceId, String deviceToken,
                                                     String serviceId) throws URISyntaxException, IOException,
            CloudException {
        HttpPost request = HttpRequestUtil.buildPostReq(url, V2_INTERNAL_API_PREFIX);
        GetOwnerInfoByDeviceTokenReq req = new GetOwnerInfoByDeviceTokenReq();
        trySet(req, "setDeviceId", "deviceId", deviceId);
        trySet(req, "setDeviceToken", "deviceToken", deviceToken);
        trySet(req, "setServiceId", "serviceId", serviceId);
        PlatformCloudRequestPayload payload = new WrapPlatformCloudRequestPayload(MethodV2.GET_OWNER_INFO_BY_DEVICE_TOKEN, req);
        return platformCloudV2Api.request(request, payload, DeviceOwnerInfo.class);
    }

    /**
     * A null accountIds or appTypes is replaced by an empty immutable list before being set, while
     * msgType, data and payload are set as given even when null. timeToLive and retryLimit are
     * boxed to Long and Integer on the way into trySet, and Method.invoke unboxes them again if
     * the setter takes primitives.
     */
    @Override
    public void pushForAppsWithLocale(String url, List<String> accountIds, String msgType, JsonNode data,
                                      List<String> appTypes, long timeToLive, int retryLimit, JsonNode payload)
            throws URISyntaxException, IOException, CloudException {
        if (null == accountIds) {
            accountIds = Collections.emptyList();
        }
        if (null == appTypes) {
            appTypes = Collections.emptyList();
        }
        HttpPost request = HttpRequestUtil.buildPostReq(url, V2_INTERNAL_API_PREFIX);
        PushForAppsWithLocaleReq req = new PushForAppsWithLocaleReq();
        trySet(req, "setAccountIds", "accountIds", accountIds);
        trySet(req, "setMsgType", "msgType", msgType);
        trySet(req, "setData", "data", data);
        trySet(req, "setAppTypes", "appTypes", appTypes);
        trySet(req, "setTimeToLive", "timeToLive", timeToLive);
        trySet(req, "setRetryLimit", "retryLimit", retryLimit);
        trySet(req, "setPayload", "payload", payload);
        PlatformCloudRequestPayload requestPayload =
                new WrapPlatformCloudRequestPayload(MethodV2.PUSH_FOR_APPS_WITH_LOCALE, req);
        // The reply is read as JsonNode only so that it can be parsed, then discarded. Success
        // therefore means only that request returned without throwing.
        platformCloudV2Api.request(request, requestPayload, JsonNode.class);
    }

    /**
     * Sends a caller-built request under the same wire method name as pushForAppsWithLocale. This
     * form does not turn null lists into empty ones; the request object is sent as it stands.
     */
    @Override
    public void pushForAppsWithLocaleV2(String url, PushForAppsWithLocaleReq req) throws URISyntaxException,
            IOException, CloudException {
        HttpPost request = HttpRequestUtil.buildPostReq(url, V2_INTERNAL_API_PREFIX);
        PlatformCloudRequestPayload requestPayload =
                new WrapPlatformCloudRequestPayload(MethodV2.PUSH_FOR_APPS_WITH_LOCALE, req);
        platformCloudV2Api.request(request, requestPayload, JsonNode.class);
    }

    /**
     * A null id set becomes an empty set. The firmware list is then taken from the reply's
     * deviceList member and converted into typed objects.
     */
    @Override
    public List<DeviceFwInfo> batchGetIntlFwList(String url, Set<String>
            deviceIdList) throws URISyntaxException, IOException, CloudException {
        if (null == deviceIdList) {
            deviceIdList = Collections.emptySet();
        }
        HttpPost request = HttpRequestUtil.buildPostReq(url, V2_INTERNAL_API_PREFIX);
        BatchGetIntlFwListReq req = new BatchGetIntlFwListReq();
        trySet(req, "setDeviceIdList", "deviceIdList", deviceIdList);
        PlatformCloudRequestPayload requestPayload =
                new WrapPlatformCloudRequestPayload(MethodV2.BATCH_GET_INTL_FW_LIST, req);
        JsonNode result = platformCloudV2Api.request(request, requestPayload, JsonNode.class);
        // path returns a missing node instead of null when deviceList is absent, so the lookup
        // itself cannot throw. The subtree is written back to JSON text and parsed again with a
        // TypeReference so that the elements come out typed as DeviceFwInfo rather than as maps.
        return objectMapper.readValue(result.path(ParamV2.DEVICE_LIST).toString(),
                new TypeReference<List<DeviceFwInfo>>() {
                });
    }

    /**
     * This call takes no parameters, so the body is an empty JSON object created by objectMapper
     * rather than an instance of a request class.
     */
    @Override
    public GetAllRegionCodeInfoResp getAllRegionCodeInfo(String url) throws URISyntaxException,
            IOException, CloudException {
        HttpPost request = HttpRequestUtil.buildPostReq(url, V2_INTERNAL_API_PREFIX);
        PlatformCloudRequestPayload requestPayload =
                new WrapPlatformCloudRequestPayload(MethodV2.GET_ALL_REGION_CODE_INFO, objectMapper.createObjectNode());
        return platformCloudV2Api.request(request, requestPayload, GetAllRegionCodeInfoResp.class);
    }

    @Override
    public AccountInfoV2 getAccountInfoById(String url, String accountId)
            throws URISyntaxException, IOException, CloudException {
        HttpPost request = HttpRequestUtil.buildPostReq(url, V2_INTERNAL_API_PREFIX);
        GetAccountInfoByIdReq req = new GetAccountInfoByIdReq();
        trySet(req, "setAccountId", "accountId", accountId);
        PlatformCloudRequestPayload requestPayload =
                new WrapPlatformCloudRequestPayload(MethodV2.GET_ACCOUNT_INFO_BY_ID, req);
        return platformCloudV2Api.request(request, requestPayload, AccountInfoV2.class);
    }

    /**
     * Unlike the methods above that build their own HttpPost, this one hands url, prefix, wire
     * name and request to tryRequest, which builds and sends the call itself.
     */
    @Override
    public AccountInfoV2 getAccountInfoByTokenWithCache(String url, String token)
            throws URISyntaxException, IOException, CloudException {
        GetAccountInfoByTokenWithCacheReq req = new GetAccountInfoByTokenWithCacheReq();
        trySet(req, "setToken", "token", token);
        return PlatformCloudV2ApiUtil.tryRequest(platformCloudV2Api, url, V2_INTERNAL_API_PREFIX,
                MethodV2.GET_ACCOUNT_INFO_BY_TOKEN_WITH_CACHE, req, AccountInfoV2.class);
    }

    @Override
    public ServiceRegionInfo getServiceRegion(String url, String serviceId, String regionCode)
            throws CloudException, IOException, URISyntaxException {
        HttpPost request = HttpRequestUtil.buildPostReq(url, V2_INTERNAL_API_PREFIX);
        GetServiceRegionReq req = new GetServiceRegionReq();
        trySet(req, "setServiceId", "serviceId", serviceId);
        trySet(req, "setRegionCode", "regionCode", regionCode);
        PlatformCloudRequestPayload requestPayload = new WrapPlatformCloudRequestPayload(MethodV2.GET_SERVICE_REGION, req);
        return platformCloudV2Api.request(request, requestPayload, ServiceRegionInfo.class);
    }

    /**
     * A null serviceIds becomes an empty list, while deviceToken and deviceId are set as given.
     */
    @Override
    public ServiceUrlInfo getDeviceServiceUrl(String url, String deviceToken, String deviceId,
                                              List<String> serviceIds) throws CloudException, IOException, URISyntaxException {
        if (null == serviceIds) {
            serviceIds = Collections.emptyList();
        }
        HttpPost request = HttpRequestUtil.buildPostReq(url, V2_INTERNAL_API_PREFIX);
        GetDeviceServiceUrlReq req = new GetDeviceServiceUrlReq();
        trySet(req, "setDeviceToken", "deviceToken", deviceToken);
        trySet(req, "setDeviceId", "deviceId", deviceId);
        trySet(req, "setServiceIds", "serviceIds", serviceIds);
        PlatformCloudRequestPayload requestPayload =
                new WrapPlatformCloudRequestPayload(MethodV2.GET_DEVICE_SERVICE_URL, req);
        return platformCloudV2Api.request(request, requestPayload, ServiceUrlInfo.class);
    }

    /**
     * The list form of getServiceUrl. Unlike getDeviceServiceUrl, it does not replace a null
     * serviceIds, so trySet receives and sets whatever the caller passed.
     */
    @Override
    public BatchGetServiceUrlResp getServiceUrl(String url, String regionCode,
                                                List<String> serviceIds) throws URISyntaxException, IOException, CloudException {
        HttpPost request = HttpRequestUtil.buildPostReq(url, V2_INTERNAL_API_PREFIX);
        BatchGetServiceUrlReq requestDTO = new BatchGetServiceUrlReq();
        trySet(requestDTO, "setRegionCode", "regionCode", regionCode);
        trySet(requestDTO, "setServiceIds", "serviceIds", serviceIds);
        PlatformCloudRequestPayload requestPayload = new WrapPlatformCloudRequestPayload(MethodV2.GET_SERVICE_URL,
                requestDTO);
        return platformCloudV2Api.request(request, requestPayload, BatchGetServiceUrlResp.class);
    }

    /**
     * Looks up one service by sending a one-element list through the batch form, then reads the
     * serviceUrls map off the reply. For example, serviceId s1 with a reply map {s1: u} returns u.
     * A map without s1, or a serviceUrls value that is not a Map, returns null. Non-string values
     * are turned into text with String.valueOf.
     */
    @Override
    public String getServiceUrl(String url, String regionCode, String serviceId) throws CloudException,
            IOException, URISyntaxException {
        List<String> serviceIds = Collections.singletonList(serviceId);
        BatchGetServiceUrlResp respDTO = getServiceUrl(url, regionCode, serviceIds);
        // 从响应中获取服务URLs
        Object urlsObj = readAny(respDTO, "getServiceUrls", "serviceUrls");
        if (urlsObj instanceof Map) {
            Map<?, ?> urls = (Map<?, ?>) urlsObj;
            Object v = urls.get(serviceId);
            return v == null ? null : String.valueOf(v);
        }
        // 如果没有找到对应的URL，返回null
        return null;
    }

    @Override
    public GetDeviceInfoBySnResp getDeviceInfoBySn(String url, GetDeviceInfoBySnReq request)
            throws CloudException, IOException, URISyntaxException {
        // Only a missing custom path is filled in here, so a path the caller chose is kept. The
        // EAP methods further down instead overwrite it every time.
        Object customPath = readAny(request, "getCustomPath", "customPath");
        if (customPath == null) {
            trySet(request, "setCustomPath", "customPath", DEFAULT_CUSTOM_PATH);
        }
        // The request's custom-path suffix is appended to the internal prefix. The default must
        // therefore be in place before getCustomPathWithSuffix is called, which is why the trySet
        // above comes first.
        return PlatformCloudV2ApiUtil.tryRequest(platformCloudV2Api, url, V2_INTERNAL_API_PREFIX +
                request.getCustomPathWithSuffix(), MethodV2.GET_DEVICE_INFO_BY_SN, request, GetDeviceInfoBySnResp.class);
    }

    /**
     * Sends the same wire method and request type as getAccountInfoByCloudUserName, so the two
     * methods give the same result for the same string.
     */
    @Override
    public AccountInfoV2 getAccountInfoByEmail(String url, String cloudUserName)
            throws CloudException, IOException, URISyntaxException {
        GetAccountInfoByUsernameReq req = new GetAccountInfoByUsernameReq(cloudUserName);
        return PlatformCloudV2ApiUtil.tryRequest(platformCloudV2Api, url, V2_INTERNAL_API_PREFIX,
                MethodV2.GET_ACCOUNT_INFO, req, AccountInfoV2.class);
    }

    @Override
    public AccountInfoV2 getAccountInfoByCloudUserName(String url, String cloudUserName)
            throws CloudException, IOException, URISyntaxException {
        // 创建请求对象
        GetAccountInfoByUsernameReq req = new GetAccountInfoByUsernameReq(cloudUserName);

        // 使用统一的请求处理方法
        return PlatformCloudV2ApiUtil.tryRequest(platformCloudV2Api, url, V2_INTERNAL_API_PREFIX, MethodV2.GET_ACCOUNT_INFO, req, AccountInfoV2.class);
    }

    /**
     * Both values go into the request through its constructor rather than through trySet, so no
     * reflection is involved here.
     */
    @Override
    public CheckDeviceTokenResp checkDeviceToken(String url, String serviceId, String deviceToken)
            throws CloudException, IOException, URISyntaxException {
        CheckDeviceTokenReq req = new CheckDeviceTokenReq(serviceId, deviceToken);
        return PlatformCloudV2ApiUtil.tryRequest(platformCloudV2Api, url, V2_INTERNAL_API_PREFIX,
                MethodV2.CHECK_DEVICE_TOKEN, req, CheckDeviceTokenResp.class);
    }

    /**
     * All four arguments, including isNewDomain as a string, go through the request constructor
     * unchanged; deviceIdList is not null-checked here.
     */
    @Override
    public GetDeviceInfoForBizCloudResp batchGetDeviceInfoForBizCloud(String url, List<String> deviceIdList,
                                                                      boolean emailNeeded, String prodLineCategory, String isNewDomain)
            throws CloudException, IOException, URISyntaxException {
        GetDeviceInfoForBizCloudReq req = new GetDeviceInfoForBizCloudReq(deviceIdList, emailNeeded,
                prodLineCategory, isNewDomain);
        return PlatformCloudV2ApiUtil.tryRequest(platformCloudV2Api, url, V2_INTERNAL_API_PREFIX,
                MethodV2.BATCH_GET_DEVICE_INFO_FOR_BIZ_CLOUD, req, GetDeviceInfoForBizCloudResp.class);
    }

    /**
     * Fetches feature info for a list of devices and returns it keyed by the keys of the reply's
     * featureInfo object. Each entry's data member is parsed into DecoFeatureInfo. An entry
     * without data still appears in the map, holding a freshly constructed default object, so
     * callers always get one entry per returned key.
     */
    @Override
    public Map<String, DecoFeatureInfo> getDeviceFeatureInfoForDeco(String url, List<String> deviceIdList)
            throws CloudException, IOException, URISyntaxException {
        if (null == deviceIdList) {
            deviceIdList = Collections.emptyList();
        }
        HttpPost request = HttpRequestUtil.buildPostReq(url, V2_INTERNAL_API_PREFIX);
        GetDeviceFeatureInfoReq featureReq = new GetDeviceFeatureInfoReq();
        trySet(featureReq, "setDeviceIdList", "deviceIdList", deviceIdList);
        PlatformCloudRequestPayload requestPayload =
                new WrapPlatformCloudRequestPayload(MethodV2.GET_DEVICE_FEATURE_INFO, featureReq);
        // Only the featureInfo member of the reply is kept. It is then reparsed as a map from id
        // to raw JsonNode, so each device's entry can be inspected before it is typed.
        JsonNode result = platformCloudV2Api.request(request, requestPayload, JsonNode.class).get(ParamV2.DEVICE_FEATURE_INFO);
        //将群组名解码
        Map<String, DecoFeatureInfo> resultMap = new HashMap<>();
        Map<String, JsonNode> nodeMap = objectMapper.readValue(result.toString(),
                new TypeReference<Map<String, JsonNode>>() {
                });
        for (Map.Entry<String, JsonNode> entry : nodeMap.entrySet()) {
            JsonNode data = entry.getValue().get(ParamV2.DATA);
            // 设置一个默认值
            DecoFeatureInfo decoFeatureInfo = new DecoFeatureInfo();
            // Entries whose data is null keep the default object built just above; only entries
            // with data are parsed and have their group name decoded.
            if (data != null) {
                decoFeatureInfo = objectMapper.readValue(data.toString(), DecoFeatureInfo.class);
                // The group name arrives Base64-encoded and is replaced in place by its UTF-8
                // decoding; for example, SGk= becomes Hi. A null group name is left alone. Text
                // that is not valid Base64 makes the decoder throw IllegalArgumentException, which
                // ends the whole call.
                Object groupNameObj = readAny(decoFeatureInfo, "getGroupName", "groupName");
                if (groupNameObj != null) {
                    String decoded = new String(
                            Base64.getDecoder().decode(String.valueOf(groupNameObj)),
                            StandardCharsets.UTF_8
                    );
                    trySet(decoFeatureInfo, "setGroupName", "groupName", decoded);
                }
            }
            // The map keys come from the reply, so duplicate ids in deviceIdList cannot produce
            // duplicate entries, and ids the reply omits are simply absent.
            resultMap.put(entry.getKey(), decoFeatureInfo);
        }
        return resultMap;
    }

    /**
     * Splits queryList into chunks of at most 20 and sends one request per chunk, joining each
     * reply's fwList in order. For example, 45 queries give chunks 0–20, 20–40 and 40–45, so three
     * requests. An empty list sends nothing and returns an empty list.
     */
    @Override
    public List<EAPFwInfo> batchGetEAPIntlFwList(String url, List<EAPIntlFwQuery> queryList)
            throws CloudException, IOException, URISyntaxException {
        // One request object is reused for every chunk. Only its queryList is replaced on each
        // pass; the custom path set once below stays for all of them.
        GetEAPIntlFwListReq request = new GetEAPIntlFwListReq();
        trySet(request, "setCustomPath", "customPath", DEFAULT_CUSTOM_PATH);
        List<EAPFwInfo> fwInfoList = new ArrayList<>();
        int querySize = queryList.size();
        // The update expression computes the same value as nextIndex, so each pass starts where
        // the previous chunk ended and the loop stops exactly when index reaches querySize.
        for (int index = 0; index < querySize; index = Math.min(index + 20, querySize)) {
            int nextIndex = Math.min(index + 20, querySize);
            // subList returns a view of the caller's list rather than a copy, so the caller's list
            // must not be structurally changed while this method runs.
            trySet(request, "setQueryList", "queryList", queryList.subList(index, nextIndex));
            // Each chunk is a separate blocking call. An exception on any chunk ends the method,
            // and the firmware gathered from earlier chunks is not returned.
            GetEAPIntlFwListResp resp = PlatformCloudV2ApiUtil.tryRequest(platformCloudV2Api, url, V2_INTERNAL_API_PREFIX +
                    request.getCustomPathWithSuffix(), MethodV2.BATCH_GET_INTL_FW_LIST_EAP, request, GetEAPIntlFwListResp.class);
            // A reply whose fwList is missing or not a List adds nothing, so a chunk can
            // contribute zero entries without error. The cast assumes the elements are EAPFwInfo.
            Object listObj = readAny(resp, "getFwList", "fwList");
            if (listObj instanceof List) {
                fwInfoList.addAll((List<EAPFwInfo>) listObj);
            }
        }
        return fwInfoList;
    }

    /**
     * This and the following EAP-path methods overwrite customPath with the class default. Any
     * custom path the caller set on req is replaced before the URL suffix is built from it.
     */
    @Override
    public EAPDeviceInfo getEAPDeviceInfo(String url, GetEAPDeviceInfoReq req)
            throws CloudException, IOException, URISyntaxException {
        trySet(req, "setCustomPath", "customPath", DEFAULT_CUSTOM_PATH);
        return PlatformCloudV2ApiUtil.tryRequest(platformCloudV2Api, url, V2_INTERNAL_API_PREFIX +
                req.getCustomPathWithSuffix(), MethodV2.GET_EAP_DEVICE_INFO, req, EAPDeviceInfo.class);
    }

    /**
     * The reply is decoded as JsonNode and dropped, so only an exception reports a failure.
     */
    @Override
    public void abandonDeviceUserRole(String url, AbandonDeviceUserRoleReq req)
            throws URISyntaxException, IOException, CloudException {
        trySet(req, "setCustomPath", "customPath", DEFAULT_CUSTOM_PATH);
        PlatformCloudV2ApiUtil.tryRequest(platformCloudV2Api, url, V2_INTERNAL_API_PREFIX +
                req.getCustomPathWithSuffix(), MethodV2.ABANDON_DEVICE_USER_ROLE, req, JsonNode.class);
    }

    /**
     * Paging parameters travel inside req unchanged; this method only forces the custom path and
     * routes the call under its suffix.
     */
    @Override
    public GetDeviceListByPageResp getDeviceListByPage(String url, GetDeviceListByPageReq req)
            throws URISyntaxException, IOException, CloudException {
        trySet(req, "setCustomPath", "customPath", DEFAULT_CUSTOM_PATH);
        return PlatformCloudV2ApiUtil.tryRequest(platformCloudV2Api, url, V2_INTERNAL_API_PREFIX +
                req.getCustomPathWithSuffix(), MethodV2.GET_DEVICE_LIST_BY_PAGE, req, GetDeviceListByPageResp.class);
    }

    /**
     * Uses the same forced custom-path routing as abandonDeviceUserRole, and likewise discards the
     * reply.
     */
    @Override
    public void unbindDevice(String url, UnbindDeviceReq req) throws URISyntaxException, IOException, CloudException {
        trySet(req, "setCustomPath", "customPath", DEFAULT_CUSTOM_PATH);
        PlatformCloudV2ApiUtil.tryRequest(platformCloudV2Api, url, V2_INTERNAL_API_PREFIX +
                req.getCustomPathWithSuffix(), MethodV2.UNBIND_DEVICE, req, JsonNode.class);
    }

    /**
     * Routed under the custom-path suffix like the other EAP calls, so its URL differs from the
     * one checkDeviceToken uses, even though both send a device token for checking.
     */
    @Override
    public CheckDeviceTokenWithIdResp checkDeviceTokenWithId(String url, CheckDeviceTokenWithIdReq req)
            throws URISyntaxException, IOException, CloudException {
        trySet(req, "setCustomPath", "customPath", DEFAULT_CUSTOM_PATH);
        return PlatformCloudV2ApiUtil.tryRequest(platformCloudV2Api, url, V2_INTERNAL_API_PREFIX +
                req.getCustomPathWithSuffix(), MethodV2.CHECK_DEVICE_TOKEN_WITH_ID, req, CheckDeviceTokenWithIdResp.class);
    }

    /**
     * The third-auth account calls force the custom path ProjectInternalPath.ACCOUNT instead of
     * the EAP default, which changes the URL suffix they are sent under.
     */
    @Override
    public MergeThirdAuthAccountWithoutNotifyDeviceResp mergeThirdAuthAccountWithoutNotifyDevice(
            String url, MergeThirdAuthAccountWithoutNotifyDeviceReq req)
            throws URISyntaxException, IOException, CloudException {
        trySet(req, "setCustomPath", "customPath", ProjectInternalPath.ACCOUNT);
        return PlatformCloudV2ApiUtil.tryRequest(platformCloudV2Api, url, V2_INTERNAL_API_PREFIX +
                        req.getCustomPathWithSuffix(), MethodV2.MERGE_THIRD_AUTH_ACCOUNT_WITHOUT_NOTIFY_DEVICE, req,
                MergeThirdAuthAccountWithoutNotifyDeviceResp.class);
    }

    @Override
    public RegisterThirdAuthAccountResp registerThirdAuthAccount(String url, RegisterThirdAuthAccountReq req)
            throws CloudException, IOException, URISyntaxException {
        trySet(req, "setCustomPath", "customPath", ProjectInternalPath.ACCOUNT);
        return PlatformCloudV2ApiUtil.tryRequest(platformCloudV2Api, url, V2_INTERNAL_API_PREFIX +
                req.getCustomPathWithSuffix(), MethodV2.REGISTER_THIRD_AUTH_ACCOUNT, req, RegisterThirdAuthAccountResp.class);
    }

    /**
     * Forces the account custom path like the two calls above. The reply is decoded only to be
     * discarded.
     */
    @Override
    public void purgeThirdAuthAccount(String url, PurgeThirdAuthAccountReq req)
            throws URISyntaxException, IOException, CloudException {
        trySet(req, "setCustomPath", "customPath", ProjectInternalPath.ACCOUNT);
        PlatformCloudV2ApiUtil.tryRequest(platformCloudV2Api, url, V2_INTERNAL_API_PREFIX +
                req.getCustomPathWithSuffix(), MethodV2.PURGE_THIRD_AUTH_ACCOUNT, req, JsonNode.class);
    }

    /**
     * Forces the same EAP custom path as the other device calls before the URL suffix is read from
     * req.
     */
    @Override
    public BatchGetDeviceInfoByMacResp batchGetDeviceInfoByMac(String url, BatchGetDeviceInfoByMacReq req)
            throws URISyntaxException, IOException, CloudException {
        trySet(req, "setCustomPath", "customPath", DEFAULT_CUSTOM_PATH);
        // CloudException 和 URISyntaxException 会通过方法签名自动传播，无需显式捕获
        return PlatformCloudV2ApiUtil.tryRequest(platformCloudV2Api, url, V2_INTERNAL_API_PREFIX +
                req.getCustomPathWithSuffix(), MethodV2.BATCH_GET_DEVICE_INFO_BY_MAC, req, BatchGetDeviceInfoByMacResp.class);
    }

    /*
    * 有缓存逻辑：已缓存且未过期的服务直接返回，其余向云端请求后写入缓存。
    * */
    @Override
    public BatchGetServiceRegion2ServiceUrlResp batchGetServiceRegion2ServiceUrlCache(
            String url, BatchGetServiceRegion2ServiceUrlReq req)
            throws CloudException, IOException, URISyntaxException {
        // serviceIdList collects the ids that must be fetched, and serviceList collects the
        // ServiceInfo values to return. Both are filled inside lambdas, which Java allows because
        // the variables are never reassigned.
        List<String> serviceIdList = new LinkedList<>();//没有命中的服务ID列表
        List<ServiceInfo> serviceList = new LinkedList<>();//命中的服务列表
        // 遍历请求中的服务ID列表
        Object serviceIdsObj = readAny(req, "getServiceIdList", "serviceIdList");
        if (serviceIdsObj instanceof List) {
            ((List<?>) serviceIdsObj).forEach(idObj -> {
                // Each id is turned into text with String.valueOf, so a null element becomes the
                // string null and is looked up and sent as such.
                String serviceId = String.valueOf(idObj);
                // getIfPresent never loads a value, so a miss returns null here, and the fetch
                // below is the only way entries enter the cache. The cache holds at most 100
                // entries and has no time-based expiry of its own; freshness comes only from each
                // entry's expireTimestamp.
                ServiceInfo serviceInfo = serviceInfoCache.getIfPresent(serviceId);
                // 若缓存不存在或已过期，加入待请求列表
                Object expireObj = readAny(serviceInfo, "getExpireTimestamp", "expireTimestamp");
                // readAny returns null when serviceInfo is null or has no readable
                // expireTimestamp, and anything that is not a Number counts as 0, which is always
                // in the past. For example, an entry expiring 5000 ms from now is served from the
                // cache for five seconds and then fetched again, while an entry without a numeric
                // timestamp is fetched on every call.
                long expireTs = (expireObj instanceof Number) ? ((Number) expireObj).longValue() : 0L;
                if (serviceInfo == null || expireTs <= System.currentTimeMillis()) {
                    // Stale entries are dropped before the refetch, so if the fetch fails or
                    // leaves this id out, the stale value is not served again.
                    serviceInfoCache.invalidate(serviceId);
                    // Ids are checked one at a time, so a missed id listed twice in the request is
                    // also sent twice.
                    serviceIdList.add(serviceId);
                } else {
                    serviceList.add(serviceInfo);
                }
            });
        }
        // Only misses go to the cloud; when every requested id is fresh in the cache, no request
        // is made at all.
        if (!CollectionUtil.isEmpty(serviceIdList)) {
            // 请求未命中的服务
            BatchGetServiceRegion2ServiceUrlReq uncachedReq = new BatchGetServiceRegion2ServiceUrlReq();
            trySet(uncachedReq, "setServiceIdList", "serviceIdList", serviceIdList);
            // Goes through the public uncached method, so the wire call is exactly what a direct
            // batchGetServiceRegion2ServiceUrl would send.
            BatchGetServiceRegion2ServiceUrlResp resp = this.batchGetServiceRegion2ServiceUrl(url, uncachedReq);
            // 将响应中的服务信息加入缓存和结果列表
            Object respServiceListObj = readAny(resp, "getServiceList", "serviceList");
            // A reply without a usable service list adds nothing, and the result then holds only
            // the cache hits.
            if (respServiceListObj instanceof List<?>) {
                List<ServiceInfo> respServiceList = (List<ServiceInfo>) respServiceListObj;
                respServiceList.forEach(serviceInfo -> {
                    // Entries are cached under the serviceId the reply reports, not under the
                    // requested id. Entries without a serviceId are returned to the caller but
                    // never cached.
                    Object sid = readAny(serviceInfo, "getServiceId", "serviceId");
                    if (sid != null) {
                        // The same ServiceInfo object is both stored in the cache and returned in
                        // the list, so a caller that changes it also changes what later calls read
                        // from the cache.
                        serviceInfoCache.put(String.valueOf(sid), serviceInfo);
                    }
                });
                // The result lists cache hits first, in request order, followed by fetched
                // services in reply order, so it need not follow the order of the request.
                serviceList.addAll(respServiceList);
            }
        }
        // A fresh response is built instead of returning the fetched one, so only the service list
        // reaches the caller and any other fields of the cloud reply are dropped.
        BatchGetServiceRegion2ServiceUrlResp out = new BatchGetServiceRegion2ServiceUrlResp();
        trySet(out, "setServiceList", "serviceList", serviceList);
        return out;
    }

    /**
     * Always goes to the cloud and neither reads nor writes the cache.
     */
    @Override
    public BatchGetServiceRegion2ServiceUrlResp batchGetServiceRegion2ServiceUrl(String url,
                                                                                 BatchGetServiceRegion2ServiceUrlReq req)
            throws CloudException, IOException, URISyntaxException {
        return PlatformCloudV2ApiUtil.tryRequest(platformCloudV2Api, url, V2_INTERNAL_API_PREFIX,
                MethodV2.BATCH_GET_SERVICE_REGION_2_SERVICE_URL, req, BatchGetServiceRegion2ServiceUrlResp.class);
    }

    /**
     * Like most methods below, this passes req unchanged to tryRequest. The MethodV2 constant holds
     * the wire method name, and renaming the Java method does not change what is sent.
     */
    @Override
    public GetDeviceBasicInfoResp getDeviceBasicInfo(String url, GetDeviceBasicInfoReq req)
            throws CloudException, IOException, URISyntaxException {
        return PlatformCloudV2ApiUtil.tryRequest(platformCloudV2Api, url, V2_INTERNAL_API_PREFIX,
                MethodV2.GET_DEVICE_BASIC_INFO, req, GetDeviceBasicInfoResp.class);
    }

    @Override
    public BatchGetDeviceInfoByQRCodeResp batchGetDeviceInfoByQRCode(String url, BatchGetDeviceInfoByQRCodeReq req)
            throws URISyntaxException, IOException, CloudException {
        return PlatformCloudV2ApiUtil.tryRequest(platformCloudV2Api, url, V2_INTERNAL_API_PREFIX,
                MethodV2.BATCH_GET_DEVICE_INFO_BY_QRCODE, req, BatchGetDeviceInfoByQRCodeResp.class);
    }

    @Override
    public BatchGetDeviceStorageRegionInfoRsp batchGetDeviceStorageRegionInfo(
            String url, BatchGetDeviceStorageRegionInfoReq req)
            throws URISyntaxException, IOException, CloudException {
        return PlatformCloudV2ApiUtil.tryRequest(platformCloudV2Api, url, V2_INTERNAL_API_PREFIX,
                MethodV2.BATCH_GET_DEVICE_STORAGE_REGION_INFO, req, BatchGetDeviceStorageRegionInfoRsp.class);
    }

    @Override
    public GetIpLocationResp getIpLocation(String url, GetIpLocationReq req)
            throws URISyntaxException, IOException, CloudException {
        // The only call sent under the tool prefix rather than the internal one.
        return PlatformCloudV2ApiUtil.tryRequest(platformCloudV2Api, url, V2_TOOL_API_PREFIX,
                MethodV2.GET_IP_LOCATION, req, GetIpLocationResp.class);
    }

    @Override
    public BatchGetAccountStorageRegionByCloudUserNameResp batchGetAccountStorageRegionByCloudUserName(
            String url, BatchGetAccountStorageRegionByCloudUserNameReq req)
            throws URISyntaxException, IOException, CloudException {
        return PlatformCloudV2ApiUtil.tryRequest(platformCloudV2Api, url, V2_INTERNAL_API_PREFIX,
                MethodV2.BATCH_GET_ACCOUNT_STORAGE_REGION_BY_CLOUD_USER_NAME, req,
                BatchGetAccountStorageRegionByCloudUserNameResp.class);
    }

    @Override
    public BatchGetAccountRegionCodeByIdResp batchGetAccountRegionCodeById(String url,
                                                                           BatchGetAccountRegionCodeByIdReq req)
            throws URISyntaxException, IOException, CloudException {
        return PlatformCloudV2ApiUtil.tryRequest(platformCloudV2Api, url, V2_INTERNAL_API_PREFIX,
                MethodV2.BATCH_GET_ACCOUNT_REGION_CODE_BY_ID, req, BatchGetAccountRegionCodeByIdResp.class);
    }

    @Override
    public BatchGetAccountStorageRegionByIdResp batchGetAccountStorageRegionById(String url,
                                                                                 BatchGetAccountStorageRegionByIdReq req)
            throws URISyntaxException, IOException, CloudException {
        return PlatformCloudV2ApiUtil.tryRequest(platformCloudV2Api, url, V2_INTERNAL_API_PREFIX,
                MethodV2.BATCH_GET_ACCOUNT_STORAGE_REGION_BY_ID, req, BatchGetAccountStorageRegionByIdResp.class);
    }

    @Override
    public BatchGetDeviceStorageRegionInfoByMacRsp batchGetDeviceStorageRegionInfoByMac(
            String url, BatchGetDeviceStorageRegionInfoByMacReq req)
            throws URISyntaxException, IOException, CloudException {
        return PlatformCloudV2ApiUtil.tryRequest(platformCloudV2Api, url, V2_INTERNAL_API_PREFIX,
                MethodV2.BATCH_GET_DEVICE_STORAGE_REGION_INFO_BY_MAC, req, BatchGetDeviceStorageRegionInfoByMacRsp.class);
    }

    /**
     * Same call as the two-argument overload, except that brand is passed to the tryRequest
     * overload that accepts it, ahead of the request argument.
     */
    @Override
    public BatchGetDeviceStorageRegionInfoRsp batchGetDeviceStorageRegionInfo(
            String url, BatchGetDeviceStorageRegionInfoReq req, Brand brand)
            throws URISyntaxException, IOException, CloudException {
        return PlatformCloudV2ApiUtil.tryRequest(platformCloudV2Api, url, V2_INTERNAL_API_PREFIX,
                MethodV2.BATCH_GET_DEVICE_STORAGE_REGION_INFO, brand, req, BatchGetDeviceStorageRegionInfoRsp.class
        );
    }

    /**
     * Brand overload of the by-MAC storage-region lookup; apart from passing brand, it sends the
     * same wire name and request as the plain version.
     */
    @Override
    public BatchGetDeviceStorageRegionInfoByMacRsp batchGetDeviceStorageRegionInfoByMac(
            String url, BatchGetDeviceStorageRegionInfoByMacReq req, Brand brand
    )
            throws URISyntaxException, IOException, CloudException {
        return PlatformCloudV2ApiUtil.tryRequest(platformCloudV2Api, url, V2_INTERNAL_API_PREFIX,
                MethodV2.BATCH_GET_DEVICE_STORAGE_REGION_INFO_BY_MAC, brand, req,
                BatchGetDeviceStorageRegionInfoByMacRsp.class);
    }

    /**
     * Brand overload; the wire name and response type match the two-argument version above.
     */
    @Override
    public BatchGetAccountStorageRegionByCloudUserNameResp batchGetAccountStorageRegionByCloudUserName(
            String url, BatchGetAccountStorageRegionByCloudUserNameReq req, Brand brand
    ) throws URISyntaxException, IOException, CloudException {
        return PlatformCloudV2ApiUtil.tryRequest(platformCloudV2Api, url, V2_INTERNAL_API_PREFIX,
                MethodV2.BATCH_GET_ACCOUNT_STORAGE_REGION_BY_CLOUD_USER_NAME, brand, req,
                BatchGetAccountStorageRegionByCloudUserNameResp.class);
    }

    @Override
    public BatchGetAccountStorageRegionByIdResp batchGetAccountStorageRegionById(
            String url, BatchGetAccountStorageRegionByIdReq req, Brand brand) throws URISyntaxException,
            IOException, CloudException {
        return PlatformCloudV2ApiUtil.tryRequest(platformCloudV2Api, url, V2_INTERNAL_API_PREFIX,
                MethodV2.BATCH_GET_ACCOUNT_STORAGE_REGION_BY_ID, brand, req,
                BatchGetAccountStorageRegionByIdResp.class);
    }

    @Override
    public BatchGetSecureFwListResp batchGetSecureFwList(String url, BatchGetSecureFwListReq req)
            throws URISyntaxException, IOException, CloudException {
        return PlatformCloudV2ApiUtil.tryRequest(platformCloudV2Api, url, V2_INTERNAL_API_PREFIX,
                MethodV2.BATCH_GET_SECURE_FW_LIST, req, BatchGetSecureFwListResp.class);
    }

    @Override
    public ValidateDeviceByQRCodeResp validateDeviceByQRCode(String url, ValidateDeviceByQRCodeReq req)
            throws URISyntaxException, IOException, CloudException {
        return PlatformCloudV2ApiUtil.tryRequest(platformCloudV2Api, url, V2_INTERNAL_API_PREFIX,
                MethodV2.VALIDATE_DEVICE_BY_QRCODE, req, ValidateDeviceByQRCodeResp.class);
    }

    @Override
    public BindDeviceForBindCodeResp bindDeviceForBindCode(String url, BindDeviceForBindCodeReq req)
            throws URISyntaxException, IOException, CloudException {
        return PlatformCloudV2ApiUtil.tryRequest(platformCloudV2Api, url, V2_INTERNAL_API_PREFIX,
                MethodV2.BIND_DEVICE_FOR_BIND_CODE, req, BindDeviceForBindCodeResp.class);
    }

    @Override
    public BindDeviceResp bindDevice(String url, BindDeviceReq req) throws URISyntaxException, IOException,
            CloudException {
        return PlatformCloudV2ApiUtil.tryRequest(platformCloudV2Api, url, V2_INTERNAL_API_PREFIX,
                MethodV2.BIND_DEVICE, req, BindDeviceResp.class);
    }

    @Override
    public VerifyBindCodeResp verifyBindCode(String url, VerifyBindCodeReq req)
            throws URISyntaxException, IOException, CloudException {
        return PlatformCloudV2ApiUtil.tryRequest(platformCloudV2Api, url, V2_INTERNAL_API_PREFIX,
                MethodV2.VERIFY_BIND_CODE, req, VerifyBindCodeResp.class);
    }

    @Override
    public GetResetDeviceLocalPwdVCResp getResetDeviceLocalPwdVC(String url, GetResetDeviceLocalPwdVCReq req)
            throws URISyntaxException, IOException, CloudException {
        return PlatformCloudV2ApiUtil.tryRequest(platformCloudV2Api, url, V2_INTERNAL_API_PREFIX,
                MethodV2.GET_RESET_DEVICE_LOCAL_PWD_VC, req, GetResetDeviceLocalPwdVCResp.class);
    }

    @Override
    public GetDeviceProxySecretByDeviceIdResp getDeviceProxySecretByDeviceId(String url,
                                                                             GetDeviceProxySecretByDeviceIdReq req)
            throws CloudException, IOException, URISyntaxException {
        return PlatformCloudV2ApiUtil.tryRequest(platformCloudV2Api, url, V2_INTERNAL_API_PREFIX,
                MethodV2.GET_DEVICE_PROXY_SECRET_BY_DEVICE_ID, req, GetDeviceProxySecretByDeviceIdResp.class);
    }

    @Override
    public RegisterResp register(String url, RegisterReq req) throws URISyntaxException, IOException,
            CloudException {
        return PlatformCloudV2ApiUtil.tryRequest(platformCloudV2Api, url, V2_INTERNAL_API_PREFIX,
                MethodV2.REGISTER, req, RegisterResp.class);
    }

    @Override
    public RegisterRetailDeviceListResp registerRetailDeviceList(String url, RegisterRetailDeviceListReq req)
            throws CloudException, IOException, URISyntaxException {
        return PlatformCloudV2ApiUtil.tryRequest(platformCloudV2Api, url, V2_INTERNAL_API_PREFIX,
                MethodV2.REGISTER_RETAIL_DEVICE_LIST, req, RegisterRetailDeviceListResp.class);
    }

    @Override
    public UnregisterRetailDeviceListResp unregisterRetailDeviceList(String url, UnregisterRetailDeviceListReq req)
            throws CloudException, IOException, URISyntaxException {
        return PlatformCloudV2ApiUtil.tryRequest(platformCloudV2Api, url, V2_INTERNAL_API_PREFIX,
                MethodV2.UNREGISTER_RETAIL_DEVICE_LIST, req, UnregisterRetailDeviceListResp.class);
    }

    /**
     * The email-notification calls use a prefix that starts with /v2 rather than /api/v2, so their
     * URLs differ in that leading segment from every other call here.
     */
    @Override
    public void createSubscriptions(String url, CreateSubscriptionsReq req)
            throws CloudException, IOException, URISyntaxException {
        PlatformCloudV2ApiUtil.tryRequest(platformCloudV2Api, url, V2_INTERNAL_EMAIL_NOTIFICATION,
                MethodV2.EMAIL_NOTIFICATION_CREATE_SUBSCRIPTIONS, req, JsonNode.class);
    }

    @Override
    public void subscribeEmailNotification(String url, SubscribeMsgReq req)
            throws CloudException, IOException, URISyntaxException {
        PlatformCloudV2ApiUtil.tryRequest(platformCloudV2Api, url, V2_INTERNAL_EMAIL_NOTIFICATION,
                MethodV2.SUBSCRIBE_EMAIL_NOTIFICATION, req, JsonNode.class);
    }

    @Override
    public void unsubscribeEmailNotification(String url, UnsubscribeMsgReq req)
            throws CloudException, IOException, URISyntaxException {
        PlatformCloudV2ApiUtil.tryRequest(platformCloudV2Api, url, V2_INTERNAL_EMAIL_NOTIFICATION,
                MethodV2.UNSUBSCRIPTION_EMAIL_NOTIFICATION, req, JsonNode.class);
    }

    @Override
    public void updateEmailSetting(String url, UpdateEmailSettingReq req)
            throws CloudException, IOException, URISyntaxException {
        PlatformCloudV2ApiUtil.tryRequest(platformCloudV2Api, url, V2_INTERNAL_EMAIL_NOTIFICATION,
                MethodV2.EMAIL_NOTIFICATION_UPDATE_EMAIL_SETTING, req, JsonNode.class);
    }

    @Override
    public GetSubscriptionsResp getEmailSubscriptions(String url, GetSubscriptionsReq req)
            throws CloudException, IOException, URISyntaxException {
        return PlatformCloudV2ApiUtil.tryRequest(platformCloudV2Api, url, V2_INTERNAL_EMAIL_NOTIFICATION,
                MethodV2.GET_EMAIL_SUBSCRIPTIONS, req, GetSubscriptionsResp.class);
    }

    @Override
    public void deleteSubscriptions(String url, DeleteSubscriptionsReq req)
            throws CloudException, IOException, URISyntaxException {
        PlatformCloudV2ApiUtil.tryRequest(platformCloudV2Api, url, V2_INTERNAL_EMAIL_NOTIFICATION,
                MethodV2.EMAIL_NOTIFICATION_DELETE_SUBSCRIPTIONS, req, JsonNode.class);
    }

    /**
     * Sends an empty JSON object under the internal prefix plus the literal account/ segment;
     * nothing from the caller goes into the body.
     */
    @Override
    public GetIpRegionCodeResp getIpRegionCode(String url) throws URISyntaxException, IOException, CloudException {
        return PlatformCloudV2ApiUtil.tryRequest(platformCloudV2Api, url, V2_INTERNAL_API_PREFIX + "account/",
                MethodV2.GET_IP_REGION_CODE, objectMapper.createObjectNode(), GetIpRegionCodeResp.class);
    }

    @Override
    public TransferAccountDeviceResp transferAccountDevice(String url, TransferAccountDeviceReq req)
            throws CloudException, IOException, URISyntaxException {
        return PlatformCloudV2ApiUtil.tryRequest(platformCloudV2Api, url, V2_INTERNAL_API_PREFIX,
                MethodV2.TRANSFER_ACCOUNT_DEVICE, req, TransferAccountDeviceResp.class);
    }

    /**
     * Returns once the request has been handed to requestAsync; the migration's reply or failure
     * arrives only through callback, wrapped in the same kind of DeserializeCallback subclass as
     * the async passthrough.
     */
    @Override
    public void migrateSubDeviceListAsync(String url, MigrateSubDeviceListReq req,
                                          FutureCallback<JsonNode> callback)
            throws URISyntaxException, IOException, CloudException {
        HttpPost request = HttpRequestUtil.buildPostReq(url, V2_INTERNAL_API_PREFIX);
        PlatformCloudRequestPayload payload = new WrapPlatformCloudRequestPayload(MethodV2.MIGRATE_SUB_DEVICE_LIST, req);
        platformCloudV2Api.requestAsync(request, payload, new DeserializeCallback<JsonNode>(callback) {
        });
    }

    @Override
    public GetFollowDeviceUsersResp getFollowDeviceUsers(String url, GetFollowDeviceUsersReq req)
            throws CloudException, IOException, URISyntaxException {
        return PlatformCloudV2ApiUtil.tryRequest(platformCloudV2Api, url, V2_INTERNAL_API_PREFIX,
                MethodV2.GET_FOLLOW_DEVICE_USERS, req, GetFollowDeviceUsersResp.class);
    }

    @Override
    public BatchGetDeviceFactoryInfoResp batchGetDeviceFactoryInfo(String url,
                                                                   BatchGetDeviceFactoryInfoReq req)
            throws CloudException, IOException, URISyntaxException {
        return PlatformCloudV2ApiUtil.tryRequest(platformCloudV2Api, url, V2_INTERNAL_API_PREFIX,
                MethodV2.BATCH_GET_DEVICE_FACTORY_INFO, req, BatchGetDeviceFactoryInfoResp.class);
    }

    @Override
    public BatchGetDeviceFactoryInfoBySnResp batchGetDeviceFactoryInfoBySn(String url,
                                                                           BatchGetDeviceFactoryInfoBySnReq req)
            throws CloudException, IOException, URISyntaxException {
        return PlatformCloudV2ApiUtil.tryRequest(platformCloudV2Api, url, V2_INTERNAL_API_PREFIX,
                MethodV2.BATCH_GET_DEVICE_FACTORY_INFO_BY_SN, req, BatchGetDeviceFactoryInfoBySnResp.class);
    }

    @Override
    public HandleDeviceActionListResp handleDeviceActionList(String url, HandleDeviceActionListReq req)
            throws URISyntaxException, IOException, CloudException {
        return PlatformCloudV2ApiUtil.tryRequest(platformCloudV2Api, url, V2_INTERNAL_API_PREFIX,
                MethodV2.HANDLE_DEVICE_ACTION_LIST, req, HandleDeviceActionListResp.class);
    }

    @Override
    public void removeDeviceAction(String url, RemoveDeviceActionReq req)
            throws CloudException, IOException, URISyntaxException {
        PlatformCloudV2ApiUtil.tryRequest(platformCloudV2Api, url, V2_INTERNAL_API_PREFIX,
                MethodV2.REMOVE_DEVICE_ACTION, req, JsonNode.class);
    }

    @Override
    public GetDeviceActionListByPageResp getDeviceActionListByPage(String url, GetDeviceActionListByPageReq req)
            throws CloudException, IOException, URISyntaxException {
        return PlatformCloudV2ApiUtil.tryRequest(platformCloudV2Api, url, V2_INTERNAL_API_PREFIX,
                MethodV2.GET_DEVICE_ACTION_LIST_BY_PAGE, req, GetDeviceActionListByPageResp.class);
    }

    @Override
    public void handleDeviceRoleInfo(String url, HandleDeviceRoleInfoReq req)
            throws CloudException, IOException, URISyntaxException {
        PlatformCloudV2ApiUtil.tryRequest(platformCloudV2Api, url, V2_INTERNAL_API_PREFIX,
                MethodV2.HANDLE_DEVICE_ROLE_INFO, req, JsonNode.class);
    }

    @Override
    public void removeDeviceRoleInfo(String url, RemoveDeviceRoleInfoReq req)
            throws CloudException, IOException, URISyntaxException {
        PlatformCloudV2ApiUtil.tryRequest(platformCloudV2Api, url, V2_INTERNAL_API_PREFIX,
                MethodV2.REMOVE_DEVICE_ROLE_INFO, req, JsonNode.class);
    }

    @Override
    public GetDeviceRoleListResp getDeviceRoleList(String url, GetDeviceRoleListReq req)
            throws CloudException, IOException, URISyntaxException {
        return PlatformCloudV2ApiUtil.tryRequest(platformCloudV2Api, url, V2_INTERNAL_API_PREFIX,
                MethodV2.GET_DEVICE_ROLE_LIST, req, GetDeviceRoleListResp.class);
    }

    @Override
    public HandleDeviceRolePermissionResp handleDeviceRolePermission(String url, HandleDeviceRolePermissionReq req)
            throws CloudException, IOException, URISyntaxException {
        return PlatformCloudV2ApiUtil.tryRequest(platformCloudV2Api, url, V2_INTERNAL_API_PREFIX,
                MethodV2.HANDLE_DEVICE_ROLE_PERMISSION, req, HandleDeviceRolePermissionResp.class);
    }

    @Override
    public void removeDeviceRolePermission(String url, RemoveDeviceRolePermissionReq req)
            throws CloudException, IOException, URISyntaxException {
        PlatformCloudV2ApiUtil.tryRequest(platformCloudV2Api, url, V2_INTERNAL_API_PREFIX,
                MethodV2.REMOVE_DEVICE_ROLE_PERMISSION, req, JsonNode.class);
    }

    /**
     * Takes no request, so the body is an empty object node, as in getAllRegionCodeInfo.
     */
    @Override
    public GetRoleActionMapResp getRoleActionMap(String url) throws CloudException, IOException, URISyntaxException {
        return PlatformCloudV2ApiUtil.tryRequest(platformCloudV2Api, url, V2_INTERNAL_API_PREFIX,
                MethodV2.GET_ROLE_ACTION_MAP, objectMapper.createObjectNode(), GetRoleActionMapResp.class);
    }

    @Override
    public GetDeviceRolePermissionEntityPageResp getDeviceRolePermissionEntityPage(String url,
                                                                                   GetDeviceRolePermissionEntityPageReq req)
            throws CloudException, IOException, URISyntaxException {
        return PlatformCloudV2ApiUtil.tryRequest(platformCloudV2Api, url, V2_INTERNAL_API_PREFIX,
                MethodV2.GET_DEVICE_ROLE_PERMISSION_ENTITY_PAGE, req, GetDeviceRolePermissionEntityPageResp.class);
    }

    @Override
    public GetDeviceAuthTypeMapResp getDeviceAuthTypeMap(String url,
                                                         GetDeviceAuthTypeMapReq req)
            throws URISyntaxException, IOException, CloudException {
        return PlatformCloudV2ApiUtil.tryRequest(platformCloudV2Api, url, V2_INTERNAL_API_PREFIX,
                MethodV2.GET_DEVICE_AUTH_TYPE_MAP, req, GetDeviceAuthTypeMapResp.class);
    }

    @Override
    public GetDeviceShareCountResp getDeviceShareCount(String url, GetDeviceShareCountReq req)
            throws URISyntaxException, IOException, CloudException {
        return PlatformCloudV2ApiUtil.tryRequest(platformCloudV2Api, url, V2_INTERNAL_API_PREFIX,
                MethodV2.GET_DEVICE_SHARE_COUNT, req, GetDeviceShareCountResp.class);
    }

    @Override
    public BatchGetDeviceOwnerAccountInfoResp batchGetDeviceOwnerAccountInfo(String url,
                                                                             BatchGetDeviceOwnerAccountInfoReq req)
            throws URISyntaxException, IOException, CloudException {
        return PlatformCloudV2ApiUtil.tryRequest(platformCloudV2Api, url, V2_INTERNAL_API_PREFIX,
                MethodV2.BATCH_GET_DEVICE_OWNER_ACCOUNT_INFO, req, BatchGetDeviceOwnerAccountInfoResp.class);
    }

    @Override
    public BatchGetDeviceUserInfoResp batchGetDeviceUserInfo(String url,
                                                             BatchGetDeviceUserInfoReq req)
            throws URISyntaxException, IOException, CloudException {
        return PlatformCloudV2ApiUtil.tryRequest(platformCloudV2Api, url, V2_INTERNAL_API_PREFIX,
                MethodV2.BATCH_GET_DEVICE_USER_INFO, req, BatchGetDeviceUserInfoResp.class);
    }

    /**
     * Sends the wire method batchGetAccountRegionCodeByCloudUserName with the matching request and
     * reply types; the lookup key is whatever that request carries.
     */
    @Override
    public BatchGetAccountRegionCodeByCloudUserNameResp batchGetCloudUserNameRegionCodeById(
            String url, BatchGetAccountRegionCodeByCloudUserNameReq req)
            throws CloudException, IOException, URISyntaxException {
        return PlatformCloudV2ApiUtil.tryRequest(platformCloudV2Api, url, V2_INTERNAL_API_PREFIX,
                MethodV2.BATCH_GET_ACCOUNT_REGION_CODE_BY_CLOUD_USER_NAME, req,
                BatchGetAccountRegionCodeByCloudUserNameResp.class);
    }

    @Override
    public BatchGetDeviceRegionCodeResp batchGetDeviceRegionCode(String url, BatchGetDeviceRegionCodeReq req)
            throws URISyntaxException, IOException, CloudException {
        return PlatformCloudV2ApiUtil.tryRequest(platformCloudV2Api, url, V2_INTERNAL_API_PREFIX,
                MethodV2.BATCH_GET_DEVICE_REGION_CODE, req, BatchGetDeviceRegionCodeResp.class);
    }

    @Override
    public GetMsgResp getMsg(String url, GetMsgReq req)
            throws URISyntaxException, IOException, CloudException {
        return PlatformCloudV2ApiUtil.tryRequest(platformCloudV2Api, url, V2_INTERNAL_API_PREFIX,
                MethodV2.GET_MSG, req, GetMsgResp.class);
    }

    @Override
    public void unsubscribeDevicesForBizCloud(String url, UnsubscribeDevicesForBizCloudReq req)
            throws URISyntaxException, IOException, CloudException {
        PlatformCloudV2ApiUtil.tryRequest(platformCloudV2Api, url, V2_INTERNAL_API_PREFIX,
                MethodV2.UNSUBSCRIBE_DEVICES_FOR_BIZ_CLOUD, req, JsonNode.class);
    }

    @Override
    public void subscribeMsgForBizCloud(String url, SubscribeMsgForBizCloudReq req)
            throws URISyntaxException, IOException, CloudException {
        PlatformCloudV2ApiUtil.tryRequest(platformCloudV2Api, url, V2_INTERNAL_API_PREFIX,
                MethodV2.SUBSCRIBE_MSG_FOR_BIZ_CLOUD, req, JsonNode.class);
    }

    @Override
    public CancelDeviceShareResp cancelDeviceShare(String url, CancelDeviceShareReq req)
            throws URISyntaxException, IOException, CloudException {
        return PlatformCloudV2ApiUtil.tryRequest(platformCloudV2Api, url, V2_INTERNAL_API_PREFIX,
                MethodV2.CANCEL_DEVICE_SHARE, req, CancelDeviceShareResp.class);
    }

    @Override
    public SendEmailResp sendEmail(String url, SendEmailReq req)
            throws CloudException, IOException, URISyntaxException {
        return PlatformCloudV2ApiUtil.tryRequest(platformCloudV2Api, url, V2_INTERNAL_API_PREFIX,
                MethodV2.SEND_EMAIL, req, SendEmailResp.class);
    }

    /**
     * Sends the same request and reply types as sendEmail and differs only in the wire method
     * name.
     */
    @Override
    public SendEmailResp sendEmailWithAttachment(String url, SendEmailReq req)
            throws CloudException, IOException, URISyntaxException {
        return PlatformCloudV2ApiUtil.tryRequest(platformCloudV2Api, url, V2_INTERNAL_API_PREFIX,
                MethodV2.SEND_EMAIL_WITH_ATTACHMENT, req, SendEmailResp.class);
    }

    @Override
    public void sendDisableMFAEmail(String url, SendDisableMFAEmailReq req)
            throws CloudException, IOException, URISyntaxException {
        PlatformCloudV2ApiUtil.tryRequest(platformCloudV2Api, url, V2_INTERNAL_API_PREFIX,
                MethodV2.SEND_DISABLE_MFA_EMAIL, req, JsonNode.class);
    }

    @Override
    public LoginInfoV2 login(String url, LoginReq request)
            throws CloudException, IOException, URISyntaxException {
        return PlatformCloudV2ApiUtil.tryRequest(platformCloudV2Api, url, V2_INTERNAL_API_PREFIX,
                MethodV2.LOGIN, request, LoginInfoV2.class);
    }

    @Override
    public LoginInfoV2 checkMFACodeAndLogin(String url, CheckMFACodeLoginReq request)
            throws CloudException, IOException, URISyntaxException {
        return PlatformCloudV2ApiUtil.tryRequest(platformCloudV2Api, url, V2_INTERNAL_API_PREFIX,
                MethodV2.CHECK_MFA_CODE_AND_LOGIN, request, LoginInfoV2.class);
    }

    @Override
    public GetMFAFeatureStatusResp getMFAFeatureStatus(String url, GetMFAFeatureStatusReq req)
            throws URISyntaxException, IOException, CloudException {
        return PlatformCloudV2ApiUtil.tryRequest(platformCloudV2Api, url, V2_INTERNAL_API_PREFIX,
                MethodV2.GET_MFA_FEATURE_STATUS, req, GetMFAFeatureStatusResp.class);
    }

    @Override
    public void enableMFA(String url, EnableMFAReq req)
            throws URISyntaxException, IOException, CloudException {
        PlatformCloudV2ApiUtil.tryRequest(platformCloudV2Api, url, V2_INTERNAL_API_PREFIX,
                MethodV2.ENABLE_MFA, req, JsonNode.class);
    }

    @Override
    public void disableMFA(String url, DisableMFAReq req)
            throws URISyntaxException, IOException, CloudException {
        PlatformCloudV2ApiUtil.tryRequest(platformCloudV2Api, url, V2_INTERNAL_API_PREFIX,
                MethodV2.DISABLE_MFA, req, JsonNode.class);
    }

    /**
     * The wire name here is addMFAType, with capitals, so the string literal must stay exactly as
     * it is even though the Java method spells it differently; delMfaType below works the same
     * way.
     */
    @Override
    public void addMfaType(String url, AddMfaTypeReq req)
            throws URISyntaxException, IOException, CloudException {
        PlatformCloudV2ApiUtil.tryRequest(platformCloudV2Api, url, V2_INTERNAL_API_PREFIX,
                MethodV2.ADD_MFA_TYPE, req, JsonNode.class);
    }

    @Override
    public void delMfaType(String url, DelMfaTypeReq req)
            throws URISyntaxException, IOException, CloudException {
        PlatformCloudV2ApiUtil.tryRequest(platformCloudV2Api, url, V2_INTERNAL_API_PREFIX,
                MethodV2.DEL_MFA_TYPE, req, JsonNode.class);
    }

    @Override
    public CheckPasswordResp checkPassword(String url, CheckPasswordReq req)
            throws URISyntaxException, IOException, CloudException {
        return PlatformCloudV2ApiUtil.tryRequest(platformCloudV2Api, url, V2_INTERNAL_API_PREFIX,
                MethodV2.CHECK_PASSWORD, req, CheckPasswordResp.class);
    }

    @Override
    public void updateTopicSubscription(String url, UpdateTopicSubscriptionReq req)
            throws URISyntaxException, IOException, CloudException {
        PlatformCloudV2ApiUtil.tryRequest(platformCloudV2Api, url, V2_INTERNAL_API_PREFIX,
                MethodV2.UPDATE_TOPIC_SUBSCRIPTION, req, JsonNode.class);
    }

    @Override
    public GetTOTPUrlResp getTOTPUrl(String url, GetTOTPUrlReq req) throws URISyntaxException, IOException,
            CloudException {
        return PlatformCloudV2ApiUtil.tryRequest(platformCloudV2Api, url, V2_INTERNAL_API_PREFIX,
                MethodV2.GET_TOTP_URL, req, GetTOTPUrlResp.class);
    }

    @Override
    public GetDeviceListWithSubDeviceByPageResp getDeviceListWithSubDeviceByPage(String url,
                                                                                 GetDeviceListWithSubDeviceByPageReq req)
            throws URISyntaxException, IOException, CloudException {
        return PlatformCloudV2ApiUtil.tryRequest(platformCloudV2Api, url, V2_INTERNAL_API_PREFIX,
                MethodV2.GET_DEVICE_LIST_WITH_SUB_DEVICE_BY_PAGE, req, GetDeviceListWithSubDeviceByPageResp.class);
    }

    @Override
    public void updateAccountInfo(String url, UpdateAccountInfoReq req)
            throws URISyntaxException, IOException, CloudException {
        PlatformCloudV2ApiUtil.tryRequest(platformCloudV2Api, url, V2_INTERNAL_API_PREFIX,
                MethodV2.UPDATE_ACCOUNT_INFO, req, JsonNode.class);
    }

    @Override
    public AuthTokenResp authToken(String url, AuthTokenReq req)
            throws URISyntaxException, IOException, CloudException {
        return PlatformCloudV2ApiUtil.tryRequest(platformCloudV2Api, url, V2_INTERNAL_API_PREFIX,
                MethodV2.AUTH_TOKEN, req, AuthTokenResp.class);
    }

    @Override
    public RequestUrlResp requestUrl(String url, RequestUrlReq req)
            throws URISyntaxException, IOException, CloudException {
        return PlatformCloudV2ApiUtil.tryRequest(platformCloudV2Api, url, V2_INTERNAL_API_PREFIX,
                MethodV2.REQUEST_URL, req, RequestUrlResp.class);
    }

    /**
     * Sends the same wire method login, with the same request and reply types, as login above;
     * only the Java method name differs.
     */
    @Override
    public LoginInfoV2 captchaLoginInternal(String url, LoginReq req) throws CloudException, IOException,
            URISyntaxException {
        return PlatformCloudV2ApiUtil.tryRequest(platformCloudV2Api, url,
                V2_INTERNAL_API_PREFIX, MethodV2.LOGIN, req, LoginInfoV2.class);
    }

    @Override
    public SubscribeDeviceEventsResp subscribeDeviceEvents(String url, SubscribeDeviceEventsReq req)
            throws CloudException, IOException, URISyntaxException {
        return PlatformCloudV2ApiUtil.tryRequest(platformCloudV2Api, url,
                V2_INTERNAL_API_PREFIX, MethodV2.SUBSCRIBE_DEVICE_EVENT, req,
                SubscribeDeviceEventsResp.class);
    }

    @Override
    public CheckFwUpdateStatusResp checkFwUpdateStatus(String url, List<String> deviceList)
            throws CloudException, IOException, URISyntaxException {
        // A null deviceList becomes an empty list before the request is built through
        // CheckFwUpdateStatusReq.of.
        if (deviceList == null) {
            deviceList = Collections.emptyList();
        }
        CheckFwUpdateStatusReq req = CheckFwUpdateStatusReq.of(deviceList);
        return PlatformCloudV2ApiUtil.tryRequest(platformCloudV2Api, url,
                V2_INTERNAL_API_PREFIX, MethodV2.CHECK_FW_UPDATE_STATUS, req, CheckFwUpdateStatusResp.class);
    }

    @Override
    public void pushDeviceMsg(String url, PushDeviceMsgReq req) throws URISyntaxException, IOException, CloudException {
        PlatformCloudV2ApiUtil.tryRequest(platformCloudV2Api, url, V2_INTERNAL_API_PREFIX,
                MethodV2.PUSH_DEVICE_MSG, req, JsonNode.class);
    }

    @Override
    public void pushForAppsByTerminalId(String url, PushForAppsByTerminalIdReq req)
            throws URISyntaxException, IOException, CloudException {
        PlatformCloudV2ApiUtil.tryRequest(platformCloudV2Api, url, V2_INTERNAL_API_PREFIX,
                MethodV2.PUSH_FOR_APPS_BY_TERMINAL_ID, req, JsonNode.class);
    }

    @Override
    public CheckShareBlacklistResp checkShareBlacklist(String url,
                                                       CheckShareBlacklistReq req)
            throws URISyntaxException, IOException, CloudException {
        return PlatformCloudV2ApiUtil.tryRequest(platformCloudV2Api, url, V2_INTERNAL_API_PREFIX,
                MethodV2.CHECK_SHARE_BLACKLIST, req, CheckShareBlacklistResp.class);
    }

    @Override
    public GetDeviceShareInfoByShareIdResp getDeviceShareInfoByShareId(String url,
                                                                       GetDeviceShareInfoByShareIdReq req)
            throws URISyntaxException, IOException, CloudException {
        return PlatformCloudV2ApiUtil.tryRequest(platformCloudV2Api, url, V2_INTERNAL_API_PREFIX,
                MethodV2.GET_DEVICE_SHARE_INFO_BY_SHARE_ID, req, GetDeviceShareInfoByShareIdResp.class);
    }

    @Override
    public GetDeviceShareInfoByPageResp getDeviceShareInfoByPage(String url,
                                                                 GetDeviceShareInfoByPageReq req)
            throws URISyntaxException, IOException, CloudException {
        return PlatformCloudV2ApiUtil.tryRequest(platformCloudV2Api, url, V2_INTERNAL_API_PREFIX,
                MethodV2.GET_DEVICE_SHARE_INFO_BY_PAGE, req, GetDeviceShareInfoByPageResp.class);
    }

    @Override
    public BatchGetAvailableFwChannelsResp batchGetAvailableFwChannels(String url, BatchGetAvailableFwChannelsReq req)
            throws URISyntaxException, IOException, CloudException {
        return PlatformCloudV2ApiUtil.tryRequest(platformCloudV2Api, url, V2_INTERNAL_API_PREFIX,
                MethodV2.BATCH_GET_AVAILABLE_FW_CHANNELS, req, BatchGetAvailableFwChannelsResp.class);
    }

    /**
     * customPath is written onto req, but the prefix passed here is the plain internal one, not
     * extended with the request's path suffix as in the other EAP calls.
     */
    @Override
    public GetEapFwInfoListResp getEapFwInfoList(String url, GetEapFwInfoListReq req)
            throws URISyntaxException, IOException, CloudException {
        trySet(req, "setCustomPath", "customPath", DEFAULT_CUSTOM_PATH);
        return PlatformCloudV2ApiUtil.tryRequest(platformCloudV2Api, url, V2_INTERNAL_API_PREFIX,
                MethodV2.GET_EAP_FW_INFO_LIST, req, GetEapFwInfoListResp.class);
    }

    private static final String DEFAULT_CUSTOM_PATH = ProjectInternalPath.EAP;

    // =========================
    // Reflection helpers
    // =========================

    /** 尝试调用 setXxx(value)；失败则尝试直接字段赋值 */
    private static void trySet(Object target, String setterName, String fieldName, Object value) {
        // Sets one value by name. The first public method, inherited ones included, with a
        // matching name and one parameter is invoked. If there is none, or invoking it throws (for
        // example on a type mismatch), the declared field is written instead. Every failure is
        // swallowed, so a value that fits neither route is dropped with no sign to the caller. A
        // null target does nothing.
        if (target == null) return;
        try {
            // getMethods returns methods in no fixed order, so if two one-argument overloads share
            // the name, which one runs is not defined.
            for (Method m : target.getClass().getMethods()) {
                if (m.getName().equals(setterName) && m.getParameterCount() == 1) {
                    // A setter that throws, or a value of the wrong type, ends up in the catch and
                    // falls through to the field write.
                    m.invoke(target, value);
                    return;
                }
            }
        } catch (Exception ignore) {}

        // fallback: field
        try {
            // getDeclaredField only sees fields declared on the runtime class itself, so a field
            // inherited from a superclass cannot be reached by this fallback.
            Field f = target.getClass().getDeclaredField(fieldName);
            // setAccessible lets a private field be written. If the module system refuses access,
            // the exception is swallowed like the others and the value is lost.
            f.setAccessible(true);
            f.set(target, value);
        } catch (Exception ignore) {}
    }

    /**
     * 尝试调用 getter（如 getServiceIdList）；失败则尝试读字段（serviceIdList）
     * names 既可传 getter 名，也可传字段名，按顺序返回第一个成功读取的值
     */
    private static Object readAny(Object target, String... getterOrFieldNames) {
        // Returns the first name that can be read, trying each one as a public no-argument method
        // and then as a declared field. A successful read of null still ends the search. Callers
        // pass the getter name first and the field name second, so each name is tried both ways,
        // as with getServiceUrls and then serviceUrls.
        if (target == null || getterOrFieldNames == null) return null;
        for (String name : getterOrFieldNames) {
            // 1) getter
            try {
                // getMethod finds public methods, inherited ones included, but only the overload
                // with no parameters.
                Method m = target.getClass().getMethod(name);
                return m.invoke(target);
            } catch (Exception ignore) {}

            // 2) field
            try {
                // Like the fallback in trySet, this reaches only fields declared on the runtime
                // class itself, and access failures are swallowed.
                Field f = target.getClass().getDeclaredField(name);
                f.setAccessible(true);
                return f.get(target);
            } catch (Exception ignore) {}
        }
        // Reached when no name could be read at all, which callers cannot tell apart from a value
        // that was read and happened to be null.
        return null;
    }
}
