/*
 * Client for the app server's internal JSON-RPC style API: each public method builds a JSON body
 * of the form {"method": name, "params": {...}} with a private builder, posts it through the
 * shared AppServerCommon to the caller's base URL plus a fixed path suffix, and then turns the
 * reply into a result type. Most replies are first checked for null, then checked for the fields
 * the method depends on, and then mapped either field by field or through Jackson into an entity
 * class. The only shared state is the AppServerCommon instance, whose PII log masking,
 * before-request hook and socket timeout are set through this class and apply to every call it
 * makes.
 */
package com.jaltatia.nbu.common.cloud.api.impl;

import com.jaltatia.nbu.common.cloud.api.AppServerInternalApi;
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
import com.jaltatia.nbu.common.cloud.monitor.RegionUrlMonitor;
import com.jaltatia.nbu.common.cloud.monitor.impl.DefaultRegionUrlMonitor;
import com.jaltatia.nbu.common.exception.CloudException;
import com.jaltatia.nbu.common.exception.JSONException;
import com.jaltatia.nbu.common.exception.JSONParamMissException;
import com.jaltatia.nbu.common.exception.JSONParseException;
import com.jaltatia.nbu.common.exception.WeakPasswordException;
import com.jaltatia.nbu.common.global.PIIStrategyMap;
import com.jaltatia.nbu.common.httpclient.handler.HttpRequestHandler;
import com.jaltatia.nbu.common.httpclient.handler.PIILogHandler;
import com.jaltatia.nbu.common.httpclient.mgmt.HttpClientMgmt;
import com.jaltatia.nbu.common.pii.utils.PIIJacksonUtil;
import com.jaltatia.nbu.common.pii.utils.PIIStrategyUtil;
import com.jaltatia.nbu.common.utils.CollectionUtil;
import com.jaltatia.nbu.common.utils.JSONUtil;
import com.jaltatia.nbu.common.utils.JacksonUtil;
import com.jaltatia.nbu.common.utils.PasswordUtil;

import java.io.IOException;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.http.nio.reactor.IOReactorException;
import org.json.JSONArray;
import org.json.JSONObject;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Inherits devValidateParams, the DEVICE_PARAM_* names and convertToDevice from AppServerBase;
 * everything else goes through the appServerCommon field.
 */
public class AppServerInternalApiImpl extends AppServerBase implements AppServerInternalApi {

  private static final Logger log = LoggerFactory.getLogger(AppServerInternalApiImpl.class);

  /**
   * Path suffixes appended to the caller's base URL with String.concat; a base of X becomes
   * X/internal, X/internal/iot or X/internal/account, so the base must not already end with a
   * slash.
   */
  private static final String INTERNAL = "/internal";
  private static final String IOT = "/iot";
  private static final String ACCOUNT = "/account";

  /**
   * JSON keys read from replies; NICKNAME and COUNTRY_CODE are public, so other code can use them
   * too.
   */
  private static final String ACCOUNT_ID = "accountId";
  private static final String EMAIL = "email";
  private static final String MOBILE = "mobile";
  private static final String VERIFY_URL = "verifyUrl";
  private static final String REGION = "region";
  private static final String USER_LIST = "userList";
  private static final String HW_ID = "hwId";
  private static final String OEM_ID = "oemId";
  private static final String DEVICE_TYPE = "deviceType";
  private static final String FW_VERSION = "fwVersion";
  private static final String FIRST_ONBOARD_TIME = "firstOnboardTime";
  public static final String NICKNAME = "nickname";
  public static final String COUNTRY_CODE = "countryCode";

  /**
   * Keys that getAccountInfoByToken requires in the reply; it passes no optional keys beside them.
   */
  private final String[] ACCOUNT_INFO_PARAMS = new String[] {ACCOUNT_ID, EMAIL};

  /**
   * Every request, sync or async, goes through this one instance, so the PII handler, hook and
   * timeout set on it hold for all methods here.
   */
  private final AppServerCommon appServerCommon;

