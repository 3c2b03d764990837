/*
 * Declares the operations of a client for a remote cloud server, covering accounts, login and MFA,
 * devices, sharing, roles, firmware, regions, push, email and subscriptions. Nearly every method
 * takes a String key naming the target service plus either a request object or a few scalars, and
 * returns a typed response entity or nothing. Every method declares URISyntaxException,
 * IOException and CloudException, so any call can fail while forming a URI, during I/O, or with a
 * CloudException, and callers must handle all three. The only per-instance setting visible here is
 * the HttpRequestHandler given to setBeforeRequest. Two methods hand their result to an Apache
 * FutureCallback instead of returning it.
 */
package com.jaltatia.nbu.common.cloudv2;

import com.jaltatia.nbu.common.cloud.entity.AccountInfoV2;
import com.jaltatia.nbu.common.cloud.entity.BatchGetServiceUrlResp;
import com.jaltatia.nbu.common.cloud.entity.DecoFeatureInfo;
import com.jaltatia.nbu.common.cloud.entity.ServiceUrlInfo;
import com.jaltatia.nbu.common.cloudv2.constant.Brand;
import com.jaltatia.nbu.common.cloudv2.entity.DeviceFwInfo;
import com.jaltatia.nbu.common.cloudv2.entity.DeviceOwnerInfo;
import com.jaltatia.nbu.common.cloudv2.entity.EAPDeviceInfo;
import com.jaltatia.nbu.common.cloudv2.entity.EAPFwInfo;
import com.jaltatia.nbu.common.cloudv2.entity.GetAllRegionCodeInfoResp;
import com.jaltatia.nbu.common.cloudv2.entity.GetDeviceInfoBySnReq;
import com.jaltatia.nbu.common.cloudv2.entity.GetDeviceInfoBySnResp;
import com.jaltatia.nbu.common.cloudv2.entity.LoginInfoV2;
import com.jaltatia.nbu.common.cloudv2.entity.ServiceRegionInfo;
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
import com.jaltatia.nbu.common.cloudv2.entity.request.BatchGetSecureFwListReq;
import com.jaltatia.nbu.common.cloudv2.entity.request.BatchGetServiceRegion2ServiceUrlReq;
import com.jaltatia.nbu.common.cloudv2.entity.request.BindDeviceForBindCodeReq;
import com.jaltatia.nbu.common.cloudv2.entity.request.BindDeviceReq;
import com.jaltatia.nbu.common.cloudv2.entity.request.CancelDeviceShareReq;
import com.jaltatia.nbu.common.cloudv2.entity.request.CheckDeviceTokenWithIdReq;
import com.jaltatia.nbu.common.cloudv2.entity.request.CheckMFACodeLoginReq;
import com.jaltatia.nbu.common.cloudv2.entity.request.CheckPasswordReq;
import com.jaltatia.nbu.common.cloudv2.entity.request.CheckShareBlacklistReq;
import com.jaltatia.nbu.common.cloudv2.entity.request.CreateSubscriptionsReq;
import com.jaltatia.nbu.common.cloudv2.entity.request.DelMfaTypeReq;
import com.jaltatia.nbu.common.cloudv2.entity.request.DeleteSubscriptionsReq;
import com.jaltatia.nbu.common.cloudv2.entity.request.DisableMFAReq;
import com.jaltatia.nbu.common.cloudv2.entity.request.EnableMFAReq;
import com.jaltatia.nbu.common.cloudv2.entity.request.GetDeviceActionListByPageReq;
import com.jaltatia.nbu.common.cloudv2.entity.request.GetDeviceAuthTypeMapReq;
import com.jaltatia.nbu.common.cloudv2.entity.request.GetDeviceBasicInfoReq;
import com.jaltatia.nbu.common.cloudv2.entity.request.GetDeviceListByPageReq;
import com.jaltatia.nbu.common.cloudv2.entity.request.GetDeviceListWithSubDeviceByPageReq;
import com.jaltatia.nbu.common.cloudv2.entity.request.GetDeviceProxySecretByDeviceIdReq;
import com.jaltatia.nbu.common.cloudv2.entity.request.GetDeviceRoleListReq;
import com.jaltatia.nbu.common.cloudv2.entity.request.GetDeviceRolePermissionEntityPageReq;
import com.jaltatia.nbu.common.cloudv2.entity.request.GetDeviceShareCountReq;
import com.jaltatia.nbu.common.cloudv2.entity.request.GetDeviceShareInfoByPageReq;
import com.jaltatia.nbu.common.cloudv2.entity.request.GetDeviceShareInfoByShareIdReq;
import com.jaltatia.nbu.common.cloudv2.entity.request.GetEAPDeviceInfoReq;
import com.jaltatia.nbu.common.cloudv2.entity.request.GetEapFwInfoListReq;
import com.jaltatia.nbu.common.cloudv2.entity.request.GetFollowDeviceUsersReq;
import com.jaltatia.nbu.common.cloudv2.entity.request.GetIpLocationReq;
import com.jaltatia.nbu.common.cloudv2.entity.request.GetMFAFeatureStatusReq;
import com.jaltatia.nbu.common.cloudv2.entity.request.GetMsgReq;
import com.jaltatia.nbu.common.cloudv2.entity.request.GetResetDeviceLocalPwdVCReq;
import com.jaltatia.nbu.common.cloudv2.entity.request.GetSubscriptionsReq;
import com.jaltatia.nbu.common.cloudv2.entity.request.GetTOTPUrlReq;
import com.jaltatia.nbu.common.cloudv2.entity.request.HandleDeviceActionListReq;
import com.jaltatia.nbu.common.cloudv2.entity.request.HandleDeviceRoleInfoReq;
import com.jaltatia.nbu.common.cloudv2.entity.request.HandleDeviceRolePermissionReq;
import com.jaltatia.nbu.common.cloudv2.entity.request.LoginReq;
import com.jaltatia.nbu.common.cloudv2.entity.request.MergeThirdAuthAccountWithoutNotifyDeviceReq;
import com.jaltatia.nbu.common.cloudv2.entity.request.MigrateSubDeviceListReq;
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
import com.jaltatia.nbu.common.exception.JSONException;
import com.jaltatia.nbu.common.exception.JSONParamMissException;
import com.jaltatia.nbu.common.httpclient.handler.HttpRequestHandler;

