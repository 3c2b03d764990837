package com.jaltatia.nbu.common.cloud.api;

import com.jaltatia.nbu.common.cloud.entity.AccountInfo;
import com.jaltatia.nbu.common.cloud.entity.AccountTokenRes;
import com.jaltatia.nbu.common.cloud.entity.AppServerAsyncResponseHandler;
import com.jaltatia.nbu.common.cloud.entity.CheckDevTokenRes;
import com.jaltatia.nbu.common.cloud.entity.Device;
import com.jaltatia.nbu.common.cloud.entity.DeviceBasicInfo;
import com.jaltatia.nbu.common.cloud.entity.DeviceBindStatInfo;
import com.jaltatia.nbu.common.cloud.entity.DeviceFirstOnboardTime;
import com.jaltatia.nbu.common.cloud.entity.DeviceTokenRegionInfo;
import com.jaltatia.nbu.common.cloud.entity.DeviceUserInfoRes;
import com.jaltatia.nbu.common.cloud.entity.DeviceUserRoleRes;
import com.jaltatia.nbu.common.cloud.entity.PushDeviceMsgReq;
import com.jaltatia.nbu.common.cloud.entity.PushingInfo;
import com.jaltatia.nbu.common.cloud.entity.SubAccountEvtInfo;
import com.jaltatia.nbu.common.exception.CloudException;
import com.jaltatia.nbu.common.exception.JSONException;
import com.jaltatia.nbu.common.exception.WeakPasswordException;

import java.io.IOException;
import java.util.List;
import java.util.Map;

import org.apache.http.nio.reactor.IOReactorException;
import org.json.JSONObject;

/**
 * Server-to-server contract. Several calls, such as subscriptions, push, basic device info and
 * email, take no user token, so a caller must have service access.
 */
public interface AppServerInternalApi extends CloudApiBean {

    AccountInfo getAccountInfoByToken(String appServerUrl, String token)
            throws CloudException, JSONException, IOException;

    void verifyToken(String appServerUrl, String token)
            throws CloudException, JSONException, IOException;

    /**
     * Same argument list as getDeviceUserInfoByDeviceId. Either may be called and both return the
     * same type.
     */
    List<DeviceUserInfoRes> getDeviceUserInfo(String appServerUrl, String token, String deviceId)
            throws CloudException, JSONException, IOException;

    CheckDevTokenRes checkDeviceToken(String appServerUrl, String token, String deviceToken)
            throws CloudException, JSONException, IOException;

    /**
     * Checks the device token against a specific device id and also reports that device's region.
     */
    DeviceTokenRegionInfo checkDeviceTokenWithId(String appServerUrl, String token, String deviceId, String deviceToken)
            throws CloudException, JSONException, IOException;

    List<SubAccountEvtInfo> subscribeAccountEvents(String appServerUrl, List<SubAccountEvtInfo> subscribeList)
            throws CloudException, JSONException, IOException;

    List<SubAccountEvtInfo> getSubscriptions(String appServerUrl, List<String> accountIds)
            throws CloudException, JSONException, IOException;

    void pushForApps(String appServerUrl, List<String> accountIds, List<String> deviceIds, JSONObject payload, JSONObject forbidList)
            throws CloudException, JSONException, IOException;

    DeviceBasicInfo getDeviceBasicInfo(String appServerUrl, String deviceId)
            throws CloudException, JSONException, IOException;

    DeviceFirstOnboardTime getDeviceFirstOnboardTime(String appServerUrl, String deviceId)
            throws CloudException, JSONException, IOException;

    List<DeviceUserInfoRes> getDeviceUserInfoByDeviceId(String appServerUrl, String token, String deviceId)
            throws CloudException, JSONException, IOException;

    /**
     * pageSize and lastUserId page through the users, with lastUserId as the cursor. Results go to
     * the callback, and IOException covers only dispatch failures.
     */
    void getDeviceUserInfoByDeviceIdAsync(String appServerUrl, String token, String deviceId, int pageSize, Long lastUserId, AppServerAsyncResponseHandler callback)
            throws IOException;

    /**
     * Shorter form of registration with no nickname, subscriptions or country.
     */
    void register(String appServerUrl, String email, String password, String locale)
            throws CloudException, JSONException, IOException, WeakPasswordException;

    void sendEmail(String appServerUrl, String subject, String content, String fromEmail, String toEmail, String type)
            throws CloudException, JSONException, IOException;

    void pushForAppsByAccountId(String appServerUrl, PushingInfo pushingInfo)
            throws CloudException, JSONException, IOException;

    void checkBindStatus(String appServerUrl, String token, String deviceId)
            throws CloudException, JSONException, IOException;

    DeviceUserRoleRes getDevUserRoleByAccountId(String appServerUrl, String deviceId, String accountId)
            throws CloudException, JSONException, IOException;

    AccountTokenRes getAccountToken(String appServerUrl, String token)
            throws CloudException, JSONException, IOException;

    Device getDeviceInfo(String appServerUrl, String deviceId) throws CloudException, JSONException, IOException;

    /**
     * Deprecated, and takes about a dozen positional arguments. New callers use a request object
     * instead.
     */
    @Deprecated
    void sendNotification(String appServerUrl, long userId, int type, String msgTitle, String msgBody, String acceptLanguage, long timeZone, Map<String, String> params, String region, String systemName, Map<String, Object> mobileInfo) throws JSONException, CloudException, IOException;

    DeviceBindStatInfo getDeviceBindStatInfo(String appServerUrl, String deviceId)
            throws JSONException, CloudException, IOException;

    /**
     * Deprecated in favour of the PushDeviceMsgReq overload just below.
     */
    @Deprecated
    void pushDeviceMsg(String appServerUrl, long userId, int type, String msgTitle, String msgBody, String deviceId, long timeZone, Map<String, String> params, String acceptLanguage, String systemName) throws JSONException, CloudException, IOException;

    void pushDeviceMsg(String appServerUrl, PushDeviceMsgReq pushDeviceMsgReq) throws JSONException, CloudException, IOException;

    /**
     * delaySec puts off the push by that many seconds. Only reactor setup errors are thrown;
     * everything else reaches the callback.
     */
    void pushDeviceMsgAsync(String appServerUrl, PushDeviceMsgReq pushDeviceMsgReq, int delaySec, AppServerAsyncResponseHandler callback) throws IOReactorException;
}