  public AppServerInternalApiImpl(HttpClientMgmt httpClientMgmt,
      RegionUrlMonitor regionUrlMonitor) {
    this.appServerCommon = new AppServerCommon(httpClientMgmt, regionUrlMonitor);
    // Masks request and response text for logging; the strategy map is chosen on each call, so the
    // V1 internal map takes effect as soon as PIIStrategyUtil reports it is initialized, even
    // after construction.
    PIILogHandler piiLogHandler = pii ->
              PIIJacksonUtil.maskPIIStr(pii.toString(),
              PIIStrategyUtil.isInitialized() ? PIIStrategyMap.V1_INTERNAL_STRATEGY_MAP
                  : PIIStrategyMap.DEFAULT_STRATEGY_MAP);
    this.appServerCommon.setPIILogHandler(piiLogHandler);
  }

  /**
   * Convenience constructor that uses a DefaultRegionUrlMonitor as the region URL monitor.
   */
  public AppServerInternalApiImpl(HttpClientMgmt httpClientMgmt) {
    this(httpClientMgmt, new DefaultRegionUrlMonitor());
  }

  @Override
  public AccountInfo getAccountInfoByToken(String url, String token)
      throws CloudException, JSONException, IOException {
    // This call and verifyToken and checkBindStatus pass the token to sendToAppServer as a
    // separate argument as well as, where the builder adds it, inside params.
    JSONObject req = buildGetAccountInfoPayload(token);
    JSONObject result = appServerCommon.sendToAppServer(url.concat(INTERNAL), token, req);
    appServerCommon.checkResultIsNull(result);
    // Fails unless both accountId and email are present, which is why getString on accountId below
    // cannot miss.
    JSONUtil.validateParams(result, ACCOUNT_INFO_PARAMS, new String[0]);

    // Optional fields default to null rather than to optString's usual empty string, so a missing
    // mobile yields null in AccountInfo.
    return new AccountInfo(result.optString(EMAIL, null), result.optString(MOBILE, null),
        result.getString(ACCOUNT_ID), result.optString(NICKNAME, null),
        result.optString(COUNTRY_CODE, null));
  }

  @Override
  public void verifyToken(String url, String token) throws CloudException, JSONException,
      IOException {
    // No reply is read; success means sendToAppServer returned without throwing.
    JSONObject req = buildVerifyTokenPayload(token);
    appServerCommon.sendToAppServer(url.concat(INTERNAL), token, req);
  }

  @Override
  public List<DeviceUserInfoRes> getDeviceUserInfo(String url, String deviceToken,
      String serviceId)
      throws CloudException, JSONException, IOException {
    JSONObject req = buildGetDeviceUserInfoPayload(deviceToken, serviceId);
    JSONObject res = appServerCommon.sendToAppServer(url.concat(INTERNAL), req);
    appServerCommon.checkResultIsNull(res);
    // A missing userList raises JSONParamMissException, whereas an empty array passes and gives an
    // empty list.
    if (!res.has(USER_LIST)) {
      throw new JSONParamMissException(res, USER_LIST);
    }
    JSONArray userList = res.getJSONArray(USER_LIST);
    // Re-serializes the org.json array through Jackson so it can be bound to DeviceUserInfoRes; a
    // null from convertToList means the binding failed and is reported with the JSON text.
    String jsonStr = JacksonUtil.parseToStr(userList);
    List<DeviceUserInfoRes> deviceUserInfoRes = JacksonUtil
        .convertToList(jsonStr, DeviceUserInfoRes.class);
    if (null == deviceUserInfoRes) {
      throw new JSONParseException(jsonStr);
    }
    return deviceUserInfoRes;
  }

  @Override
  public CheckDevTokenRes checkDeviceToken(String url, String deviceToken, String serviceId)
      throws CloudException, JSONException, IOException {
    JSONObject req = buildCheckDeviceTokenPayload(deviceToken, serviceId);
    JSONObject res = appServerCommon.sendToAppServer(url.concat(INTERNAL), req);
    // There is no checkResultIsNull here; the whole reply is converted into CheckDevTokenRes, and
    // a null conversion becomes JSONParseException.
    String resJsonStr = JacksonUtil.parseToStr(res);
    CheckDevTokenRes checkDevTokenRes = JacksonUtil
        .convertTo(resJsonStr, CheckDevTokenRes.class);
    if (null == checkDevTokenRes) {
      throw new JSONParseException(resJsonStr);
    }
    return checkDevTokenRes;
  }