import java.io.IOException;
import java.net.URISyntaxException;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.apache.http.concurrent.FutureCallback;

import tools.jackson.databind.JsonNode;

public interface AppServerInternalV2Api {

    /**
     * There is no per-call counterpart to this setter, so the handler is instance-wide. Every
     * caller sharing one implementing instance, including callers on other threads, shares this
     * setting. Set it before issuing the calls that depend on it.
     */
    void setBeforeRequest(HttpRequestHandler beforeRequest);

    /**
     * Returns nothing and delivers the JsonNode result to reqCompleteHandler, so the outcome is
     * read in the callback's completed, failed or cancelled method. Because checked exceptions are
     * also declared, a failure can come straight out of this call as well. Callers therefore need
     * both a try block and a failed branch. params is an untyped JsonNode, so the compiler checks
     * nothing about its fields.
     */
    void passthroughForBizCloudAsync(String token, String servicePrefix, JsonNode params,
        String reqTrace, FutureCallback<JsonNode> reqCompleteHandler)
        throws URISyntaxException, IOException, CloudException, JSONParamMissException;

    /**
     * Blocking counterpart of passthroughForBizCloudAsync, taking the same first four parameters.
     * It returns the raw JsonNode rather than a typed entity, so the caller reads and validates
     * the fields itself. Like the async form, it adds JSONParamMissException to the usual three
     * exceptions.
     */
    JsonNode passthroughForBizCloud(String token, String servicePrefix, JsonNode params, String reqTrace)
        throws URISyntaxException, IOException, CloudException, JSONParamMissException;

    /**
     * Resolves a DeviceOwnerInfo from a device token, selected by service key and appType. It is
     * one of the three methods here that also declare JSONParamMissException, so exception
     * handling written for the common three does not cover it.
     */
    DeviceOwnerInfo getOwnerInfoByDeviceToken(String token, String serviceUrlKey,
        String appType, String reqTrace)
        throws URISyntaxException, IOException, CloudException, JSONParamMissException;

    /**
     * Takes every push field as a separate argument, with the message body and extra as JsonNode.
     * terminalUUIDs is a List, so one call can address many terminals. pushForAppsWithLocaleV2
     * below instead takes a token and a PushForAppsWithLocaleReq, so moving a caller to it means
     * building that object from these arguments.
     */
    void pushForAppsWithLocale(String domain, List<String> terminalUUIDs, String title, JsonNode message,
        List<String> defaultMsg, long expiration, int expirationType, JsonNode extra)
        throws URISyntaxException, IOException, CloudException;

    /**
     * Returns void, so a successful push is signalled only by the absence of an exception.
     */
    void pushForAppsWithLocaleV2(String token, PushForAppsWithLocaleReq req)
        throws URISyntaxException, IOException, CloudException;

    /**
     * Takes models as a Set, so duplicates are collapsed before the call and iteration order
     * depends on the Set implementation passed. The result is a List of DeviceFwInfo with no index
     * tying an entry to an input model, so callers must match entries by their own contents.
     */
    List<DeviceFwInfo> batchGetIntlFwList(String serviceUrlKey, Set<String> deviceModels)
        throws URISyntaxException, IOException, CloudException;

    /**
     * Takes only a trace string and no service key, so the caller cannot choose the endpoint for
     * this lookup; getIpRegionCode has the same shape.
     */
    GetAllRegionCodeInfoResp getAllRegionCodeInfo(String reqTrace)
        throws URISyntaxException, IOException, CloudException;

