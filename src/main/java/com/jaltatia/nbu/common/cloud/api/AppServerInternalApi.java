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
 * Server-to-server contract. Every method takes the app server's base URL first and posts to url
 * plus /internal (a few calls add a further path). Only getAccountInfoByToken, verifyToken and
 * checkBindStatus send a token query parameter; the other calls take no user token, so a caller
 * must have service access.
 */
public interface AppServerInternalApi extends CloudApiBean {

    /**
     * The token is sent both as the query parameter and in the params. The reply must carry
     * accountId and email.
     */
    AccountInfo getAccountInfoByToken(String url, String token)
            throws CloudException, JSONException, IOException;

    /**
     * The token is sent both as the query parameter and in the params; an error reply means it is
     * not valid.
     */
    void verifyToken(String url, String token)
            throws CloudException, JSONException, IOException;

    /**
     * Lists the users of the device that deviceToken belongs to. Unlike getDeviceUserInfoByDeviceId
     * it names the device by its token and serviceId, and posts to url plus /internal.
     */
    List<DeviceUserInfoRes> getDeviceUserInfo(String url, String deviceToken, String serviceId)
            throws CloudException, JSONException, IOException;

    /**
     * Returns the id of the device that deviceToken belongs to.
     */
    CheckDevTokenRes checkDeviceToken(String url, String deviceToken, String serviceId)
            throws CloudException, JSONException, IOException;

    /**
     * Checks deviceToken against deviceId and reports the server URL and region of the device.
     * A reply with no result gives url itself and the region "unknown".
     */
    DeviceTokenRegionInfo checkDeviceTokenWithId(String url, String deviceToken, String deviceId, String serviceId)
            throws CloudException, JSONException, IOException;

    List<SubAccountEvtInfo> subscribeAccountEvents(String url, List<SubAccountEvtInfo> subscriptions)
            throws CloudException, JSONException, IOException;

    List<SubAccountEvtInfo> getSubscriptions(String url, List<String> accountIds)
            throws CloudException, JSONException, IOException;

    /**
     * Pushes iosMessage and androidMessage to the apps of appTypes of the given accounts. A null
     * message is not sent, and both null throws NullPointerException before anything is sent.
     */
    void pushForApps(String url, List<String> cloudUserNames, List<String> appTypes, JSONObject iosMessage, JSONObject androidMessage)
            throws CloudException, JSONException, IOException;

    DeviceBasicInfo getDeviceBasicInfo(String url, String deviceId)
            throws CloudException, JSONException, IOException;

    DeviceFirstOnboardTime getDeviceFirstOnboardTime(String url, String deviceId)
            throws CloudException, JSONException, IOException;

    /**
     * Lists the device's users; posts to url plus /internal/iot.
     */
    List<DeviceUserInfoRes> getDeviceUserInfoByDeviceId(String url, String deviceId, String ip)
            throws CloudException, JSONException, IOException;

    /**
     * The asynchronous form of getDeviceUserInfoByDeviceId, with soTimeoutMs as this call's socket
     * timeout. The handler gets releaseRequest(reqId) and either the parsed result or the failure;
     * IOException covers only dispatch failures.
     */
    void getDeviceUserInfoByDeviceIdAsync(String url, String deviceId, String ip, int soTimeoutMs, Long reqId, AppServerAsyncResponseHandler responseHandler)
            throws IOException;

    /**
     * Shorter form of registration with a user name and no nickname, subscriptions or country; the
     * registration time is taken from the local clock. A weak password throws
     * WeakPasswordException before anything is sent.
     */
    void register(String url, String email, String username, String password)
            throws CloudException, JSONException, IOException, WeakPasswordException;

    /**
     * Posts to url plus /internal/account.
     */
    void sendEmail(String url, String fromAddress, String nickname, String toAddress, String subject, String content)
            throws CloudException, JSONException, IOException;

    void pushForAppsByAccountId(String url, PushingInfo pushingInfo)
            throws CloudException, JSONException, IOException;

    void checkBindStatus(String url, String token, String deviceId)
            throws CloudException, JSONException, IOException;

    DeviceUserRoleRes getDevUserRoleByAccountId(String url, String accountId, String deviceId)
            throws CloudException, JSONException, IOException;

    /**
     * The token is sent in the params only, not as a query parameter.
     */
    AccountTokenRes getAccountToken(String url, String token)
            throws CloudException, JSONException, IOException;

    Device getDeviceInfo(String url, String deviceId) throws CloudException, JSONException, IOException;

    /**
     * Deprecated, and takes about a dozen positional arguments: it builds a PushDeviceMsgReq with
     * misc and sends it as pushDeviceMsg does. New callers use the request object instead.
     */
    @Deprecated
    void sendNotification(String url, long ttl, int retryTimes, String deviceId, String msgId, String msgType, long timestamp, Map<String, String> data, String content, String title, Map<String, Object> misc) throws JSONException, CloudException, IOException;

    DeviceBindStatInfo getDeviceBindStatInfo(String url, String deviceId)
            throws JSONException, CloudException, IOException;

    /**
     * Deprecated in favour of the PushDeviceMsgReq overload just below; the same as
     * sendNotification without misc.
     */
    @Deprecated
    void pushDeviceMsg(String url, long ttl, int retryTimes, String deviceId, String msgId, String msgType, long timestamp, Map<String, String> data, String content, String title) throws JSONException, CloudException, IOException;

    void pushDeviceMsg(String url, PushDeviceMsgReq req) throws JSONException, CloudException, IOException;

    /**
     * socketTimeoutMs is the socket timeout of this one call. Only reactor setup errors are
     * thrown; the result (null when the reply carries none) or the failure reaches the handler.
     */
    void pushDeviceMsgAsync(String url, PushDeviceMsgReq req, int socketTimeoutMs, AppServerAsyncResponseHandler responseHandler) throws IOReactorException;
}