  @Override
  public DeviceTokenRegionInfo checkDeviceTokenWithId(String url, String deviceToken,
      String deviceId,String serviceId)
      throws CloudException, JSONException, IOException {
    JSONObject req = buildCheckDeviceTokenWithIdPayload(deviceToken, deviceId, serviceId);
    JSONObject res = appServerCommon.sendToAppServer(url.concat(INTERNAL), req);
    // Defaults used when the server replies with null: the request URL is kept as verifyUrl and
    // the region is DeviceTokenRegionInfo.UNKNOWN_REGION.
    String verifyUrl = url;
    String region = DeviceTokenRegionInfo.UNKNOWN_REGION;
    if (null != res) {
      // A non-null reply must carry verifyUrl, while region is optional and keeps UNKNOWN_REGION
      // when absent.
      if (!res.has(VERIFY_URL)) {
        throw new JSONParamMissException(res, VERIFY_URL);
      }
      verifyUrl = res.getString(VERIFY_URL);
      region = res.has(REGION) ? res.getString(REGION) : region;
    }
    DeviceTokenRegionInfo deviceTokenRegionInfo = new DeviceTokenRegionInfo();
    deviceTokenRegionInfo.setRegion(region);
    deviceTokenRegionInfo.setVerifyUrl(verifyUrl);
    return deviceTokenRegionInfo;
  }

  @Override
  public List<SubAccountEvtInfo> subscribeAccountEvents(String url,
      List<SubAccountEvtInfo> subscriptions) throws CloudException, JSONException, IOException {
    JSONObject req = buildSubscribeAccountEventsPayload(subscriptions);
    JSONObject result = appServerCommon.sendToAppServer(url.concat(INTERNAL), req);
    appServerCommon.checkResultIsNull(result);
    // optJSONArray gives null both when the key is missing and when it is not an array, so both
    // cases raise JSONParamMissException.
    JSONArray subscribeEvents = result.optJSONArray("subscribeEvents");
    if (null == subscribeEvents) {
      throw new JSONParamMissException(result, "subscribeEvents");
    }

    return JacksonUtil.convertToList(subscribeEvents.toString(), SubAccountEvtInfo.class);
  }

  @Override
  public List<SubAccountEvtInfo> getSubscriptions(String url, List<String> accountIds)
      throws CloudException, JSONException, IOException {
    // Same reply shape as subscribeAccountEvents: the subscribeEvents array is bound to
    // SubAccountEvtInfo.
    JSONObject req = buildGetSubscriptionsPayload(accountIds);
    JSONObject result = appServerCommon.sendToAppServer(url.concat(INTERNAL), req);
    appServerCommon.checkResultIsNull(result);
    JSONArray subscribeEvents = result.optJSONArray("subscribeEvents");
    if (null == subscribeEvents) {
      throw new JSONParamMissException(result, "subscribeEvents");
    }
    return JacksonUtil.convertToList(subscribeEvents.toString(), SubAccountEvtInfo.class);
  }

  @Override
  public void pushForApps(String url, List<String> cloudUserNames, List<String> appTypes,
      JSONObject iosMessage, JSONObject androidMessage)
      throws CloudException, JSONException, IOException {
    // The builder throws NullPointerException before any request is sent when both platform
    // messages are null.
    JSONObject req = buildPushForAppsPayload(cloudUserNames, appTypes, iosMessage, androidMessage);
    appServerCommon.sendToAppServer(url.concat(INTERNAL), req);
  }

  @Override
  public DeviceBasicInfo getDeviceBasicInfo(String url, String deviceId)
      throws CloudException, JSONException, IOException {
    JSONObject req = buildGetDeviceBasicInfo(deviceId);
    JSONObject result = appServerCommon.sendToAppServer(url.concat(INTERNAL), req);
    appServerCommon.checkResultIsNull(result);
    // Only hwId is pre-checked; deviceType goes through org.json getString, which throws
    // org.json's own JSONException if the key is missing, while oemId and fwVersion fall back to
    // the empty string.
    if (!result.has(HW_ID)) {
      throw new JSONParamMissException(result, HW_ID);
    }
    return new DeviceBasicInfo(result.getString(HW_ID), result.optString(OEM_ID),
        result.getString(DEVICE_TYPE), result.optString(FW_VERSION));
  }