    /**
     * Addressed by a token and an account id, whereas the lookups by email and by cloud user name
     * below take a service key and no token. All of these return AccountInfoV2, so result handling
     * can be shared whichever lookup key is used.
     */
    AccountInfoV2 getAccountInfoById(String token, String accountId)
        throws URISyntaxException, IOException, CloudException;

    /**
     * Returns the same AccountInfoV2 as the other account lookups but identifies the account by
     * its token, not by an id, email or user name.
     */
    AccountInfoV2 getAccountInfoByTokenWithCache(String serviceUrlKey, String accountToken)
        throws URISyntaxException, IOException, CloudException;

    /**
     * Resolves one region code into a ServiceRegionInfo. Unlike most methods here, it takes a
     * trace string as well as the service key.
     */
    ServiceRegionInfo getServiceRegion(String serviceUrlKey, String regionCode, String reqTrace)
        throws CloudException, IOException, URISyntaxException;

    /**
     * Single-model lookup returning a ServiceUrlInfo entity. whiteRegions is passed as its own
     * list alongside the single regionCode.
     */
    ServiceUrlInfo getDeviceServiceUrl(String serviceUrlKey, String deviceModel, String regionCode, List<String> whiteRegions)
        throws CloudException, IOException, URISyntaxException;

    /**
     * Overloaded with the String-returning getServiceUrl below, and resolved by the third
     * parameter's type. The second and third parameters also swap roles: here they are deviceModel
     * and then a region list, there regionCode and then deviceModel.
     */
    BatchGetServiceUrlResp getServiceUrl(String serviceUrlKey, String deviceModel, List<String> regionList)
        throws URISyntaxException, IOException, CloudException;

    /**
     * All three parameters are Strings, so a call with regionCode and deviceModel swapped still
     * compiles and the order must be checked by hand. It returns a plain String rather than the
     * BatchGetServiceUrlResp of the list-based overload.
     */
    String getServiceUrl(String serviceUrlKey, String regionCode, String deviceModel)
        throws CloudException, IOException, URISyntaxException;

    /**
     * Also declares JSONException. The result is a Map, so entries are found by key rather than by
     * position in deviceModelList, and Map.get returns null for a key with no entry.
     */
    Map<String, DecoFeatureInfo> getDeviceFeatureInfoForDeco(String token, List<String> deviceModelList)
        throws CloudException, JSONException, IOException, URISyntaxException;

    /**
     * Takes a typed GetDeviceInfoBySnReq and returns its matching response type.
     */
    GetDeviceInfoBySnResp getDeviceInfoBySn(String serviceUrlKey, GetDeviceInfoBySnReq req)
        throws CloudException, IOException, URISyntaxException;

    /**
     * Shares SendEmailReq and SendEmailResp with sendEmailWithAttachment, so the method called,
     * not the request type, selects the variant.
     */
    SendEmailResp sendEmail(String serviceUrlKey, SendEmailReq reqParam)
        throws CloudException, IOException, URISyntaxException;

    /**
     * Takes the same request type as sendEmail, so the compiler cannot tell which variant a given
     * SendEmailReq was built for.
     */
    SendEmailResp sendEmailWithAttachment(String serviceUrlKey, SendEmailReq reqParam)
        throws CloudException, IOException, URISyntaxException;

    /**
     * Looks an account up by email under a service key. It returns the same AccountInfoV2 as the
     * lookups by id, by token and by cloud user name.
     */
    AccountInfoV2 getAccountInfoByEmail(String serviceUrlKey, String email)
        throws CloudException, IOException, URISyntaxException;

    AccountInfoV2 getAccountInfoByCloudUserName(String serviceUrlKey, String cloudUserName)
        throws CloudException, IOException, URISyntaxException;

    /**
     * Takes the token and device id as loose strings. checkDeviceTokenWithId below takes a request
     * object and returns a different type, CheckDeviceTokenWithIdResp, so the two are not
     * interchangeable.
     */
    CheckDeviceTokenResp checkDeviceToken(String serviceUrlKey, String deviceToken, String deviceId)
        throws CloudException, IOException, URISyntaxException;

    /**
     * Takes a List, so unlike the Set given to batchGetIntlFwList, duplicate entries are not ruled
     * out by the parameter type.
     */
    CheckFwUpdateStatusResp checkFwUpdateStatus(String serviceUrlKey, List<String> model2UpgradeCodes)
        throws CloudException, IOException, URISyntaxException;

    /**
     * reqTrace and locale are adjacent String parameters, so passing them in the wrong order
     * compiles. The boolean withSubDevice sits before them.
     */
    GetDeviceInfoForBizCloudResp batchGetDeviceInfoForBizCloud(String serviceUrlKey, List<String> deviceIds,
        boolean withSubDevice, String reqTrace, String locale)
        throws CloudException, IOException, URISyntaxException;

