package com.jaltatia.nbu.common.cloud.api;

import com.jaltatia.nbu.common.cloud.entity.AccountInfoV2;
import com.jaltatia.nbu.common.cloud.entity.CloudAccountStatus;
import com.jaltatia.nbu.common.cloud.entity.DecoFeatureInfo;
import com.jaltatia.nbu.common.cloud.entity.Device;
import com.jaltatia.nbu.common.cloud.entity.FwInfo;
import com.jaltatia.nbu.common.cloud.entity.FwQueryParams;
import com.jaltatia.nbu.common.cloud.entity.GetDeviceOwnerInfoResp;
import com.jaltatia.nbu.common.cloud.entity.GetDeviceShareListByPageResp;
import com.jaltatia.nbu.common.cloud.entity.GetDeviceUserInfoResp;
import com.jaltatia.nbu.common.cloud.entity.HandleDeviceShareDetailInfo;
import com.jaltatia.nbu.common.cloud.entity.HandleDeviceShareDetailRespInfo;
import com.jaltatia.nbu.common.cloud.entity.LaunchDeviceShareDetailInfo;
import com.jaltatia.nbu.common.cloud.entity.LaunchDeviceShareRespInfo;
import com.jaltatia.nbu.common.cloud.entity.LoginInfo;
import com.jaltatia.nbu.common.cloud.entity.LoginInfoV1;
import com.jaltatia.nbu.common.cloud.entity.LoginV1Req;
import com.jaltatia.nbu.common.cloud.entity.RefreshTokenResp;
import com.jaltatia.nbu.common.cloud.entity.ServiceUrlInfo;
import com.jaltatia.nbu.common.cloud.entity.SubscribeMsgType;
import com.jaltatia.nbu.common.cloud.entity.UnbindDeviceListResult;
import com.jaltatia.nbu.common.cloud.entity.UserNumberLimitInfo;
import com.jaltatia.nbu.common.exception.CloudException;
import com.jaltatia.nbu.common.exception.JSONException;
import com.jaltatia.nbu.common.exception.WeakPasswordException;

import java.io.IOException;
import java.util.List;
import java.util.Map;

import org.apache.http.HttpResponse;
import org.apache.http.concurrent.FutureCallback;
import org.apache.http.nio.reactor.IOReactorException;
import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Client-side contract for the V1 app server's {method, params} calls. Every method takes the
 * server's base URL first and posts there; a token argument is sent as the token query parameter.
 * A failed request or an error reply comes back as CloudException, JSONException or IOException.
 * Results read with Jackson are null when the reply's result does not map onto the returned type.
 */
public interface AppServerApi extends CloudApiBean {
    /**
     * Lists the account's devices, only those of deviceType unless it is null. Entries that lack a
     * required device field, fwId included, are skipped. With handleRole only the devices the user
     * owns (Device.isAdmin()) are kept.
     */
    List<Device> getDeviceList(String url, String token, String deviceType, boolean handleRole)
            throws CloudException, JSONException, IOException;

    /**
     * Same as getDeviceList, read in pages of 20 until the first page's totalNum is reached.
     * deviceTypes filters by type; null sends no filter, an empty list is sent as it is.
     */
    List<Device> getDeviceListByPage(String url, String token, List<String> deviceTypes, boolean handleRole)
            throws CloudException, JSONException, IOException;

    Device getDeviceInfo(String url, String token, String deviceId)
            throws CloudException, JSONException, IOException;

    /**
     * Reads the Deco feature info of the devices in deviceIdList; email is sent as the
     * cloudUserName. The map is keyed by device id and leaves out devices with no data or with a
     * group name that is not Base64.
     */
    Map<String, DecoFeatureInfo> getDeviceFeatureInfoForDeco(String url, String token, String email, JSONArray deviceIdList)
            throws CloudException, JSONException, IOException;

    /**
     * Sends requestData to the device through the cloud and returns the device's responseData.
     * soTimeoutMs is the socket timeout of this one call.
     */
    JSONObject passthrough(String url, String token, String deviceId, JSONObject requestData, int soTimeoutMs)
            throws CloudException, JSONException, IOException;

    /**
     * Signs in with a cloud user name and password at url, with no token and a fixed app type and
     * terminal id. The reply must carry token, email and accountId.
     */
    LoginInfo login(String url, String username, String password)
            throws CloudException, JSONException, IOException;

    /**
     * Signs in at url plus /api/v1/account, sending the request's non-null fields.
     */
    LoginInfoV1 loginV1(String url, LoginV1Req req)
            throws JSONException, IOException, CloudException;

    /**
     * Returns once the request is queued. The raw HTTP reply or the failure reaches the callback,
     * not the caller, and nothing is parsed. Only IOReactorException is declared, since that comes
     * from setting up the I/O reactor.
     */
    void passthroughAsync(String url, String token, String deviceId, JSONObject requestData, int soTimeoutMs, FutureCallback<HttpResponse> callback)
            throws IOReactorException;

    /**
     * Lists the account ids of the device's users, checked by deviceToken; no user token is sent.
     * When the server answers with a redirectUrl instead of a userList, the request is sent once
     * more to redirectUrl plus /dt. Users with no accountId are skipped.
     */
    List<String> getDeviceUserInfo(String url, String deviceToken, String deviceId, String serviceId)
            throws CloudException, JSONException, IOException;

    /**
     * As the four-argument overload, sent to url plus /dt after the RegionUrlMonitor maps that
     * address to an internal one for projectHostname.
     */
    List<String> getDeviceUserInfo(String url, String deviceToken, String deviceId, String serviceId, String projectHostname)
            throws CloudException, JSONException, IOException;