  @Override
  public DeviceFirstOnboardTime getDeviceFirstOnboardTime(String url, String deviceId)
      throws CloudException, JSONException, IOException {
    JSONObject req = buildGetDeviceFirstOnboardTime(deviceId);
    JSONObject result = appServerCommon.sendToAppServer(url.concat(INTERNAL), req);
    appServerCommon.checkResultIsNull(result);
    // The time is passed on as the raw string from the reply, with no parsing.
    if (!result.has(FIRST_ONBOARD_TIME)) {
      throw new JSONParamMissException(result, FIRST_ONBOARD_TIME);
    }
    return new DeviceFirstOnboardTime(result.getString(FIRST_ONBOARD_TIME));
  }

  @Override
  public List<DeviceUserInfoRes> getDeviceUserInfoByDeviceId(String url, String deviceId, String ip)
      throws CloudException, JSONException, IOException {
    JSONObject req = buildGetDeviceUserInfoByDeviceIdPayload(deviceId, ip);
    // Same request and reply handling as getDeviceUserInfo but sent to /internal/iot, and the
    // array is serialized with org.json's toString instead of JacksonUtil.
    JSONObject res = appServerCommon.sendToAppServer(url.concat(INTERNAL).concat(IOT), req);
    appServerCommon.checkResultIsNull(res);
    if (!res.has(USER_LIST)) {
      throw new JSONParamMissException(res, USER_LIST);
    }
    JSONArray userList = res.getJSONArray(USER_LIST);
    String jsonStr = userList.toString();
    List<DeviceUserInfoRes> deviceUserInfoRes = JacksonUtil
        .convertToList(jsonStr, DeviceUserInfoRes.class);
    if (null == deviceUserInfoRes) {
      throw new JSONParseException(jsonStr);
    }
    return deviceUserInfoRes;
  }

  @Override
  public void getDeviceUserInfoByDeviceIdAsync(String url, String deviceId, String ip,
      int soTimeoutMs, Long reqId, AppServerAsyncResponseHandler responseHandler)
      throws IOException {
    // Builds the same body as the synchronous variant; the reply and any error reach
    // responseHandler instead of being returned, and reqId and soTimeoutMs are passed through with
    // no token.
    JSONObject req = buildGetDeviceUserInfoByDeviceIdPayload(deviceId, ip);
    appServerCommon.sendToAppServerAsync(url.concat(INTERNAL).concat(IOT), null, req,
        soTimeoutMs, reqId, responseHandler, null);
  }

  @Override
  public void register(String url, String email, String username, String password)
      throws CloudException, JSONException, IOException, WeakPasswordException {
    // The password is checked locally first, so a weak one raises WeakPasswordException and no
    // request goes out.
    if(PasswordUtil.isWeakPassword(password)){
      throw new WeakPasswordException();
    }
    JSONObject req = buildRegisterPayload(email, username, password);
    appServerCommon.sendToAppServer(url.concat(INTERNAL), req);
  }

  @Override
  public void sendEmail(String url, String fromAddress, String nickname, String toAddress,
      String subject, String content) throws CloudException, JSONException, IOException {
    JSONObject req = buildSendEmailPayload(fromAddress, nickname, toAddress, subject, content);
    // Email requests alone use the /internal/account path.
    appServerCommon.sendToAppServer(url.concat(INTERNAL).concat(ACCOUNT), req);
  }

  @Override
  public void pushForAppsByAccountId(String url, PushingInfo pushingInfo)
      throws CloudException, JSONException, IOException {
    JSONObject req = buildPushForAppsByAccountIdPayload(pushingInfo);
    appServerCommon.sendToAppServer(url.concat(INTERNAL), req);
  }

  @Override
  public void checkBindStatus(String url, String token, String deviceId)
      throws CloudException, JSONException, IOException {
    JSONObject req = buildCheckBindStatusPayload(deviceId);
    // Only deviceId goes in params; the token travels as the separate sendToAppServer argument.
    appServerCommon.sendToAppServer(url.concat(INTERNAL), token, req);
  }