    /**
     * EAPIntlFwQuery is used without an import, so by Java name resolution it is a type in this
     * same package. The result is a List of EAPFwInfo with no positional link to queryList.
     */
    List<EAPFwInfo> batchGetEAPIntlFwList(String serviceUrlKey, List<EAPIntlFwQuery> queryList)
        throws CloudException, IOException, URISyntaxException;

    /**
     * Returns void, so a successful send is shown only by the absence of an exception.
     */
    void sendDisableMFAEmail(String serviceUrlKey, SendDisableMFAEmailReq reqParam)
        throws CloudException, IOException, URISyntaxException;

    /**
     * login, checkMFACodeAndLogin and captchaLoginInternal all return LoginInfoV2, so code that
     * consumes a login result works for any of the three. login and captchaLoginInternal also take
     * the same LoginReq type.
     */
    LoginInfoV2 login(String serviceUrlKey, LoginReq reqParam)
        throws CloudException, IOException, URISyntaxException;

    /**
     * Takes a CheckMFACodeLoginReq, not a LoginReq, yet yields the same LoginInfoV2 as login.
     */
    LoginInfoV2 checkMFACodeAndLogin(String serviceUrlKey, CheckMFACodeLoginReq reqParam)
        throws CloudException, IOException, URISyntaxException;

    /**
     * This is the only call in the MFA group that reports MFA state.
     */
    GetMFAFeatureStatusResp getMFAFeatureStatus(String serviceUrlKey, GetMFAFeatureStatusReq reqParam)
        throws URISyntaxException, IOException, CloudException;

    /**
     * enableMFA, disableMFA, addMfaType and delMfaType all return void. A caller that needs the
     * resulting MFA state must read it back with getMFAFeatureStatus.
     */
    void enableMFA(String serviceUrlKey, EnableMFAReq reqParam)
        throws URISyntaxException, IOException, CloudException;

    void disableMFA(String serviceUrlKey, DisableMFAReq reqParam)
        throws URISyntaxException, IOException, CloudException;

    void addMfaType(String serviceUrlKey, AddMfaTypeReq reqParam)
        throws URISyntaxException, IOException, CloudException;

    void delMfaType(String serviceUrlKey, DelMfaTypeReq reqParam)
        throws URISyntaxException, IOException, CloudException;

    /**
     * Returns a CheckPasswordResp rather than a boolean, so the outcome is read from that entity.
     */
    CheckPasswordResp checkPassword(String serviceUrlKey, CheckPasswordReq reqParam)
        throws URISyntaxException, IOException, CloudException;

    /**
     * Returns void, so a successful update is shown only by the absence of an exception.
     */
    void updateTopicSubscription(String serviceUrlKey, UpdateTopicSubscriptionReq reqParam)
        throws URISyntaxException, IOException, CloudException;

    /**
     * Returns its result in a GetTOTPUrlResp entity.
     */
    GetTOTPUrlResp getTOTPUrl(String serviceUrlKey, GetTOTPUrlReq reqParam)
        throws URISyntaxException, IOException, CloudException;

    /**
     * Returns the EAPDeviceInfo entity directly rather than a Resp wrapper.
     */
    EAPDeviceInfo getEAPDeviceInfo(String serviceUrlKey, GetEAPDeviceInfoReq req)
        throws CloudException, IOException, URISyntaxException;

    /**
     * Returns void, so a successful call is shown only by the absence of an exception.
     */
    void abandonDeviceUserRole(String serviceUrlKey, AbandonDeviceUserRoleReq reqParam)
        throws URISyntaxException, IOException, CloudException;

    /**
     * This is the flat paging form. getDeviceListWithSubDeviceByPage below has separate request
     * and response types, so a page request built for one cannot be passed to the other.
     */
    GetDeviceListByPageResp getDeviceListByPage(String serviceUrlKey, GetDeviceListByPageReq reqParam)
        throws URISyntaxException, IOException, CloudException;

    GetDeviceListWithSubDeviceByPageResp getDeviceListWithSubDeviceByPage(String serviceUrlKey,
        GetDeviceListWithSubDeviceByPageReq reqParam)
        throws URISyntaxException, IOException, CloudException;

    /**
     * Returns void, so a successful unbind is shown only by the absence of an exception.
     */
    void unbindDevice(String serviceUrlKey, UnbindDeviceReq reqParam)
        throws URISyntaxException, IOException, CloudException;

    /**
     * Returns its own response type, distinct from the CheckDeviceTokenResp of checkDeviceToken.
     */
    CheckDeviceTokenWithIdResp checkDeviceTokenWithId(String serviceUrlKey, CheckDeviceTokenWithIdReq reqParam)
        throws URISyntaxException, IOException, CloudException;

    /**
     * Returns void, so no updated account is returned; re-read it with one of the account lookups
     * if needed.
     */
    void updateAccountInfo(String serviceUrlKey, UpdateAccountInfoReq reqParam)
        throws URISyntaxException, IOException, CloudException;

    /**
     * Returns an AuthTokenResp built from an AuthTokenReq.
     */
    AuthTokenResp authToken(String serviceUrlKey, AuthTokenReq reqParam)
        throws URISyntaxException, IOException, CloudException;