    /**
     * params is sent as the call's params.
     */
    List<FwInfo> getIntlFwList(String url, String token, FwQueryParams params)
            throws CloudException, JSONException, IOException;

    void unbindDeviceWithFeatureInfo(String url, String token, String deviceId, String cloudUserName)
            throws CloudException, JSONException, IOException;

    /**
     * Sends no token. A blank locale is left out.
     */
    void resendRegEmail(String url, String email, String locale)
            throws CloudException, JSONException, IOException;

    void logout(String url, String token, String cloudUserName)
            throws CloudException, JSONException, IOException;

    /**
     * Sends no token. A blank locale is left out.
     */
    void getResetPasswordEmail(String url, String email, String locale)
            throws CloudException, JSONException, IOException;

    /**
     * The result type holds an outcome per device, so one bad id does not have to fail the whole
     * batch. A null or empty deviceIdList gives an empty result without a request.
     */
    UnbindDeviceListResult unbindDeviceListWithFeatureInfo(String url, String token,
                                                                  String cloudUserName, List<String> deviceIdList) throws JSONException, CloudException, IOException;

    /**
     * Each "deviceId:msgType" entry of the reply becomes one SubscribeMsgType.
     */
    List<SubscribeMsgType> getSubscribeMsgType(String url, String token,
                                               String appType, String deviceToken) throws JSONException, CloudException, IOException;

    /**
     * Sends no token, and null arguments are left out. A weak cloudPassword throws
     * WeakPasswordException before anything is sent; it is separate from CloudException so callers
     * can ask for a different password.
     */
    void register(String url, String email, String nickname, String cloudPassword, String countryCode, String productLine,
                                              Map<String, Boolean> topicSubscription, String locale)
            throws JSONException, CloudException, IOException, WeakPasswordException;

    /**
     * Also throws WeakPasswordException, before anything is sent, when newCloudPassword is too
     * weak. A null locale is left out.
     */
    void modifyCloudPassword(String url, String token, String cloudUserName, String oldCloudPassword, String newCloudPassword, String locale)
        throws JSONException, CloudException, IOException, WeakPasswordException;


    /**
     * Takes a refresh token instead of an access token, so it still works after the access token
     * has expired.
     */
    RefreshTokenResp refreshToken(String url, String refreshToken, String appType, String terminalUUID)
            throws JSONException, CloudException, IOException;

    /**
     * Reads the account details of cloudUserName.
     */
    AccountInfoV2 getAccountInfoV2(String url, String token, String cloudUserName) throws JSONException, CloudException, IOException;

    /**
     * A null nickname or countryCode is not sent.
     */
    void updateAccountInfo(String url, String token, String cloudUserName, String nickname, String countryCode) throws JSONException, CloudException, IOException;

    /**
     * Returns the topic subscriptions of email in productLine, topic to subscribed.
     */
    Map<String, Boolean> getTopicSubscription(String url, String token, String email, String productLine) throws JSONException, CloudException, IOException;

    void updateTopicSubscription(String url, String token, String email, String productLine, Map<String, Boolean> topicSubscription) throws JSONException, CloudException, IOException;

    ServiceUrlInfo getAppServiceUrl(String url, String token, List<String> serviceIds) throws JSONException, CloudException, IOException;

    /**
     * A null or empty list gives an empty list without a request.
     */
    List<LaunchDeviceShareRespInfo> launchTapoDeviceShare(String url, String token, List<LaunchDeviceShareDetailInfo> launchShareDetailList) throws JSONException, CloudException, IOException;

    /**
     * A null or empty list gives an empty list without a request.
     */
    List<HandleDeviceShareDetailRespInfo> handleTapoDeviceShare(String url, String token, List<HandleDeviceShareDetailInfo> handleShareDetailList) throws JSONException, CloudException, IOException;

    /**
     * index and limit page the list. Null arguments, an empty deviceTypeList and a blank
     * shareStatus are not sent.
     */
    GetDeviceShareListByPageResp getTapoDeviceShareListByPage(String url, String token, List<String> deviceTypeList, String shareRole, String shareStatus, Integer index, Integer limit, Boolean needExpiredInfo, Boolean needCheckBlackList) throws JSONException, CloudException, IOException;

    /**
     * Same name as the device-token overloads, but this form is checked by the user's token and
     * returns the users' details.
     */
    GetDeviceUserInfoResp getDeviceUserInfo(String url, String userToken, String deviceId) throws JSONException, CloudException, IOException;

    GetDeviceOwnerInfoResp getDeviceOwnerInfo(String url, String userToken, String deviceId) throws JSONException, CloudException, IOException;

    void removeDeviceUser(String url, String token, String deviceId, String ownerAccount, String userAccount) throws JSONException, CloudException, IOException;

    /**
     * A null or empty userAccountList sends nothing.
     */
    void removeDeviceUsers(String url, String token, String deviceId, String ownerAccount, List<String> userAccountList) throws JSONException, CloudException, IOException;

    /**
     * userAccount gives up its role on each device. A null or empty deviceIdList sends nothing.
     */
    void abandonDeviceUserRole(String url, String token, List<String> deviceIdList, String userAccount) throws JSONException, CloudException, IOException;

    /**
     * A null or empty deviceTypeList gives an empty list without a request.
     */
    List<UserNumberLimitInfo> batchGetDeviceUserNumberLimit(String url, String token, List<String> deviceTypeList) throws JSONException, CloudException, IOException;

    /**
     * Sends no token.
     */
    CloudAccountStatus getCloudAccountStatus(String url, String cloudUserName) throws JSONException, CloudException, IOException;
}