  @Override
  public DeviceUserRoleRes getDevUserRoleByAccountId(String url, String accountId, String deviceId)
      throws CloudException, JSONException, IOException {
    JSONObject req = buildGetDevUserRoleByAccountId(accountId, deviceId);
    JSONObject result = appServerCommon.sendToAppServer(url.concat(INTERNAL), req);
    appServerCommon.checkResultIsNull(result);
    // The whole reply object is bound to DeviceUserRoleRes through Jackson; getAccountToken below
    // does the same for AccountTokenRes.
    String jsonStr = JacksonUtil.parseToStr(result);
    DeviceUserRoleRes response = JacksonUtil.convertTo(jsonStr,
        DeviceUserRoleRes.class);
    if (null == response) {
      throw new JSONParseException(jsonStr);
    }
    return response;
  }

  @Override
  public AccountTokenRes getAccountToken(String url, String token)
      throws CloudException, JSONException, IOException {
    JSONObject req = buildGetAccountToken(token);
    JSONObject result = appServerCommon.sendToAppServer(url.concat(INTERNAL), req);
    appServerCommon.checkResultIsNull(result);
    String jsonStr = JacksonUtil.parseToStr(result);
    AccountTokenRes response = JacksonUtil.convertTo(jsonStr,
        AccountTokenRes.class);
    if (null == response) {
      throw new JSONParseException(jsonStr);
    }
    return response;
  }

  @Override
  public Device getDeviceInfo(String url, String deviceId)
      throws CloudException, JSONException, IOException {
    JSONObject req = buildGetDeviceInfoPayload(deviceId);
    JSONObject result = appServerCommon.sendToAppServer(url.concat(INTERNAL), req);
    appServerCommon.checkResultIsNull(result);
    // devValidateParams are required and the three DEVICE_PARAM_* names are optional;
    // convertToDevice then reads the fields, and the region flag is always set to 1 on the result.
    JSONUtil.validateParams(result, devValidateParams,
        new String[] {DEVICE_PARAM_SAME_REGION, DEVICE_PARAM_ROLE, DEVICE_PARAM_FW_ID});
    Device deviceInfo = convertToDevice(result, false);
    deviceInfo.setRegionFlag(1);
    return deviceInfo;
  }

  @Override
  @Deprecated
  public void sendNotification(String url, long ttl, int retryTimes, String deviceId, String msgId,
      String msgType, long timestamp, Map<String, String> data, String content, String title,
      Map<String, Object> misc) throws JSONException, CloudException, IOException {
    // Adapts the positional arguments to a PushDeviceMsgReq; data is copied into a new HashMap so
    // later changes to the caller's map do not reach the request, and misc is passed by reference.
    PushDeviceMsgReq req = PushDeviceMsgReq.builder().ttl(ttl).retryTimes(retryTimes)
        .deviceId(deviceId).msgId(msgId).msgType(msgType).timestamp(timestamp).data(data == null ? null : new HashMap<>(data)).
        content(content).title(title).misc(misc).build();
    pushDeviceMsg(url, req);
  }

  @Override
  public DeviceBindStatInfo getDeviceBindStatInfo(String url, String deviceId)
      throws JSONException, CloudException, IOException {
    JSONObject req = buildGetDeviceBindStatInfo(deviceId);
    JSONObject resp = appServerCommon.sendToAppServer(url.concat(INTERNAL), req);
    appServerCommon.checkResultIsNull(resp);
    // The result of convertTo is returned as is, with no null check on the conversion.
    return JacksonUtil.convertTo(JacksonUtil.parseToStr(resp),
        DeviceBindStatInfo.class);
  }

  @Deprecated
  @Override
  public void pushDeviceMsg(String url, long ttl, int retryTimes, String deviceId, String msgId,
      String msgType, long timestamp, Map<String, String> data, String content, String title)
      throws JSONException, CloudException, IOException {
    // Same adapter as sendNotification without misc; both end in the PushDeviceMsgReq overload.
    PushDeviceMsgReq req = PushDeviceMsgReq.builder().ttl(ttl).retryTimes(retryTimes)
        .deviceId(deviceId).msgId(msgId).msgType(msgType).timestamp(timestamp).data(data == null ? null : new HashMap<>(data)).
        content(content).title(title).build();
    pushDeviceMsg(url, req);
  }