    /**
     * Returns a response entity, whereas purgeThirdAuthAccount in the same group returns void.
     */
    MergeThirdAuthAccountWithoutNotifyDeviceResp mergeThirdAuthAccountWithoutNotifyDevice(String serviceUrlKey,
        MergeThirdAuthAccountWithoutNotifyDeviceReq reqParam) throws URISyntaxException, IOException, CloudException;

    /**
     * Declares JSONException in addition to the common three, as getDeviceFeatureInfoForDeco does.
     */
    RegisterThirdAuthAccountResp registerThirdAuthAccount(String serviceUrlKey, RegisterThirdAuthAccountReq reqParam)
        throws CloudException, IOException, URISyntaxException, JSONException;

    /**
     * Returns void, so a successful purge is shown only by the absence of an exception.
     */
    void purgeThirdAuthAccount(String serviceUrlKey, PurgeThirdAuthAccountReq reqParam)
        throws URISyntaxException, IOException, CloudException;

    /**
     * Batch lookup keyed by MAC. The storage-region counterpart by MAC is
     * batchGetDeviceStorageRegionInfoByMac.
     */
    BatchGetDeviceInfoByMacResp batchGetDeviceInfoByMac(String serviceUrlKey, BatchGetDeviceInfoByMacReq reqParam)
        throws URISyntaxException, IOException, CloudException;

    RequestUrlResp requestUrl(String serviceUrlKey, RequestUrlReq reqParam)
        throws URISyntaxException, IOException, CloudException;

    /**
     * Takes the same LoginReq type as login and returns the same LoginInfoV2.
     */
    LoginInfoV2 captchaLoginInternal(String serviceUrlKey, LoginReq reqParam)
        throws CloudException, IOException, URISyntaxException;

    /**
     * Unlike the void subscribe calls further down, this one returns a SubscribeDeviceEventsResp.
     */
    SubscribeDeviceEventsResp subscribeDeviceEvents(String serviceUrlKey, SubscribeDeviceEventsReq reqParam)
        throws CloudException, IOException, URISyntaxException;

    /**
     * pushDeviceMsg and pushForAppsByTerminalId both return void, so delivery success is seen only
     * as the absence of an exception.
     */
    void pushDeviceMsg(String serviceUrlKey, PushDeviceMsgReq reqParam)
        throws URISyntaxException, IOException, CloudException;

    void pushForAppsByTerminalId(String serviceUrlKey, PushForAppsByTerminalIdReq reqParam)
        throws URISyntaxException, IOException, CloudException;

    /**
     * Returns a CheckShareBlacklistResp that the caller reads for the outcome.
     */
    CheckShareBlacklistResp checkShareBlacklist(String serviceUrlKey, CheckShareBlacklistReq reqParam)
        throws URISyntaxException, IOException, CloudException;

    /**
     * Fetches one share by its id, while getDeviceShareInfoByPage below pages through shares using
     * a separate request type.
     */
    GetDeviceShareInfoByShareIdResp getDeviceShareInfoByShareId(String serviceUrlKey,
        GetDeviceShareInfoByShareIdReq reqParam)
        throws URISyntaxException, IOException, CloudException;

    GetDeviceShareInfoByPageResp getDeviceShareInfoByPage(String serviceUrlKey,
        GetDeviceShareInfoByPageReq reqParam)
        throws URISyntaxException, IOException, CloudException;

    /**
     * Returns a CancelDeviceShareResp rather than void, unlike most removal-style calls in this
     * interface.
     */
    CancelDeviceShareResp cancelDeviceShare(String serviceUrlKey, CancelDeviceShareReq reqParam)
        throws CloudException, IOException, URISyntaxException;

    /**
     * subscribeMsgForBizCloud and unsubscribeDevicesForBizCloud both return void and take
     * different request types.
     */
    void subscribeMsgForBizCloud(String serviceUrlKey, SubscribeMsgForBizCloudReq reqParam)
        throws URISyntaxException, IOException, CloudException;

    void unsubscribeDevicesForBizCloud(String serviceUrlKey, UnsubscribeDevicesForBizCloudReq reqParam)
        throws URISyntaxException, IOException, CloudException;

    /**
     * Returns a GetMsgResp built from a GetMsgReq.
     */
    GetMsgResp getMsg(String serviceUrlKey, GetMsgReq reqParam)
        throws CloudException, IOException, URISyntaxException;

    GetDeviceBasicInfoResp getDeviceBasicInfo(String serviceUrl, GetDeviceBasicInfoReq requestParam)
        throws CloudException, IOException, URISyntaxException;

    /**
     * Batch lookup by QR code; validateDeviceByQRCode below has its own request and response
     * types.
     */
    BatchGetDeviceInfoByQRCodeResp batchGetDeviceInfoByQRCode(String serviceUrlKey, BatchGetDeviceInfoByQRCodeReq reqParam)
        throws URISyntaxException, IOException, CloudException;

