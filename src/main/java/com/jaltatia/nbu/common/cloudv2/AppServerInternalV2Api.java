/*
 * Declares the operations of a client for a remote cloud server, covering accounts, login and MFA,
 * devices, sharing, roles, firmware, regions, push, email and subscriptions. Every method takes the
 * base URL of the app server first (its path is replaced by the call's path) plus either a request
 * object or a few scalars, and returns a typed response entity or nothing. Every method declares URISyntaxException,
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
     * There is no per-call counterpart to this setter. The handler is passed on to the
     * PlatformCloudV2Api the implementation was built with, so it applies to every later request
     * sent through that object, including those of other APIs sharing it and of other threads.
     * Set it before issuing the calls that depend on it.
     */
    void setBeforeRequest(HttpRequestHandler requestHandler);

    /**
     * Sends requestData to the device deviceId of type deviceType through the biz cloud
     * (passthroughForBizCloud) and returns without waiting. The reply's result reaches callback
     * as a JsonNode; reply errors go to its failed method, while errors in building the URL or the
     * body are thrown from this call. Callers therefore need both a try block and a failed
     * branch. requestData is an untyped JsonNode, so the compiler checks nothing about its fields.
     */
    void passthroughForBizCloudAsync(String url, String deviceId, JsonNode requestData,
        String deviceType, FutureCallback<JsonNode> callback)
        throws URISyntaxException, IOException, CloudException, JSONParamMissException;

    /**
     * Blocking counterpart of passthroughForBizCloudAsync, taking the same first four parameters.
     * It returns the raw JsonNode rather than a typed entity, so the caller reads and validates
     * the fields itself. Like the async form, it declares JSONParamMissException besides the usual
     * three exceptions, though the implementation never throws it.
     */
    JsonNode passthroughForBizCloud(String url, String deviceId, JsonNode requestData, String deviceType)
        throws URISyntaxException, IOException, CloudException, JSONParamMissException;

    /**
     * Resolves the owner of device deviceId from its deviceToken, for the service serviceId. Like
     * the passthrough calls and migrateSubDeviceListAsync it also declares JSONParamMissException,
     * which the implementation never throws.
     */
    DeviceOwnerInfo getOwnerInfoByDeviceToken(String url, String deviceId,
        String deviceToken, String serviceId)
        throws URISyntaxException, IOException, CloudException, JSONParamMissException;

    /**
     * Takes every push field as a separate argument, with data and payload as JsonNode, and sends
     * them as a PushForAppsWithLocaleReq. accountIds and appTypes are Lists, so one call can
     * address many accounts and apps; a null list is sent as an empty one. pushForAppsWithLocaleV2
     * below instead takes a PushForAppsWithLocaleReq, so moving a caller to it means building that
     * object from these arguments.
     */
    void pushForAppsWithLocale(String url, List<String> accountIds, String msgType, JsonNode data,
        List<String> appTypes, long timeToLive, int retryLimit, JsonNode payload)
        throws URISyntaxException, IOException, CloudException;

    /**
     * Sends req as it stands under the same wire method as pushForAppsWithLocale; null lists are
     * not replaced. Returns void, so a successful push is signalled only by the absence of an
     * exception.
     */
    void pushForAppsWithLocaleV2(String url, PushForAppsWithLocaleReq req)
        throws URISyntaxException, IOException, CloudException;

    /**
     * Takes device IDs as a Set, so duplicates are collapsed before the call and iteration order
     * depends on the Set implementation passed; a null set is sent as an empty one. The result is
     * the reply's deviceList as a List of DeviceFwInfo with no index tying an entry to an input
     * ID, so callers must match entries by their own contents.
     */
    List<DeviceFwInfo> batchGetIntlFwList(String url, Set<String> deviceIdList)
        throws URISyntaxException, IOException, CloudException;

    /**
     * Takes only the base URL and sends an empty JSON object; getIpRegionCode has the same shape.
     */
    GetAllRegionCodeInfoResp getAllRegionCodeInfo(String url)
        throws URISyntaxException, IOException, CloudException;

    /**
     * Looks an account up by its account id, whereas the lookups below use a token or the cloud
     * user name. All of these return AccountInfoV2, so result handling can be shared whichever
     * lookup key is used.
     */
    AccountInfoV2 getAccountInfoById(String url, String accountId)
        throws URISyntaxException, IOException, CloudException;

    /**
     * Returns the same AccountInfoV2 as the other account lookups but identifies the account by
     * its token, not by an id, email or user name.
     */
    AccountInfoV2 getAccountInfoByTokenWithCache(String url, String token)
        throws URISyntaxException, IOException, CloudException;

    /**
     * Resolves the service serviceId in the region regionCode into a ServiceRegionInfo. Both are
     * Strings, so passing them in the wrong order compiles.
     */
    ServiceRegionInfo getServiceRegion(String url, String serviceId, String regionCode)
        throws CloudException, IOException, URISyntaxException;

    /**
     * Looks up the URLs of the services serviceIds for one device, identified by deviceToken and
     * deviceId, and returns a ServiceUrlInfo entity. A null serviceIds is sent as an empty list.
     */
    ServiceUrlInfo getDeviceServiceUrl(String url, String deviceToken, String deviceId, List<String> serviceIds)
        throws CloudException, IOException, URISyntaxException;

    /**
     * Overloaded with the String-returning getServiceUrl below, and resolved by the third
     * parameter's type: here it is a list of service IDs, there a single one. Both take the
     * regionCode second. A null serviceIds is sent as it is.
     */
    BatchGetServiceUrlResp getServiceUrl(String url, String regionCode, List<String> serviceIds)
        throws URISyntaxException, IOException, CloudException;

    /**
     * All three parameters are Strings, so a call with regionCode and serviceId swapped still
     * compiles and the order must be checked by hand. It sends serviceId through the list-based
     * overload and returns that service's entry of the reply's serviceUrls as a plain String, or
     * null when there is none.
     */
    String getServiceUrl(String url, String regionCode, String serviceId)
        throws CloudException, IOException, URISyntaxException;

    /**
     * Also declares JSONException. The result is a Map keyed by the device IDs of the reply, so
     * entries are found by key rather than by position in deviceIdList, and Map.get returns null
     * for a key with no entry. A null deviceIdList is sent as an empty list.
     */
    Map<String, DecoFeatureInfo> getDeviceFeatureInfoForDeco(String url, List<String> deviceIdList)
        throws CloudException, JSONException, IOException, URISyntaxException;

    /**
     * Takes a typed GetDeviceInfoBySnReq and returns its matching response type.
     */
    GetDeviceInfoBySnResp getDeviceInfoBySn(String url, GetDeviceInfoBySnReq req)
        throws CloudException, IOException, URISyntaxException;

    /**
     * Shares SendEmailReq and SendEmailResp with sendEmailWithAttachment, so the method called,
     * not the request type, selects the variant.
     */
    SendEmailResp sendEmail(String url, SendEmailReq reqParam)
        throws CloudException, IOException, URISyntaxException;

    /**
     * Takes the same request type as sendEmail, so the compiler cannot tell which variant a given
     * SendEmailReq was built for.
     */
    SendEmailResp sendEmailWithAttachment(String url, SendEmailReq reqParam)
        throws CloudException, IOException, URISyntaxException;

    /**
     * Looks an account up by its cloud user name, which is the account's email. It sends the
     * same request as getAccountInfoByCloudUserName and returns the same AccountInfoV2 as the
     * lookups by id and by token.
     */
    AccountInfoV2 getAccountInfoByEmail(String url, String cloudUserName)
        throws CloudException, IOException, URISyntaxException;

    AccountInfoV2 getAccountInfoByCloudUserName(String url, String cloudUserName)
        throws CloudException, IOException, URISyntaxException;

    /**
     * Takes the service id and the device token as loose strings. checkDeviceTokenWithId below
     * takes a request object and returns a different type, CheckDeviceTokenWithIdResp, so the two
     * are not interchangeable.
     */
    CheckDeviceTokenResp checkDeviceToken(String url, String serviceId, String deviceToken)
        throws CloudException, IOException, URISyntaxException;

    /**
     * Takes the device IDs as a List, so unlike the Set given to batchGetIntlFwList, duplicate
     * entries are not ruled out by the parameter type. A null list is sent as an empty one.
     */
    CheckFwUpdateStatusResp checkFwUpdateStatus(String url, List<String> deviceList)
        throws CloudException, IOException, URISyntaxException;

    /**
     * prodLineCategory and isNewDomain are adjacent String parameters, so passing them in the
     * wrong order compiles. The boolean emailNeeded sits before them.
     */
    GetDeviceInfoForBizCloudResp batchGetDeviceInfoForBizCloud(String url, List<String> deviceIdList,
        boolean emailNeeded, String prodLineCategory, String isNewDomain)
        throws CloudException, IOException, URISyntaxException;

    /**
     * EAPIntlFwQuery is used without an import, so by Java name resolution it is a type in this
     * same package. The result is a List of EAPFwInfo with no positional link to queryList.
     */
    List<EAPFwInfo> batchGetEAPIntlFwList(String url, List<EAPIntlFwQuery> queryList)
        throws CloudException, IOException, URISyntaxException;

    /**
     * Returns void, so a successful send is shown only by the absence of an exception.
     */
    void sendDisableMFAEmail(String url, SendDisableMFAEmailReq reqParam)
        throws CloudException, IOException, URISyntaxException;

    /**
     * login, checkMFACodeAndLogin and captchaLoginInternal all return LoginInfoV2, so code that
     * consumes a login result works for any of the three. login and captchaLoginInternal also take
     * the same LoginReq type.
     */
    LoginInfoV2 login(String url, LoginReq reqParam)
        throws CloudException, IOException, URISyntaxException;

    /**
     * Takes a CheckMFACodeLoginReq, not a LoginReq, yet yields the same LoginInfoV2 as login.
     */
    LoginInfoV2 checkMFACodeAndLogin(String url, CheckMFACodeLoginReq reqParam)
        throws CloudException, IOException, URISyntaxException;

    /**
     * This is the only call in the MFA group that reports MFA state.
     */
    GetMFAFeatureStatusResp getMFAFeatureStatus(String url, GetMFAFeatureStatusReq reqParam)
        throws URISyntaxException, IOException, CloudException;

    /**
     * enableMFA, disableMFA, addMfaType and delMfaType all return void. A caller that needs the
     * resulting MFA state must read it back with getMFAFeatureStatus.
     */
    void enableMFA(String url, EnableMFAReq reqParam)
        throws URISyntaxException, IOException, CloudException;

    void disableMFA(String url, DisableMFAReq reqParam)
        throws URISyntaxException, IOException, CloudException;

    void addMfaType(String url, AddMfaTypeReq reqParam)
        throws URISyntaxException, IOException, CloudException;

    void delMfaType(String url, DelMfaTypeReq reqParam)
        throws URISyntaxException, IOException, CloudException;

    /**
     * Returns a CheckPasswordResp rather than a boolean, so the outcome is read from that entity.
     */
    CheckPasswordResp checkPassword(String url, CheckPasswordReq reqParam)
        throws URISyntaxException, IOException, CloudException;

    /**
     * Returns void, so a successful update is shown only by the absence of an exception.
     */
    void updateTopicSubscription(String url, UpdateTopicSubscriptionReq reqParam)
        throws URISyntaxException, IOException, CloudException;

    /**
     * Returns its result in a GetTOTPUrlResp entity.
     */
    GetTOTPUrlResp getTOTPUrl(String url, GetTOTPUrlReq reqParam)
        throws URISyntaxException, IOException, CloudException;

    /**
     * Returns the EAPDeviceInfo entity directly rather than a Resp wrapper.
     */
    EAPDeviceInfo getEAPDeviceInfo(String url, GetEAPDeviceInfoReq req)
        throws CloudException, IOException, URISyntaxException;

    /**
     * Returns void, so a successful call is shown only by the absence of an exception.
     */
    void abandonDeviceUserRole(String url, AbandonDeviceUserRoleReq reqParam)
        throws URISyntaxException, IOException, CloudException;

    /**
     * This is the flat paging form. getDeviceListWithSubDeviceByPage below has separate request
     * and response types, so a page request built for one cannot be passed to the other.
     */
    GetDeviceListByPageResp getDeviceListByPage(String url, GetDeviceListByPageReq reqParam)
        throws URISyntaxException, IOException, CloudException;

    GetDeviceListWithSubDeviceByPageResp getDeviceListWithSubDeviceByPage(String url,
        GetDeviceListWithSubDeviceByPageReq reqParam)
        throws URISyntaxException, IOException, CloudException;

    /**
     * Returns void, so a successful unbind is shown only by the absence of an exception.
     */
    void unbindDevice(String url, UnbindDeviceReq reqParam)
        throws URISyntaxException, IOException, CloudException;

    /**
     * Returns its own response type, distinct from the CheckDeviceTokenResp of checkDeviceToken.
     */
    CheckDeviceTokenWithIdResp checkDeviceTokenWithId(String url, CheckDeviceTokenWithIdReq reqParam)
        throws URISyntaxException, IOException, CloudException;

    /**
     * Returns void, so no updated account is returned; re-read it with one of the account lookups
     * if needed.
     */
    void updateAccountInfo(String url, UpdateAccountInfoReq reqParam)
        throws URISyntaxException, IOException, CloudException;

    /**
     * Returns an AuthTokenResp built from an AuthTokenReq.
     */
    AuthTokenResp authToken(String url, AuthTokenReq reqParam)
        throws URISyntaxException, IOException, CloudException;

    /**
     * Returns a response entity, whereas purgeThirdAuthAccount in the same group returns void.
     */
    MergeThirdAuthAccountWithoutNotifyDeviceResp mergeThirdAuthAccountWithoutNotifyDevice(String url,
        MergeThirdAuthAccountWithoutNotifyDeviceReq reqParam) throws URISyntaxException, IOException, CloudException;

    /**
     * Declares JSONException in addition to the common three, as getDeviceFeatureInfoForDeco does.
     */
    RegisterThirdAuthAccountResp registerThirdAuthAccount(String url, RegisterThirdAuthAccountReq reqParam)
        throws CloudException, IOException, URISyntaxException, JSONException;

    /**
     * Returns void, so a successful purge is shown only by the absence of an exception.
     */
    void purgeThirdAuthAccount(String url, PurgeThirdAuthAccountReq reqParam)
        throws URISyntaxException, IOException, CloudException;

    /**
     * Batch lookup keyed by MAC. The storage-region counterpart by MAC is
     * batchGetDeviceStorageRegionInfoByMac.
     */
    BatchGetDeviceInfoByMacResp batchGetDeviceInfoByMac(String url, BatchGetDeviceInfoByMacReq reqParam)
        throws URISyntaxException, IOException, CloudException;

    RequestUrlResp requestUrl(String url, RequestUrlReq reqParam)
        throws URISyntaxException, IOException, CloudException;

    /**
     * Takes the same LoginReq type as login and returns the same LoginInfoV2; it also sends the
     * same wire method, login.
     */
    LoginInfoV2 captchaLoginInternal(String url, LoginReq reqParam)
        throws CloudException, IOException, URISyntaxException;

    /**
     * Unlike the void subscribe calls further down, this one returns a SubscribeDeviceEventsResp.
     */
    SubscribeDeviceEventsResp subscribeDeviceEvents(String url, SubscribeDeviceEventsReq reqParam)
        throws CloudException, IOException, URISyntaxException;

    /**
     * pushDeviceMsg and pushForAppsByTerminalId both return void, so delivery success is seen only
     * as the absence of an exception.
     */
    void pushDeviceMsg(String url, PushDeviceMsgReq reqParam)
        throws URISyntaxException, IOException, CloudException;

    void pushForAppsByTerminalId(String url, PushForAppsByTerminalIdReq reqParam)
        throws URISyntaxException, IOException, CloudException;

    /**
     * Returns a CheckShareBlacklistResp that the caller reads for the outcome.
     */
    CheckShareBlacklistResp checkShareBlacklist(String url, CheckShareBlacklistReq reqParam)
        throws URISyntaxException, IOException, CloudException;

    /**
     * Fetches one share by its id, while getDeviceShareInfoByPage below pages through shares using
     * a separate request type.
     */
    GetDeviceShareInfoByShareIdResp getDeviceShareInfoByShareId(String url,
        GetDeviceShareInfoByShareIdReq reqParam)
        throws URISyntaxException, IOException, CloudException;

    GetDeviceShareInfoByPageResp getDeviceShareInfoByPage(String url,
        GetDeviceShareInfoByPageReq reqParam)
        throws URISyntaxException, IOException, CloudException;

    /**
     * Returns a CancelDeviceShareResp rather than void, unlike most removal-style calls in this
     * interface.
     */
    CancelDeviceShareResp cancelDeviceShare(String url, CancelDeviceShareReq reqParam)
        throws CloudException, IOException, URISyntaxException;

    /**
     * subscribeMsgForBizCloud and unsubscribeDevicesForBizCloud both return void and take
     * different request types.
     */
    void subscribeMsgForBizCloud(String url, SubscribeMsgForBizCloudReq reqParam)
        throws URISyntaxException, IOException, CloudException;

    void unsubscribeDevicesForBizCloud(String url, UnsubscribeDevicesForBizCloudReq reqParam)
        throws URISyntaxException, IOException, CloudException;

    /**
     * Returns a GetMsgResp built from a GetMsgReq.
     */
    GetMsgResp getMsg(String url, GetMsgReq reqParam)
        throws CloudException, IOException, URISyntaxException;

    GetDeviceBasicInfoResp getDeviceBasicInfo(String serviceUrl, GetDeviceBasicInfoReq requestParam)
        throws CloudException, IOException, URISyntaxException;

    /**
     * Batch lookup by QR code; validateDeviceByQRCode below has its own request and response
     * types.
     */
    BatchGetDeviceInfoByQRCodeResp batchGetDeviceInfoByQRCode(String url, BatchGetDeviceInfoByQRCodeReq reqParam)
        throws URISyntaxException, IOException, CloudException;

    /**
     * Batch lookup of device region codes. The account-based counterparts follow, by id and by
     * cloud user name.
     */
    BatchGetDeviceRegionCodeResp batchGetDeviceRegionCode(String url,
        BatchGetDeviceRegionCodeReq requestParam)
        throws CloudException, IOException, URISyntaxException;

    /**
     * Uses the ById request and response types. Its neighbour uses the ByCloudUserName types.
     */
    BatchGetAccountRegionCodeByIdResp batchGetAccountRegionCodeById(String url,
        BatchGetAccountRegionCodeByIdReq req)
        throws CloudException, IOException, URISyntaxException;

    /**
     * Takes and returns the ByCloudUserName account region types; pick between it and the method
     * above by those types.
     */
    BatchGetAccountRegionCodeByCloudUserNameResp batchGetCloudUserNameRegionCodeById(String url,
        BatchGetAccountRegionCodeByCloudUserNameReq req) throws CloudException, IOException, URISyntaxException;

    /**
     * Has the same parameter and return types as batchGetServiceRegion2ServiceUrl below, but
     * serves services whose cached entry has not reached its expireTimestamp from a per-instance
     * cache and asks the cloud only for the rest. The response carries only serviceList.
     */
    BatchGetServiceRegion2ServiceUrlResp batchGetServiceRegion2ServiceUrlCache(
        String url, BatchGetServiceRegion2ServiceUrlReq reqParam)
        throws CloudException, IOException, URISyntaxException;

    /**
     * Same signature as batchGetServiceRegion2ServiceUrlCache above; always asks the cloud and
     * neither reads nor fills the cache.
     */
    BatchGetServiceRegion2ServiceUrlResp batchGetServiceRegion2ServiceUrl(
        String url, BatchGetServiceRegion2ServiceUrlReq reqParam)
        throws CloudException, IOException, URISyntaxException;

    /**
     * Each of the four storage-region lookups is overloaded. This form sends no brand, and the
     * forms further down add a Brand, sent as the brand query parameter when not null.
     */
    BatchGetDeviceStorageRegionInfoRsp batchGetDeviceStorageRegionInfo(String url,
        BatchGetDeviceStorageRegionInfoReq requestParam)
        throws URISyntaxException, IOException, CloudException;

    /**
     * Returns a GetIpLocationResp built from a GetIpLocationReq.
     */
    GetIpLocationResp getIpLocation(String url, GetIpLocationReq requestParam)
        throws URISyntaxException, IOException, CloudException;

    /**
     * Form without a brand; the Brand overload with the same request type appears below.
     */
    BatchGetAccountStorageRegionByCloudUserNameResp batchGetAccountStorageRegionByCloudUserName(String url,
        BatchGetAccountStorageRegionByCloudUserNameReq requestParam)
        throws URISyntaxException, IOException, CloudException;

    /**
     * Form without a brand; the Brand overload with the same request type appears below.
     */
    BatchGetAccountStorageRegionByIdResp batchGetAccountStorageRegionById(String url,
        BatchGetAccountStorageRegionByIdReq requestParam)
        throws URISyntaxException, IOException, CloudException;

    /**
     * Form without a brand; the Brand overload with the same request type appears below.
     */
    BatchGetDeviceStorageRegionInfoByMacRsp batchGetDeviceStorageRegionInfoByMac(String url,
        BatchGetDeviceStorageRegionInfoByMacReq requestParam)
        throws URISyntaxException, IOException, CloudException;

    /**
     * Same call as the form above, with brand added as the brand query parameter; a null brand
     * sends none, as the form above does.
     */
    BatchGetDeviceStorageRegionInfoRsp batchGetDeviceStorageRegionInfo(String url,
        BatchGetDeviceStorageRegionInfoReq req, Brand brand)
        throws URISyntaxException, IOException, CloudException;

    /**
     * Brand overload of the by-MAC lookup; it adds brand as the query parameter in the same way.
     */
    BatchGetDeviceStorageRegionInfoByMacRsp batchGetDeviceStorageRegionInfoByMac(String url,
        BatchGetDeviceStorageRegionInfoByMacReq req, Brand brand)
        throws URISyntaxException, IOException, CloudException;

    /**
     * Brand overload of the lookup by cloud user name.
     */
    BatchGetAccountStorageRegionByCloudUserNameResp batchGetAccountStorageRegionByCloudUserName(String url,
        BatchGetAccountStorageRegionByCloudUserNameReq req, Brand brand)
        throws URISyntaxException, IOException, CloudException;

    /**
     * Brand overload of the lookup by id.
     */
    BatchGetAccountStorageRegionByIdResp batchGetAccountStorageRegionById(String url,
        BatchGetAccountStorageRegionByIdReq req, Brand brand)
        throws URISyntaxException, IOException, CloudException;

    /**
     * Takes its request under the name requestBody and returns a BatchGetSecureFwListResp.
     */
    BatchGetSecureFwListResp batchGetSecureFwList(String url, BatchGetSecureFwListReq requestBody)
        throws URISyntaxException, IOException, CloudException;

    /**
     * validateDeviceByQRCode, bindDeviceForBindCode, bindDevice and verifyBindCode each take and
     * return their own types, so none of their requests can be reused for another.
     */
    ValidateDeviceByQRCodeResp validateDeviceByQRCode(String url, ValidateDeviceByQRCodeReq reqParam)
        throws URISyntaxException, IOException, CloudException;

    BindDeviceForBindCodeResp bindDeviceForBindCode(String url, BindDeviceForBindCodeReq reqParam)
        throws URISyntaxException, IOException, CloudException;

    BindDeviceResp bindDevice(String url, BindDeviceReq requestBody)
        throws URISyntaxException, IOException, CloudException;

    VerifyBindCodeResp verifyBindCode(String url, VerifyBindCodeReq reqParam)
        throws URISyntaxException, IOException, CloudException;

    /**
     * Returns a GetResetDeviceLocalPwdVCResp built from its own request type.
     */
    GetResetDeviceLocalPwdVCResp getResetDeviceLocalPwdVC(String url,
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
    RegisterRetailDeviceListResp registerRetailDeviceList(String url, RegisterRetailDeviceListReq reqParam)
        throws CloudException, IOException, URISyntaxException;

    UnregisterRetailDeviceListResp unregisterRetailDeviceList(String url,
        UnregisterRetailDeviceListReq reqParam)
        throws CloudException, IOException, URISyntaxException;

    /**
     * Returns a RegisterResp built from a RegisterReq.
     */
    RegisterResp register(String url, RegisterReq requestParam)
        throws URISyntaxException, IOException, CloudException;

    /**
     * createSubscriptions, subscribeEmailNotification, unsubscribeEmailNotification,
     * updateEmailSetting and deleteSubscriptions all return void.
     */
    void createSubscriptions(String url, CreateSubscriptionsReq reqParam)
        throws CloudException, IOException, URISyntaxException;

    void subscribeEmailNotification(String url, SubscribeMsgReq reqParam)
        throws CloudException, IOException, URISyntaxException;

    void unsubscribeEmailNotification(String url, UnsubscribeMsgReq reqParam)
        throws CloudException, IOException, URISyntaxException;

    void updateEmailSetting(String url, UpdateEmailSettingReq reqParam)
        throws CloudException, IOException, URISyntaxException;

    /**
     * This is the only read in the subscription group. It is how a caller observes the effect of
     * the void calls around it.
     */
    GetSubscriptionsResp getEmailSubscriptions(String url, GetSubscriptionsReq req)
        throws CloudException, IOException, URISyntaxException;

    void deleteSubscriptions(String url, DeleteSubscriptionsReq reqParam)
        throws CloudException, IOException, URISyntaxException;

    /**
     * Takes only the base URL, like getAllRegionCodeInfo, and sends an empty JSON object under
     * the internal account/ path.
     */
    GetIpRegionCodeResp getIpRegionCode(String url)
        throws URISyntaxException, IOException, CloudException;

    /**
     * Returns a TransferAccountDeviceResp built from a TransferAccountDeviceReq.
     */
    TransferAccountDeviceResp transferAccountDevice(String url, TransferAccountDeviceReq req)
        throws CloudException, IOException, URISyntaxException;

    /**
     * Delivers the reply's result as a raw JsonNode to callback instead of returning it, and reply
     * errors to its failed method. Errors in building the URL or the body are thrown directly, so
     * callers handle both paths; JSONParamMissException is declared but never thrown.
     */
    void migrateSubDeviceListAsync(String url, MigrateSubDeviceListReq req,
        FutureCallback<JsonNode> callback)
        throws URISyntaxException, IOException, CloudException, JSONParamMissException;

    /**
     * Returns a GetFollowDeviceUsersResp built from its own request type.
     */
    GetFollowDeviceUsersResp getFollowDeviceUsers(String url, GetFollowDeviceUsersReq reqParam)
        throws CloudException, IOException, URISyntaxException;

    /**
     * Factory info is fetched through two lookups, by the default key and by serial number, each
     * with its own request and response types.
     */
    BatchGetDeviceFactoryInfoResp batchGetDeviceFactoryInfo(String url,
        BatchGetDeviceFactoryInfoReq req)
        throws CloudException, IOException, URISyntaxException;

    BatchGetDeviceFactoryInfoBySnResp batchGetDeviceFactoryInfoBySn(String url,
        BatchGetDeviceFactoryInfoBySnReq req)
        throws CloudException, IOException, URISyntaxException;

    /**
     * Returns a response, while removeDeviceAction returns void. getDeviceActionListByPage is the
     * paged read for this group.
     */
    HandleDeviceActionListResp handleDeviceActionList(String url, HandleDeviceActionListReq reqParam)
        throws URISyntaxException, IOException, CloudException;

    void removeDeviceAction(String url, RemoveDeviceActionReq reqParam)
        throws CloudException, IOException, URISyntaxException;

    GetDeviceActionListByPageResp getDeviceActionListByPage(String url, GetDeviceActionListByPageReq reqParam)
        throws CloudException, IOException, URISyntaxException;

    /**
     * handleDeviceRoleInfo and removeDeviceRoleInfo both return void. Read the result back with
     * getDeviceRoleList.
     */
    void handleDeviceRoleInfo(String url, HandleDeviceRoleInfoReq reqParam)
        throws CloudException, IOException, URISyntaxException;

    void removeDeviceRoleInfo(String url, RemoveDeviceRoleInfoReq reqParam)
        throws CloudException, IOException, URISyntaxException;

    GetDeviceRoleListResp getDeviceRoleList(String url, GetDeviceRoleListReq reqParam)
        throws CloudException, IOException, URISyntaxException;

    /**
     * Returns a response entity, unlike handleDeviceRoleInfo. removeDeviceRolePermission returns
     * void.
     */
    HandleDeviceRolePermissionResp handleDeviceRolePermission(String url, HandleDeviceRolePermissionReq reqParam)
        throws CloudException, IOException, URISyntaxException;

    void removeDeviceRolePermission(String url, RemoveDeviceRolePermissionReq reqParam)
        throws CloudException, IOException, URISyntaxException;

    /**
     * Takes only the base URL and no request object; it sends an empty JSON object.
     */
    GetRoleActionMapResp getRoleActionMap(String url)
        throws CloudException, IOException, URISyntaxException;

    /**
     * Paged read of role permission entities.
     */
    GetDeviceRolePermissionEntityPageResp getDeviceRolePermissionEntityPage(
        String url, GetDeviceRolePermissionEntityPageReq reqParam) throws CloudException, IOException, URISyntaxException;

    /**
     * Returns a GetDeviceAuthTypeMapResp built from its own request type.
     */
    GetDeviceAuthTypeMapResp getDeviceAuthTypeMap(
        String url, GetDeviceAuthTypeMapReq reqParam) throws URISyntaxException, IOException, CloudException;

    /**
     * Returns a GetDeviceShareCountResp built from its own request type.
     */
    GetDeviceShareCountResp getDeviceShareCount(String url, GetDeviceShareCountReq reqParam)
        throws URISyntaxException, IOException, CloudException;

    /**
     * batchGetDeviceOwnerAccountInfo and batchGetDeviceUserInfo are separate batch reads with
     * distinct request and response types.
     */
    BatchGetDeviceOwnerAccountInfoResp batchGetDeviceOwnerAccountInfo(String url,
        BatchGetDeviceOwnerAccountInfoReq reqParam)
        throws URISyntaxException, IOException, CloudException;

    BatchGetDeviceUserInfoResp batchGetDeviceUserInfo(String url, BatchGetDeviceUserInfoReq reqParam)
        throws URISyntaxException, IOException, CloudException;

    /**
     * Batch read of firmware channels.
     */
    BatchGetAvailableFwChannelsResp batchGetAvailableFwChannels(String url, BatchGetAvailableFwChannelsReq reqParam)
        throws URISyntaxException, IOException, CloudException;

    /**
     * Read of EAP firmware info. It differs from batchGetEAPIntlFwList, which takes a List of
     * EAPIntlFwQuery and returns a plain List of EAPFwInfo. It is sent under the plain internal
     * path, not the eap/ one, although the implementation sets customPath to eap.
     */
    GetEapFwInfoListResp getEapFwInfoList(String url, GetEapFwInfoListReq reqParam) throws URISyntaxException, IOException, CloudException;

}