  @Override
  public void pushDeviceMsg(String url, PushDeviceMsgReq req)
      throws JSONException, CloudException, IOException {
    JSONObject request = buildPushDeviceMsg(req);
    appServerCommon.sendToAppServer(url.concat(INTERNAL), request);
  }

  @Override
  public void pushDeviceMsgAsync(String url, PushDeviceMsgReq req, int socketTimeoutMs,
      AppServerAsyncResponseHandler responseHandler) throws IOReactorException {
    // Same body as the synchronous push; the socket timeout is given for this call and the handler
    // receives the outcome.
    JSONObject request = buildPushDeviceMsg(req);
    appServerCommon.sendToAppServerAsync(url.concat(INTERNAL), null, request,
        socketTimeoutMs, responseHandler);
  }

  private JSONObject buildGetDeviceBindStatInfo(String deviceId) {
    // Chained form of the same {method, params} layout the other builders assemble step by step.
    return new JSONObject().put("method", "getDeviceBindStatInfo")
        .put("params", new JSONObject().put("deviceId", deviceId));
  }

  private JSONObject buildGetDeviceInfoPayload(String deviceId) {
    JSONObject params = new JSONObject();
    params.put("deviceId", deviceId);
    JSONObject requestObject = new JSONObject();
    requestObject.put("method", "getDeviceInfo");
    requestObject.put("params", params);
    return requestObject;
  }

  private JSONObject buildGetAccountToken(String token) {
    JSONObject payload = new JSONObject();
    JSONObject params = new JSONObject();
    params.put("token", token);
    payload.put("method", "getAccountToken");
    payload.put("params", params);
    return payload;
  }

  private JSONObject buildGetDevUserRoleByAccountId(String accountId, String deviceId) {
    JSONObject payload = new JSONObject();
    JSONObject params = new JSONObject();
    params.put("accountId", accountId);
    params.put("deviceId", deviceId);
    payload.put("method", "getDevUserRoleByAccountId");
    payload.put("params", params);
    return payload;
  }


  private JSONObject buildCheckBindStatusPayload(String deviceId) {
    JSONObject payload = new JSONObject();
    JSONObject params = new JSONObject();
    params.put("deviceId", deviceId);
    payload.put("method", "checkBindStatus");
    payload.put("params", params);
    return payload;
  }

  private JSONObject buildGetDeviceUserInfoByDeviceIdPayload(String deviceId, String ip) {
    JSONObject requestObject = new JSONObject();
    JSONObject params = new JSONObject();
    params.put("deviceId", deviceId);
    params.put("ip", ip);
    requestObject.put("method", "getDeviceUserInfoByDeviceId");
    requestObject.put("params", params);
    return requestObject;
  }

  private JSONObject buildGetAccountInfoPayload(String token) {
    JSONObject requestObject = new JSONObject();
    JSONObject params = new JSONObject();
    params.put("token", token);
    requestObject.put("method", "getAccountInfoByToken");
    requestObject.put("params", params);
    return requestObject;
  }

  private JSONObject buildVerifyTokenPayload(String token) {
    JSONObject requestObject = new JSONObject();
    JSONObject params = new JSONObject();
    // The assert only runs when the JVM has assertions enabled; otherwise nothing here stops a
    // null token.
    assert null != token;
    params.put("token", token);
    requestObject.put("method", "verifyToken");
    requestObject.put("params", params);
    return requestObject;
  }

  private JSONObject buildGetDeviceUserInfoPayload(String deviceToken, String serviceId) {
    JSONObject requestObject = new JSONObject();
    JSONObject params = new JSONObject();
    params.put("deviceToken", deviceToken);
    params.put("serviceId", serviceId);
    requestObject.put("method", "getDeviceUserInfo");
    requestObject.put("params", params);
    return requestObject;
  }

  private JSONObject buildCheckDeviceTokenPayload(String deviceToken, String serviceId) {
    JSONObject requestObject = new JSONObject();
    JSONObject params = new JSONObject();
    params.put("deviceToken", deviceToken);
    params.put("serviceId", serviceId);
    requestObject.put("method", "checkDeviceToken");
    requestObject.put("params", params);
    return requestObject;
  }