    /**
     * Batch lookup of device region codes. The account-based counterparts follow, by id and by
     * cloud user name.
     */
    BatchGetDeviceRegionCodeResp batchGetDeviceRegionCode(String serviceUrlKey,
        BatchGetDeviceRegionCodeReq requestParam)
        throws CloudException, IOException, URISyntaxException;

    /**
     * Uses the ById request and response types. Its neighbour uses the ByCloudUserName types.
     */
    BatchGetAccountRegionCodeByIdResp batchGetAccountRegionCodeById(String serviceUrlKey,
        BatchGetAccountRegionCodeByIdReq req)
        throws CloudException, IOException, URISyntaxException;

    /**
     * Takes and returns the ByCloudUserName account region types; pick between it and the method
     * above by those types.
     */
    BatchGetAccountRegionCodeByCloudUserNameResp batchGetCloudUserNameRegionCodeById(String serviceUrlKey,
        BatchGetAccountRegionCodeByCloudUserNameReq req) throws CloudException, IOException, URISyntaxException;

    /**
     * Has exactly the same parameter and return types as batchGetServiceRegion2ServiceUrl below,
     * so callers can switch between the two without other changes.
     */
    BatchGetServiceRegion2ServiceUrlResp batchGetServiceRegion2ServiceUrlCache(
        String serviceUrlKey, BatchGetServiceRegion2ServiceUrlReq reqParam)
        throws CloudException, IOException, URISyntaxException;

    /**
     * Same signature as batchGetServiceRegion2ServiceUrlCache above.
     */
    BatchGetServiceRegion2ServiceUrlResp batchGetServiceRegion2ServiceUrl(
        String serviceUrlKey, BatchGetServiceRegion2ServiceUrlReq reqParam)
        throws CloudException, IOException, URISyntaxException;

    /**
     * Each of the four storage-region lookups is overloaded. This key-based form takes a service
     * key, and the forms further down take a request trace plus a Brand instead.
     */
    BatchGetDeviceStorageRegionInfoRsp batchGetDeviceStorageRegionInfo(String serviceUrlKey,
        BatchGetDeviceStorageRegionInfoReq requestParam)
        throws URISyntaxException, IOException, CloudException;

    /**
     * Returns a GetIpLocationResp built from a GetIpLocationReq.
     */
    GetIpLocationResp getIpLocation(String serviceUrlKey, GetIpLocationReq requestParam)
        throws URISyntaxException, IOException, CloudException;

    /**
     * Key-based form; the Brand overload with the same request type appears below.
     */
    BatchGetAccountStorageRegionByCloudUserNameResp batchGetAccountStorageRegionByCloudUserName(String serviceUrlKey,
        BatchGetAccountStorageRegionByCloudUserNameReq requestParam)
        throws URISyntaxException, IOException, CloudException;

    /**
     * Key-based form; the Brand overload with the same request type appears below.
     */
    BatchGetAccountStorageRegionByIdResp batchGetAccountStorageRegionById(String serviceUrlKey,
        BatchGetAccountStorageRegionByIdReq requestParam)
        throws URISyntaxException, IOException, CloudException;

    /**
     * Key-based form; the Brand overload with the same request type appears below.
     */
    BatchGetDeviceStorageRegionInfoByMacRsp batchGetDeviceStorageRegionInfoByMac(String serviceUrlKey,
        BatchGetDeviceStorageRegionInfoByMacReq requestParam)
        throws URISyntaxException, IOException, CloudException;

    /**
     * The first parameter is a trace, not a service key, but both are Strings, so only the
     * trailing Brand argument selects this overload. Dropping Brand from a call silently switches
     * to the key-based form, with the trace then passed as the key.
     */
    BatchGetDeviceStorageRegionInfoRsp batchGetDeviceStorageRegionInfo(String requestTrace,
        BatchGetDeviceStorageRegionInfoReq requestParam, Brand brand)
        throws URISyntaxException, IOException, CloudException;

    /**
     * Brand overload of the by-MAC lookup. The same rule applies: the Brand argument, not the
     * first String, decides which form runs.
     */
    BatchGetDeviceStorageRegionInfoByMacRsp batchGetDeviceStorageRegionInfoByMac(String requestTrace,
        BatchGetDeviceStorageRegionInfoByMacReq requestParam, Brand brand)
        throws URISyntaxException, IOException, CloudException;

    /**
     * Brand overload of the lookup by cloud user name, with the trace as its first String.
     */
    BatchGetAccountStorageRegionByCloudUserNameResp batchGetAccountStorageRegionByCloudUserName(String requestTrace,
        BatchGetAccountStorageRegionByCloudUserNameReq requestParam, Brand brand)
        throws URISyntaxException, IOException, CloudException;

    /**
     * Brand overload of the lookup by id, with the trace as its first String.
     */
    BatchGetAccountStorageRegionByIdResp batchGetAccountStorageRegionById(String requestTrace,
        BatchGetAccountStorageRegionByIdReq requestParam, Brand brand)
        throws URISyntaxException, IOException, CloudException;

