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
 * Client-side contract for app server calls made with a user token. Every method names its target
 * server through appServerUrl and does not pick a fixed host. Failures come back as
 * CloudException, JSONException or IOException rather than as null results.
 */
public interface AppServerApi extends CloudApiBean {
    /**
     * needFwId asks for firmware ids in each Device. Without it, fwId may be left null, because
     * convertToDevice reads that field as optional.
     */
    List<Device> getDeviceList(String appServerUrl, String token, String accountId, boolean needFwId)
            throws CloudException, JSONException, IOException;

    /**
     * Looks up only the listed device ids, so an empty list has nothing to return.
     */
    List<Device> getDeviceListByPage(String appServerUrl, String token, List<String> deviceIdList, boolean needFwId)
            throws CloudException, JSONException, IOException;

    Device getDeviceInfo(String appServerUrl, String token, String deviceId)
            throws CloudException, JSONException, IOException;

    Map<String, DecoFeatureInfo> getDeviceFeatureInfoForDeco(String appServerUrl, String token, String deviceId, JSONArray features)
            throws CloudException, JSONException, IOException;

    /**
     * Sends a device request through the cloud and returns the device's JSON reply. The timeout is
     * passed on for this one call.
     */
    JSONObject passthrough(String appServerUrl, String token, String deviceId, JSONObject request, int timeout)
            throws CloudException, JSONException, IOException;

    /**
     * This is the only sign-in that takes no appServerUrl, so the implementation must choose the
     * server itself.
     */
    LoginInfo login(String username, String password, String tid)
            throws CloudException, JSONException, IOException;

    LoginInfoV1 loginV1(String appServerUrl, LoginV1Req params)
            throws JSONException, IOException, CloudException;

    /**
     * Returns once the request is queued. The result or the failure reaches the callback, not the
     * caller. Only IOReactorException is declared, since that comes from setting up the I/O
     * reactor.
     */
    void passthroughAsync(String appServerUrl, String token, String deviceId, JSONObject request, int timeout, FutureCallback<HttpResponse> callback)
            throws IOReactorException;

    List<String> getDeviceUserInfo(String appServerUrl, String token, String accountId, String deviceId)
            throws CloudException, JSONException, IOException;

    /**
     * startKey resumes a paged listing. The four-argument overload starts from the beginning.
     */
    List<String> getDeviceUserInfo(String appServerUrl, String token, String accountId, String deviceId, String startKey)
            throws CloudException, JSONException, IOException;

    List<FwInfo> getIntlFwList(String appServerUrl, String token, FwQueryParams params)
            throws CloudException, JSONException, IOException;

    void unbindDeviceWithFeatureInfo(String appServerUrl, String token, String deviceId, String featureInfo)
            throws CloudException, JSONException, IOException;

    void resendRegEmail(String appServerUrl, String token, String email)
            throws CloudException, JSONException, IOException;

    void logout(String appServerUrl, String token, String tid)
            throws CloudException, JSONException, IOException;

    void getResetPasswordEmail(String appServerUrl, String token, String email)
            throws CloudException, JSONException, IOException;

    /**
     * The result type holds an outcome per device, so one bad id does not have to fail the whole
     * batch.
     */
    UnbindDeviceListResult unbindDeviceListWithFeatureInfo(String appServerUrl, String token,
                                                                  String familyId, List<String> deviceIdList) throws JSONException, CloudException, IOException;

    List<SubscribeMsgType> getSubscribeMsgType(String appServerUrl, String token,
                                               String accountId, String termId) throws JSONException, CloudException, IOException;

    /**
     * WeakPasswordException is separate from CloudException so callers can ask for a different
     * password.
     */
    void register(String appServerUrl, String email, String password, String locale, String nickname, String tid,
                                              Map<String, Boolean> topicSubscription, String countryCode)
            throws JSONException, CloudException, IOException, WeakPasswordException;

    /**
     * Also throws WeakPasswordException when the new password is too weak.
     */
    void modifyCloudPassword(String appServerUrl, String token, String oldPassword, String newPassword, String email, String acceptLanguage)
        throws JSONException, CloudException, IOException, WeakPasswordException;


    /**
     * Takes a refresh token instead of an access token, so it still works after the access token
     * has expired.
     */
    RefreshTokenResp refreshToken(String appServerUrl, String refreshToken, String termId, String timeZone)
            throws JSONException, CloudException, IOException;

    AccountInfoV2 getAccountInfoV2(String appServerUrl, String token, String termId) throws JSONException, CloudException, IOException;

    void updateAccountInfo(String appServerUrl, String token, String nickname, String topicSubscription, String countryCode) throws JSONException, CloudException, IOException;

    Map<String, Boolean> getTopicSubscription(String appServerUrl, String token, String accountId, String tid) throws JSONException, CloudException, IOException;

    void updateTopicSubscription(String appServerUrl, String token, String accountId, String tid, Map<String, Boolean> subscriptionList) throws JSONException, CloudException, IOException;

    ServiceUrlInfo getAppServiceUrl(String appServerUrl, String token, List<String> serviceNameList) throws JSONException, CloudException, IOException;

    List<LaunchDeviceShareRespInfo> launchTapoDeviceShare(String appServerUrl, String token, List<LaunchDeviceShareDetailInfo> launchInfoList) throws JSONException, CloudException, IOException;

    List<HandleDeviceShareDetailRespInfo> handleTapoDeviceShare(String appServerUrl, String token, List<HandleDeviceShareDetailInfo> handleInfoList) throws JSONException, CloudException, IOException;

    /**
     * The nullable wrapper types (Integer, Boolean) leave paging, level and child options unset
     * when null.
     */
    GetDeviceShareListByPageResp getTapoDeviceShareListByPage(String appServerUrl, String token, List<String> deviceIdList, String bizType, String accountRole, Integer pageNumber, Integer level, Boolean includeChild, Boolean useShortDeviceId) throws JSONException, CloudException, IOException;

    /**
     * Same name as the list-returning overloads, but this form has no accountId and returns a
     * response object.
     */
    GetDeviceUserInfoResp getDeviceUserInfo(String appServerUrl, String token, String deviceId) throws JSONException, CloudException, IOException;

    GetDeviceOwnerInfoResp getDeviceOwnerInfo(String appServerUrl, String token, String deviceId) throws JSONException, CloudException, IOException;

    void removeDeviceUser(String appServerUrl, String token, String userId, String deviceId, String extData) throws JSONException, CloudException, IOException;

    void removeDeviceUsers(String appServerUrl, String token, String deviceId, String extData, List<String> userIds) throws JSONException, CloudException, IOException;

    void abandonDeviceUserRole(String appServerUrl, String token, List<String> deviceIds, String role) throws JSONException, CloudException, IOException;

    List<UserNumberLimitInfo> batchGetDeviceUserNumberLimit(String appServerUrl, String token, List<String> deviceIds) throws JSONException, CloudException, IOException;

    CloudAccountStatus getCloudAccountStatus(String appServerUrl, String token) throws JSONException, CloudException, IOException;
}