  private JSONObject buildCheckDeviceTokenWithIdPayload(String deviceToken, String deviceId, String serviceId) {
    JSONObject requestObject = new JSONObject();
    JSONObject params = new JSONObject();
    params.put("deviceToken", deviceToken);
    params.put("serviceId", serviceId);
    params.put("deviceId", deviceId);
    requestObject.put("method", "checkDeviceTokenWithId");
    requestObject.put("params", params);
    return requestObject;
  }

  private JSONObject buildSubscribeAccountEventsPayload(List<SubAccountEvtInfo> subscriptions) {
    JSONObject requestObject = new JSONObject();
    JSONObject params = new JSONObject();
    // Serializing the list with Jackson and parsing it back as a JSONArray makes each
    // SubAccountEvtInfo appear under its Jackson property names.
    params.put("subscriptions", new JSONArray(JacksonUtil.parseToStr(subscriptions)));
    requestObject.put("method", "subscribeAccountEvents");
    requestObject.put("params", params);
    return requestObject;
  }

  private JSONObject buildGetSubscriptionsPayload(List<String> accountIds) {
    JSONObject requestObject = new JSONObject();
    JSONObject params = new JSONObject();
    // The account IDs go through the same Jackson round trip and become a JSON array of strings.
    params.put("accountIds", new JSONArray(JacksonUtil.parseToStr(accountIds)));
    requestObject.put("method", "getSubscriptions");
    requestObject.put("params", params);
    return requestObject;
  }

  private JSONObject buildPushForAppsPayload(List<String> cloudUserNames, List<String> appTypes,
      JSONObject iosMessage, JSONObject androidMessage) {
    // At least one platform message is required; either or both may be set, and only non-null ones
    // are written under ios and android.
    if (iosMessage == null && androidMessage == null) {
      throw new NullPointerException("iosMessage and androidMessage cannot both be null.");
    }
    JSONObject payload = new JSONObject();
    if (iosMessage != null) {
      payload.put("ios", iosMessage);
    }
    if (androidMessage != null) {
      payload.put("android", androidMessage);
    }
    JSONObject requestObject = new JSONObject();
    JSONObject params = new JSONObject();
    // org.json wraps a Collection value in a JSONArray, and put with a null value removes the key,
    // so a null list drops cloudUserNames or appTypes from params.
    params.put("cloudUserNames", cloudUserNames);
    params.put("appTypes", appTypes);
    params.put("payload", payload);
    requestObject.put("method", "pushForApps");
    requestObject.put("params", params);
    return requestObject;
  }

  private JSONObject buildGetDeviceBasicInfo(String deviceId) {
    JSONObject requestObject = new JSONObject();
    JSONObject params = new JSONObject();
    params.put("deviceId", deviceId);
    requestObject.put("method", "getDeviceBasicInfo");
    requestObject.put("params", params);
    return requestObject;
  }

  private JSONObject buildGetDeviceFirstOnboardTime(String deviceId) {
    JSONObject requestObject = new JSONObject();
    JSONObject params = new JSONObject();
    params.put("deviceId", deviceId);
    requestObject.put("method", "getDeviceFirstOnboardTime");
    requestObject.put("params", params);
    return requestObject;
  }