    /**
     * Takes its request under the name requestBody and returns a BatchGetSecureFwListResp.
     */
    BatchGetSecureFwListResp batchGetSecureFwList(String serviceUrlKey, BatchGetSecureFwListReq requestBody)
        throws URISyntaxException, IOException, CloudException;

    /**
     * validateDeviceByQRCode, bindDeviceForBindCode, bindDevice and verifyBindCode each take and
     * return their own types, so none of their requests can be reused for another.
     */
    ValidateDeviceByQRCodeResp validateDeviceByQRCode(String serviceUrlKey, ValidateDeviceByQRCodeReq reqParam)
        throws URISyntaxException, IOException, CloudException;

    BindDeviceForBindCodeResp bindDeviceForBindCode(String serviceUrlKey, BindDeviceForBindCodeReq reqParam)
        throws URISyntaxException, IOException, CloudException;

    BindDeviceResp bindDevice(String serviceUrlKey, BindDeviceReq requestBody)
        throws URISyntaxException, IOException, CloudException;

    VerifyBindCodeResp verifyBindCode(String serviceUrlKey, VerifyBindCodeReq reqParam)
        throws URISyntaxException, IOException, CloudException;

    /**
     * Returns a GetResetDeviceLocalPwdVCResp built from its own request type.
     */
    GetResetDeviceLocalPwdVCResp getResetDeviceLocalPwdVC(String serviceUrlKey,
        GetResetDeviceLocalPwdVCReq requestParam)
        throws URISyntaxException, IOException, CloudException;

    GetDeviceProxySecretByDeviceIdResp getDeviceProxySecretByDeviceId(String serviceUrl,
        GetDeviceProxySecretByDeviceIdReq req)
        throws CloudException, IOException, URISyntaxException;

    /**
     * registerRetailDeviceList and unregisterRetailDeviceList both return response entities, so
     * the outcome of each is read from the result rather than inferred from the absence of an
     * exception.
     */
    RegisterRetailDeviceListResp registerRetailDeviceList(String serviceUrlKey, RegisterRetailDeviceListReq reqParam)
        throws CloudException, IOException, URISyntaxException;

    UnregisterRetailDeviceListResp unregisterRetailDeviceList(String serviceUrlKey,
        UnregisterRetailDeviceListReq reqParam)
        throws CloudException, IOException, URISyntaxException;

    /**
     * Returns a RegisterResp built from a RegisterReq.
     */
    RegisterResp register(String serviceUrlKey, RegisterReq requestParam)
        throws URISyntaxException, IOException, CloudException;

    /**
     * createSubscriptions, subscribeEmailNotification, unsubscribeEmailNotification,
     * updateEmailSetting and deleteSubscriptions all return void.
     */
    void createSubscriptions(String serviceUrlKey, CreateSubscriptionsReq reqParam)
        throws CloudException, IOException, URISyntaxException;

    void subscribeEmailNotification(String serviceUrlKey, SubscribeMsgReq reqParam)
        throws CloudException, IOException, URISyntaxException;

    void unsubscribeEmailNotification(String serviceUrlKey, UnsubscribeMsgReq reqParam)
        throws CloudException, IOException, URISyntaxException;

    void updateEmailSetting(String serviceUrlKey, UpdateEmailSettingReq reqParam)
        throws CloudException, IOException, URISyntaxException;

    /**
     * This is the only read in the subscription group. It is how a caller observes the effect of
     * the void calls around it.
     */
    GetSubscriptionsResp getEmailSubscriptions(String serviceUrlKey, GetSubscriptionsReq req)
        throws CloudException, IOException, URISyntaxException;

    void deleteSubscriptions(String serviceUrlKey, DeleteSubscriptionsReq reqParam)
        throws CloudException, IOException, URISyntaxException;

    /**
     * Takes only a trace, like getAllRegionCodeInfo, so no service key selects the endpoint.
     */
    GetIpRegionCodeResp getIpRegionCode(String reqTrace)
        throws URISyntaxException, IOException, CloudException;

    /**
     * Returns a TransferAccountDeviceResp built from a TransferAccountDeviceReq.
     */
    TransferAccountDeviceResp transferAccountDevice(String serviceUrlKey, TransferAccountDeviceReq req)
        throws CloudException, IOException, URISyntaxException;

    /**
     * Delivers a raw JsonNode to reqComplExec instead of returning it. It can also throw its
     * declared exceptions directly, including JSONParamMissException, so callers handle both
     * paths.
     */
    void migrateSubDeviceListAsync(String origServiceUrlKey, MigrateSubDeviceListReq requestParam,
        FutureCallback<JsonNode> reqComplExec)
        throws URISyntaxException, IOException, CloudException, JSONParamMissException;

    /**
     * Returns a GetFollowDeviceUsersResp built from its own request type.
     */
    GetFollowDeviceUsersResp getFollowDeviceUsers(String serviceUrlKey, GetFollowDeviceUsersReq reqParam)
        throws CloudException, IOException, URISyntaxException;

    /**
     * Factory info is fetched through two lookups, by the default key and by serial number, each
     * with its own request and response types.
     */
    BatchGetDeviceFactoryInfoResp batchGetDeviceFactoryInfo(String serviceUrlKey,
        BatchGetDeviceFactoryInfoReq req)
        throws CloudException, IOException, URISyntaxException;

    BatchGetDeviceFactoryInfoBySnResp batchGetDeviceFactoryInfoBySn(String serviceUrlKey,
        BatchGetDeviceFactoryInfoBySnReq req)
        throws CloudException, IOException, URISyntaxException;

    /**
     * Returns a response, while removeDeviceAction returns void. getDeviceActionListByPage is the
     * paged read for this group.
     */
    HandleDeviceActionListResp handleDeviceActionList(String serviceUrlKey, HandleDeviceActionListReq reqParam)
        throws URISyntaxException, IOException, CloudException;

    void removeDeviceAction(String serviceUrlKey, RemoveDeviceActionReq reqParam)
        throws CloudException, IOException, URISyntaxException;

    GetDeviceActionListByPageResp getDeviceActionListByPage(String serviceUrlKey, GetDeviceActionListByPageReq reqParam)
        throws CloudException, IOException, URISyntaxException;

    /**
     * handleDeviceRoleInfo and removeDeviceRoleInfo both return void. Read the result back with
     * getDeviceRoleList.
     */
    void handleDeviceRoleInfo(String serviceUrlKey, HandleDeviceRoleInfoReq reqParam)
        throws CloudException, IOException, URISyntaxException;

    void removeDeviceRoleInfo(String serviceUrlKey, RemoveDeviceRoleInfoReq reqParam)
        throws CloudException, IOException, URISyntaxException;

    GetDeviceRoleListResp getDeviceRoleList(String serviceUrlKey, GetDeviceRoleListReq reqParam)
        throws CloudException, IOException, URISyntaxException;

    /**
     * Returns a response entity, unlike handleDeviceRoleInfo. removeDeviceRolePermission returns
     * void.
     */
    HandleDeviceRolePermissionResp handleDeviceRolePermission(String serviceUrlKey, HandleDeviceRolePermissionReq reqParam)
        throws CloudException, IOException, URISyntaxException;

    void removeDeviceRolePermission(String serviceUrlKey, RemoveDeviceRolePermissionReq reqParam)
        throws CloudException, IOException, URISyntaxException;

    /**
     * Takes only a service key and no request object.
     */
    GetRoleActionMapResp getRoleActionMap(String serviceUrlKey)
        throws CloudException, IOException, URISyntaxException;

    /**
     * Paged read of role permission entities under a service key.
     */
    GetDeviceRolePermissionEntityPageResp getDeviceRolePermissionEntityPage(
        String serviceUrlKey, GetDeviceRolePermissionEntityPageReq reqParam) throws CloudException, IOException, URISyntaxException;

    /**
     * Returns a GetDeviceAuthTypeMapResp built from its own request type.
     */
    GetDeviceAuthTypeMapResp getDeviceAuthTypeMap(
        String serviceUrlKey, GetDeviceAuthTypeMapReq reqParam) throws URISyntaxException, IOException, CloudException;

    /**
     * Returns a GetDeviceShareCountResp built from its own request type.
     */
    GetDeviceShareCountResp getDeviceShareCount(String serviceUrlKey, GetDeviceShareCountReq reqParam)
        throws URISyntaxException, IOException, CloudException;

    /**
     * batchGetDeviceOwnerAccountInfo and batchGetDeviceUserInfo are separate batch reads with
     * distinct request and response types.
     */
    BatchGetDeviceOwnerAccountInfoResp batchGetDeviceOwnerAccountInfo(String serviceUrlKey,
        BatchGetDeviceOwnerAccountInfoReq reqParam)
        throws URISyntaxException, IOException, CloudException;

    BatchGetDeviceUserInfoResp batchGetDeviceUserInfo(String serviceUrlKey, BatchGetDeviceUserInfoReq reqParam)
        throws URISyntaxException, IOException, CloudException;

    /**
     * Batch read of firmware channels under a service key.
     */
    BatchGetAvailableFwChannelsResp batchGetAvailableFwChannels(String serviceUrlKey, BatchGetAvailableFwChannelsReq reqParam)
        throws URISyntaxException, IOException, CloudException;

    /**
     * Read of EAP firmware info. It differs from batchGetEAPIntlFwList, which takes a List of
     * EAPIntlFwQuery and returns a plain List of EAPFwInfo.
     */
    GetEapFwInfoListResp getEapFwInfoList(String serviceUrlKey, GetEapFwInfoListReq reqParam) throws URISyntaxException, IOException, CloudException;

}