  private JSONObject buildRegisterPayload(String email, String username, String password) {
    JSONObject requestObject = new JSONObject();
    JSONObject params = new JSONObject();
    params.put("email", email);
    params.put("username", username);
    params.put("password", password);
    // regTime is the local wall-clock time of this JVM's default zone, formatted with the
    // yyyy-MM-dd HH:mm:ss pattern, with no zone or offset in the string.
    params.put("regTime",
        DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss").format(LocalDateTime.now()));
    requestObject.put("method", "register");
    requestObject.put("params", params);
    return requestObject;
  }

  private JSONObject buildSendEmailPayload(String fromAddress, String nickname, String toAddress,
      String subject, String content) {
    JSONObject requestObject = new JSONObject();
    JSONObject params = new JSONObject();
    params.put("fromAddress", fromAddress);
    params.put("nickname", nickname);
    params.put("toAddress", toAddress);
    params.put("subject", subject);
    params.put("content", content);
    requestObject.put("method", "sendEmail");
    requestObject.put("params", params);
    return requestObject;
  }

  /**
   * Reads all fields from PushingInfo; a null pushingInfo fails on the first getter with
   * NullPointerException.
   */
  private JSONObject buildPushForAppsByAccountIdPayload(PushingInfo pushingInfo) {
    JSONObject iosMessage = pushingInfo.getIosMessage();
    JSONObject androidMessage = pushingInfo.getAndroidMessage();
    JSONObject androidNotification = pushingInfo.getAndroidNotification();
    // Same rule as buildPushForAppsPayload: at least one of ios and android is needed, while
    // androidNotification is optional and added only when set.
    if (iosMessage == null && androidMessage == null) {
      throw new NullPointerException("iosMessage and androidMessage cannot both be null.");
    }
    JSONObject payload = new JSONObject();
    if (iosMessage != null) {
      payload.put("ios", iosMessage);
    }
    if (androidMessage != null) {
      payload.put("android", androidMessage);
    }
    if (androidNotification != null) {
      payload.put("androidNotification", androidNotification);
    }
    JSONObject requestObject = new JSONObject();
    JSONObject params = new JSONObject();
    // Values here go straight into params; any that are null objects are left out, because
    // org.json put removes the key for a null value.
    params.put("accountIds", pushingInfo.getAccountIds());
    params.put("appTypes", pushingInfo.getAppTypes());
    params.put("payload", payload);
    params.put("timeToLive", pushingInfo.getTimeToLive());
    params.put("retryLimit", pushingInfo.getRetryLimit());
    requestObject.put("method", "pushForAppsByAccountId");
    requestObject.put("params", params);
    return requestObject;
  }

  /**
   * Maps request fields onto wire names: ttl becomes timeToLive, retryTimes becomes retryLimit and
   * timestamp becomes time.
   */
  private JSONObject buildPushDeviceMsg(PushDeviceMsgReq req) {
    JSONObject payload = new JSONObject();
    JSONObject params = new JSONObject();
    params.put("timeToLive", req.getTtl());
    params.put("retryLimit", req.getRetryTimes());
    params.put("deviceId", req.getDeviceId());
    params.put("msgId", req.getMsgId());
    params.put("msgType", req.getMsgType());
    params.put("time", req.getTimestamp());
    // Null object values such as msgSubType, needPush, content or title leave their keys out,
    // since org.json put removes a key when given null.
    params.put("msgSubType", req.getMsgSubType());
    params.put("needPush", req.getNeedPush());
    // data and misc are copied entry by entry into fresh JSONObjects and sent only when non-null;
    // an empty map still sends an empty object.
    if (null != req.getData()) {
      JSONObject jsonData = new JSONObject();
      req.getData().forEach(jsonData::put);
      params.put("data", jsonData);
    }
    params.put("content", req.getContent());
    params.put("title", req.getTitle());
    // The list fields are sent only when CollectionUtil.isEmpty reports them non-empty, so an
    // empty list is omitted rather than sent as [].
    if (!CollectionUtil.isEmpty(req.getAccountIds())) {
      params.put("accountIds", new JSONArray(req.getAccountIds()));
    }
    if (null != req.getMisc()) {
      JSONObject jsonMisc = new JSONObject();
      req.getMisc().forEach(jsonMisc::put);
      params.put("misc", jsonMisc);
    }
    if (!CollectionUtil.isEmpty(req.getAppTypes())) {
      params.put("appTypes", new JSONArray(req.getAppTypes()));
    }
    if (!CollectionUtil.isEmpty(req.getAuthorizedAccounts())) {
      params.put("authorizedAccounts", new JSONArray(req.getAuthorizedAccounts()));
    }
    payload.put("method", "pushDeviceMsg");
    payload.put("params", params);
    return payload;
  }

  @Override
  public void setBeforeRequest(HttpRequestHandler handler) {
    // Hands the hook to the shared AppServerCommon, so it covers every request this class sends
    // after it is set.
    appServerCommon.setBeforeRequest(handler);
  }

  @Override
  public void setSocketTimeoutMs(int socketTimeoutMs) {
    // Stored on the shared AppServerCommon; the async calls also take their own timeout argument.
    appServerCommon.setSocketTimeoutMs(socketTimeoutMs);
  }
}
