/*
 * Wraps a JSON method-call API of an app server. Each public method builds a body of the form
 * {"method": name, "params": {...}} with a private builder and sends it through one shared
 * AppServerCommon instance, either with a user token or without one. It then checks required keys
 * with org.json and binds the reply to entity types through Jackson. The constructor gives that
 * transport a PII-masking log handler, and setBeforeRequest and setSocketTimeoutMs adjust it
 * later. The paged device list and the device user lookup can each send more than one request.
 */
package com.jaltatia.nbu.common.cloud.api.impl;

import com.fasterxml.jackson.core.type.TypeReference;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.jaltatia.nbu.common.cloud.api.AppServerApi;
import com.jaltatia.nbu.common.cloud.api.utils.ResponseParseUtil;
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
import com.jaltatia.nbu.common.cloud.entity.RepeaterFeatureInfo;
import com.jaltatia.nbu.common.cloud.entity.ServiceUrlInfo;
import com.jaltatia.nbu.common.cloud.entity.SubscribeMsgType;
import com.jaltatia.nbu.common.cloud.entity.UnbindDeviceListResult;
import com.jaltatia.nbu.common.cloud.entity.UserNumberLimitInfo;
import com.jaltatia.nbu.common.cloud.monitor.RegionUrlMonitor;
import com.jaltatia.nbu.common.cloud.monitor.impl.DefaultRegionUrlMonitor;
import com.jaltatia.nbu.common.exception.CloudException;
import com.jaltatia.nbu.common.exception.JSONException;
import com.jaltatia.nbu.common.exception.JSONParamMissException;
import com.jaltatia.nbu.common.exception.WeakPasswordException;
import com.jaltatia.nbu.common.global.PIIStrategyMap;
import com.jaltatia.nbu.common.httpclient.handler.HttpRequestHandler;
import com.jaltatia.nbu.common.httpclient.handler.PIILogHandler;
import com.jaltatia.nbu.common.httpclient.mgmt.HttpClientMgmt;
import com.jaltatia.nbu.common.pii.utils.PIIJacksonUtil;
import com.jaltatia.nbu.common.pii.utils.PIIStrategyUtil;
import com.jaltatia.nbu.common.utils.JSONUtil;
import com.jaltatia.nbu.common.utils.JacksonUtil;
import com.jaltatia.nbu.common.utils.PasswordUtil;

import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

import org.apache.commons.lang3.StringUtils;
import org.apache.http.HttpResponse;
import org.apache.http.concurrent.FutureCallback;
import org.apache.http.nio.reactor.IOReactorException;
import org.json.JSONArray;
import org.json.JSONObject;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Implements AppServerApi by delegating every network call to appServerCommon, so this class only
 * shapes request bodies and interprets the JSON replies.
 */
public class AppServerApiImpl extends AppServerBase implements AppServerApi {

  private static final Logger log = LoggerFactory.getLogger(AppServerApiImpl.class);

  /**
   * The sole transport, created in the constructor and never replaced. Its overloads without a
   * token serve calls made before or outside a user session, such as login, register, refreshToken
   * and getCloudAccountStatus. The overloads that take a token serve calls made on a signed-in
   * user's behalf.
   */
  private final AppServerCommon appServerCommon;

  /**
   * Every builder below puts the server method name under this key and the arguments under
   * REQUEST_PARAMS. buildGetDeviceListPayload is the one builder that can leave REQUEST_PARAMS
   * out.
   */
  private static final String REQUEST_METHOD = "method";
  private static final String REQUEST_PARAMS = "params";
  /**
   * Serves as both the page size sent to the server and the step the paging loop adds to "index".
   * Changing it changes how many requests getDeviceListByPage makes for a given totalNum.
   */
  private static final int DEVICE_LIST_PAGE_LIMIT = 20;
  private static final String TOTAL_NUMBER_BY_PAGE = "totalNum";

  private static final String ACCOUNT_PATH = "/api/v1/account";
  private static final String DT_PATH = "/dt";
  private static final String USER_LIST = "userList";
  /**
   * Holds the same key string as LOGIN_ACCOUNT_ID. This constant is read from user-list entries,
   * while the other is required in login replies.
   */
  private static final String ACCOUNT_ID = "accountId";

  private static final String REDIRECT_URL = "redirectUrl";

  private static final String DEVICE_LIST = "deviceList";

  private static final String FEATURE_INFO = "featureInfo";

  private static final String FEATURE_DATA = "data";
  private static final String FEATURE_INFO_GROUP_ID = "group_id";
  private static final String FEATURE_INFO_GROUP_KEY = "group_key";
  private static final String FEATURE_INFO_GROUP_NAME = "group_name";
  private static final String FEATURE_INFO_LOCATION = "location";
  private static final String FEATURE_INFO_MASTER_DEVICE_ID = "master_device_id";
  private static final String FEATURE_INFO_DEVICE_COLOR = "device_color";
  private static final String FEATURE_INFO_RE_LIST = "re_list";
  private static final String FEATURE_INFO_ROLE = "role";
  private static final String FEATURE_INFO_ROLE_MASTER = "master";

  private static final String LOGIN_TOKEN = "token";
  private static final String LOGIN_EMAIL = "email";
  private static final String LOGIN_ACCOUNT_ID = "accountId";

  /**
   * These keys must all be present in each feature "data" object. device_color and re_list are
   * left out because they are read with optString and optJSONArray and may be missing.
   */
  private final String[] decoFeatureParams = {FEATURE_INFO_GROUP_ID, FEATURE_INFO_GROUP_KEY,
      FEATURE_INFO_GROUP_NAME, FEATURE_INFO_LOCATION, FEATURE_INFO_MASTER_DEVICE_ID, FEATURE_INFO_ROLE};
  /**
   * Keys a login reply must carry before it is bound to LoginInfo; validateParams throws if any is
   * absent.
   */
  private final String[] loginParams = {LOGIN_TOKEN, LOGIN_EMAIL, LOGIN_ACCOUNT_ID};

  private static final String FIELD_FW_LIST = "fwList";

  /**
   * Used directly only by the projectHostname overload of getDeviceUserInfo to turn a URL into an
   * internal one. The same instance is also handed to AppServerCommon.
   */
  private final RegionUrlMonitor regionUrlMonitor;

  /**
   * Builds the transport and installs the masking log handler at construction time, so the handler
   * is in place before any method of this class can send a request.
   */
  public AppServerApiImpl(HttpClientMgmt httpClientMgmt, RegionUrlMonitor regionUrlMonitor) {
    this.regionUrlMonitor = regionUrlMonitor;
    appServerCommon = new AppServerCommon(httpClientMgmt, regionUrlMonitor);
    // The strategy check runs inside the lambda on every log call, not once here. A PII strategy
    // initialised after construction therefore still switches masking to V1_STRATEGY_MAP.
    PIILogHandler piiLogHandler = pii -> PIIJacksonUtil.maskPIIStr(pii.toString(),
        PIIStrategyUtil.isInitialized() ? PIIStrategyMap.V1_STRATEGY_MAP : PIIStrategyMap.DEFAULT_STRATEGY_MAP);
    appServerCommon.setPIILogHandler(piiLogHandler);
  }

  public AppServerApiImpl(HttpClientMgmt httpClientMgmt) {
    // Delegates with a DefaultRegionUrlMonitor, so the internal URL mapping comes from that
    // default.
    this(httpClientMgmt, new DefaultRegionUrlMonitor());
  }

  /**
   * 获取设备列表并自动过滤无效设备
   */
  @Override
  public List<Device> getDeviceList(String url, String token, String deviceType, boolean handleRole)
      throws CloudException, JSONException, IOException {
    // Sends one request. When deviceType is null the body has no params, so the list is not
    // filtered by type. parseDeviceListResult then drops invalid entries and, when handleRole is
    // true, devices that are not admin.
    JSONObject req = buildGetDeviceListPayload(deviceType);
    JSONObject result = appServerCommon.sendToAppServer(url, token, req);
    return parseDeviceListResult(result, handleRole);
  }

  /**
   * 分页获取设备列表并自动过滤无效设备
   */
  @Override
  public List<Device> getDeviceListByPage(String url, String token,
      List<String> deviceTypes, boolean handleRole) throws CloudException, JSONException, IOException {
    // The first request, at index 0, also returns totalNum, and the loop uses it to decide how
    // many more pages to fetch. For example, totalNum 45 gives requests at index 0, 20 and 40,
    // three in all. A totalNum of 20 or less gives only the first request.
    JSONObject req = new JSONObject();
    int index = 0;
    req.put(REQUEST_METHOD, "getDeviceListByPage");
    JSONObject params = new JSONObject();
    // A null deviceTypes leaves the filter key out entirely instead of sending an empty list.
    if (null != deviceTypes) {
      params.put("deviceTypeList", deviceTypes);
    }
    params.put("limit", DEVICE_LIST_PAGE_LIMIT);
    params.put("index", index);
    req.put(REQUEST_PARAMS, params);
    JSONObject result = appServerCommon.sendToAppServer(url, token, req);
    // Only the first reply must carry totalNum. Later pages are read for deviceList alone, so the
    // count is fixed by the first response.
    if (!result.has(TOTAL_NUMBER_BY_PAGE)) {
      throw new JSONParamMissException(result, TOTAL_NUMBER_BY_PAGE);
    }
    int totalNum = result.getInt(TOTAL_NUMBER_BY_PAGE);
    // Copied into a new ArrayList so that later pages can be appended with addAll.
    List<Device> deviceList = new ArrayList<>(parseDeviceListResult(result, handleRole));
    // params is the same object already stored in req, so overwriting "index" in place moves each
    // request to the next page. Entries dropped by parseDeviceListResult are still counted in the
    // server's totalNum, so the result can hold fewer than totalNum devices.
    for (index = DEVICE_LIST_PAGE_LIMIT; index < totalNum; index += DEVICE_LIST_PAGE_LIMIT) {
      params.put("index", index);
      req.put(REQUEST_PARAMS, params);
      result = appServerCommon.sendToAppServer(url, token, req);
      deviceList.addAll(parseDeviceListResult(result, handleRole));
    }
    return deviceList;
  }

  /**
   * 将返回的设备列表中无效或者非管理员设备过滤
   */
  private List<Device> parseDeviceListResult(JSONObject result, boolean handleRole)
      throws JSONParamMissException {
    // A reply without deviceList fails the whole parse, while a single entry missing a required
    // key is only logged and skipped. An empty array yields an empty list.
    appServerCommon.checkResultIsNull(result);
    if (!result.has(DEVICE_LIST)) {
      throw new JSONParamMissException(result, DEVICE_LIST);
    }
    JSONArray deviceArray = result.getJSONArray(DEVICE_LIST);
    List<Device> deviceList = new ArrayList<>();
    for (int deviceIndex = 0; deviceIndex < deviceArray.length(); deviceIndex++) {
      JSONObject device = deviceArray.getJSONObject(deviceIndex);
      try {
        JSONUtil.validateParams(device, devValidateParams);
      } catch (JSONParamMissException e) {
        // 当结果缺失某必要参数，忽略
        log.warn("{}", e.toString());
        continue;
      }
      // convertToDevice gets null here, whereas getDeviceInfo passes false for the same argument.
      Device devModel = convertToDevice(device, null);
      // With handleRole false every valid device is kept. With true, only devices whose isAdmin()
      // returns true are kept.
      if (!handleRole || devModel.isAdmin()) {
        deviceList.add(devModel);
      }
    }
    return deviceList;
  }

  /**
   * 获取指定设备信息
   */
  @Override
  public Device getDeviceInfo(String url, String token, String deviceId)
      throws CloudException, JSONException, IOException {
    JSONObject req = buildGetDeviceInfoPayload(deviceId);
    JSONObject result = appServerCommon.sendToAppServer(url, token, req);
    appServerCommon.checkResultIsNull(result);
    // The third argument exempts "isSameRegion" from the required check on the keys of
    // devValidateParams. convertToDevice is given false here, while the list path passes null.
    JSONUtil.validateParams(result, devValidateParams, new String[]{DEVICE_PARAM_SAME_REGION});
    Device deviceInfo = convertToDevice(result, false);
    // The single-device lookup sets the region flag to 1 unconditionally. Devices from the list
    // methods keep whatever convertToDevice produced.
    deviceInfo.setRegionFlag(1);
    return deviceInfo;
  }

  @Override
  public Map<String, DecoFeatureInfo> getDeviceFeatureInfoForDeco(String url, String token, String email,
      JSONArray deviceIdList) throws CloudException, JSONException, IOException {
    // The credential travels as "cloudUserName" inside params, filled from the email argument. The
    // reply's featureInfo maps each device id to an object whose "data" holds the fields.
    JSONObject req = buildGetDeviceFeatureInfoPayload(email, deviceIdList);
    JSONObject result = appServerCommon.sendToAppServer(url, token, req);
    appServerCommon.checkResultIsNull(result);
    if (!result.has(FEATURE_INFO)) {
      throw new JSONParamMissException(result, FEATURE_INFO);
    }
    // Keyed by the same device ids as featureInfo. A skipped device is simply absent from the map,
    // and a HashMap keeps no order.
    Map<String, DecoFeatureInfo> deviceFeatureInfos = new HashMap<>();
    JSONObject responseData = result.getJSONObject(FEATURE_INFO);
    JSONObject info;
    for (String deviceId : responseData.keySet()) {
      info = responseData.getJSONObject(deviceId);
      // A missing "data" is skipped quietly at debug level. By contrast, a "data" object lacking
      // any decoFeatureParams key makes validateParams throw and aborts the whole call, including
      // devices already parsed.
      if (!info.has(FEATURE_DATA)) {
        // 数据异常，忽略
        log.debug("Device feature info has no 'data' ({})", info.toString());
        continue;
      }
      info = info.getJSONObject(FEATURE_DATA);
      JSONUtil.validateParams(info, decoFeatureParams);
      String groupId = info.getString(FEATURE_INFO_GROUP_ID);
      String groupKey = info.getString(FEATURE_INFO_GROUP_KEY);
      String groupName = info.getString(FEATURE_INFO_GROUP_NAME);
      String location = info.getString(FEATURE_INFO_LOCATION);
      String masterDeviceId = info.getString(FEATURE_INFO_MASTER_DEVICE_ID);
      String deviceColor = info.optString(FEATURE_INFO_DEVICE_COLOR, null);
      // role becomes 1 only for the exact string "master". Any other value, including "Master",
      // gives 0.
      int role =
          info.getString(FEATURE_INFO_ROLE).equals(FEATURE_INFO_ROLE_MASTER) ? 1 : 0;
      JSONArray reList = info.optJSONArray(FEATURE_INFO_RE_LIST);
      // groupName使用base64编码，需待解码
      try {
        // Runs after the other fields are read, and a decode failure skips only this device. For
        // example, a group_name of "SG9tZQ==" becomes "Home". Input that is not valid Base64
        // raises IllegalArgumentException and lands in the catch.
        groupName = new String(Base64.getDecoder().decode(groupName), "utf-8");
      } catch (UnsupportedEncodingException | IllegalArgumentException e) {
        // 数据异常，忽略
        log.error("Base64 decode fail and skip it. ({})", info.toString());
        continue;
      }
      List<RepeaterFeatureInfo> repeaterList = new ArrayList<>();
      // optJSONArray returns null both when re_list is missing and when it is not an array, and
      // either case leaves repeaterList empty. A null from convertToList also keeps it empty.
      if (null != reList) {
        List<RepeaterFeatureInfo> parsedRepeaters = JacksonUtil
            .convertToList(reList.toString(), RepeaterFeatureInfo.class);
        if (null != parsedRepeaters) {
          // Each repeater is changed in place. Hyphens are removed from its MAC, so
          // "AA-BB-CC-DD-EE-FF" becomes "AABBCCDDEEFF", and a null MAC stays null.
          repeaterList = parsedRepeaters.stream().map(item -> {
            String mac = item.getMac();
            item.setMac(mac != null ? mac.replaceAll("-", "") : null);
            return item;
          }).collect(Collectors.toList());
        }
      }
      DecoFeatureInfo decoFeatureInfo = new DecoFeatureInfo(groupId, groupKey, groupName, location,
          masterDeviceId, deviceColor, role, repeaterList);
      deviceFeatureInfos.put(deviceId, decoFeatureInfo);
    }
    return deviceFeatureInfos;
  }

  /**
   * 透传接口发送
   */
  @Override
  public JSONObject passthrough(String url, String token, String deviceId, JSONObject requestData, int soTimeoutMs)
      throws CloudException, JSONException, IOException {
    // soTimeoutMs goes to the timeout-taking overload for this request only. The reply is handed
    // to ResponseParseUtil.getPassthroughRes, and its return value is passed back unchanged.
    JSONObject req = buildPassthroughPayload(deviceId, requestData);
    JSONObject result = appServerCommon.sendToAppServer(url, token, req, soTimeoutMs);
    return ResponseParseUtil.getPassthroughRes(result);
  }

  @Override
  public LoginInfo login(String url, String username, String password)
      throws CloudException, JSONException, IOException {
    // No user token is sent; the credentials travel in params. validateParams must find token,
    // email and accountId before the reply is bound to LoginInfo through a JSON string round trip.
    JSONObject req = buildLoginPayload(username, password);
    JSONObject result = appServerCommon.sendToAppServer(url, req);
    appServerCommon.checkResultIsNull(result);
    JSONUtil.validateParams(result, loginParams);
    return JacksonUtil.convertTo(JacksonUtil.parseToStr(result), LoginInfo.class);
  }

  @Override
  public LoginInfoV1 loginV1(String url, LoginV1Req req)
      throws JSONException, IOException, CloudException {
    JSONObject request = buildLoginPayload(req);
    // ACCOUNT_PATH is appended, so url must be the base address without that path. Unlike login,
    // no required-key check runs, and missing fields are left to Jackson binding.
    JSONObject result = appServerCommon.sendToAppServer(url + ACCOUNT_PATH, request);
    appServerCommon.checkResultIsNull(result);
    return JacksonUtil.convertTo(JacksonUtil.parseToStr(result), LoginInfoV1.class);
  }

  @Override
  public List<String> getDeviceUserInfo(String url, String deviceToken, String deviceId, String serviceId)
      throws CloudException, JSONException, IOException {
    // Authenticates with the device token carried inside params rather than a user token, which is
    // why the token-less overload is used.
    JSONObject req = buildGetDeviceUserInfoPayload(deviceToken, deviceId, serviceId);
    JSONObject res = appServerCommon.sendToAppServer(url, req);
    appServerCommon.checkResultIsNull(res);
    // A reply without userList must carry redirectUrl, and the same request is then resent once to
    // that address with "/dt" appended. For example, a redirectUrl R leads to a second request to
    // R + "/dt". If that reply also lacks userList, JSONParamMissException is thrown, so at most
    // one redirect is followed.
    if (!res.has(USER_LIST)) {
      if (!res.has(REDIRECT_URL)) {
        throw new JSONParamMissException(res, REDIRECT_URL);
      }
      // no user list here, resend the request to the returned redirect address
      String realServerUrl = res.getString(REDIRECT_URL);
      res = appServerCommon.sendToAppServer(realServerUrl.concat(DT_PATH), req);
      if (!res.has(USER_LIST)) {
        throw new JSONParamMissException(res, USER_LIST);
      }
    }
    JSONArray userList = res.getJSONArray(USER_LIST);
    List<String> accountIds = new ArrayList<>();
    for (Object obj : userList) {
      JSONObject jsonObj = (JSONObject) obj;
      // optString returns "" for a missing accountId, so such entries are logged and dropped
      // instead of failing the call. Duplicate ids are kept in the order the server sent them.
      String accountId = jsonObj.optString(ACCOUNT_ID);
      if ("".equals(accountId)) {
        log.warn("{} is missing {}. Skip it.", jsonObj.toString(), ACCOUNT_ID);
        continue;
      }
      accountIds.add(accountId);
    }
    return accountIds;
  }

  /**
   * 通过项目主机名转换为内部地址后获取设备用户列表
   *
   * @return 用户列表
   */
  @Override
  public List<String> getDeviceUserInfo(String url, String deviceToken, String deviceId, String serviceId,
      String projectHostname) throws CloudException, JSONException, IOException {
    // "/dt" is added before the monitor maps the URL, and the returned internal URL is used
    // unchanged by the four-argument overload. A redirect inside that call still targets the
    // redirect address plus "/dt".
    url = regionUrlMonitor.getInternalUrl(url.concat(DT_PATH), projectHostname);
    return getDeviceUserInfo(url, deviceToken, deviceId, serviceId);
  }

  @Override
  public List<FwInfo> getIntlFwList(String url, String token, FwQueryParams params)
      throws CloudException, JSONException, IOException {
    // The request params come from FwQueryParams serialised by Jackson. A reply without fwList
    // throws, while an empty fwList gives an empty list.
    JSONObject request = buildGetIntlFwList(params);
    JSONObject result = appServerCommon.sendToAppServer(url, token, request);
    appServerCommon.checkResultIsNull(result);
    if (!result.has(FIELD_FW_LIST)) {
      throw new JSONParamMissException(result, FIELD_FW_LIST);
    }
    JSONArray array = result.getJSONArray(FIELD_FW_LIST);
    return JacksonUtil.convertToList(array.toString(), FwInfo.class);
  }

  @Override
  public void unbindDeviceWithFeatureInfo(String url, String token, String deviceId, String cloudUserName)
      throws JSONException, CloudException, IOException {
    JSONObject request = buildUnbindDeviceWithFeatureInfo(deviceId, cloudUserName);
    // The reply body is discarded. The method returns normally whenever sendToAppServer returns
    // without throwing.
    appServerCommon.sendToAppServer(url, token, request);
  }

  @Override
  public void passthroughAsync(String url, String token, String deviceId, JSONObject requestData, int soTimeoutMs,
                               FutureCallback<HttpResponse> callback) throws IOReactorException {
    // Returns once the request is handed to the async sender, and no reply parsing happens here.
    // The callback receives the raw HttpResponse and must do its own decoding.
    JSONObject req = buildPassthroughPayload(deviceId, requestData);
    appServerCommon.sendToAppServerAsync(url, token, req, soTimeoutMs, callback);
  }

  @Override
  public void resendRegEmail(String url, String email, String locale)
      throws CloudException, JSONException, IOException {
    // Sent without a token. A blank locale is omitted by the builder.
    JSONObject req = buildResendRegEmailPayload(email, locale);
    appServerCommon.sendToAppServer(url, req);
  }

  @Override
  public void logout(String url, String token, String cloudUserName)
      throws CloudException, JSONException, IOException {
    JSONObject req = buildLogoutPayload(cloudUserName);
    // The reply is discarded, so success means only that sendToAppServer returned without
    // throwing.
    appServerCommon.sendToAppServer(url, token, req);
  }

  @Override
  public void getResetPasswordEmail(String url, String email, String locale)
      throws CloudException, JSONException, IOException {
    JSONObject req = buildGetResetPasswordEmailPayload(email, locale);
    // Sent without a token, like resendRegEmail, and the reply is discarded.
    appServerCommon.sendToAppServer(url, req);
  }

  @Override
  public UnbindDeviceListResult unbindDeviceListWithFeatureInfo(String url, String token,
      String cloudUserName, List<String> deviceIdList)
      throws JSONException, CloudException, IOException {
    // Null or empty input returns UnbindDeviceListResult.empty() without any network call.
    if (deviceIdList == null || deviceIdList.isEmpty()) {
      log.debug("empty deviceIdList");
      return UnbindDeviceListResult.empty();
    }
    JSONObject request = buildUnbindDeviceListWithFeatureInfo(cloudUserName, deviceIdList);
    JSONObject result = appServerCommon.sendToAppServer(url, token, request);
    appServerCommon.checkResultIsNull(result);
    // Bound from result.toString() rather than JacksonUtil.parseToStr. Both hand Jackson a JSON
    // string.
    return JacksonUtil.convertTo(result.toString(), UnbindDeviceListResult.class);
  }

  @Override
  public List<SubscribeMsgType> getSubscribeMsgType(String url, String token, String appType, String deviceToken)
      throws JSONException, CloudException, IOException {
    // The reply must hold subscribeMsgType as an array of strings, which is first converted to a
    // Java list of strings.
    JSONObject request = buildGetSubscribeMsgTypePayload(appType, deviceToken);
    JSONObject result = appServerCommon.sendToAppServer(url, token, request);
    List<String> subscribeMsgTypeStrList = JacksonUtil
        .convertToList(result.getJSONArray("subscribeMsgType").toString(), String.class);
    return subscribeMsgTypeStrList.stream()
        .map(subscribeMsgTypeStr -> {
          // Each entry is split at ':' and the first two pieces become the SubscribeMsgType
          // arguments. For example, "alarm:on" gives ("alarm", "on"), and any pieces after the
          // second are ignored.
          String[] subscribeMsgTypeArray = subscribeMsgTypeStr.split(":");
          return new SubscribeMsgType(subscribeMsgTypeArray[0], subscribeMsgTypeArray[1]);
        })
        .collect(Collectors.toList());
  }

  @Override
  public void register(String url, String email, String nickname,
      String cloudPassword, String countryCode, String productLine,
      Map<String, Boolean> topicSubscription, String locale) throws JSONException, CloudException, IOException, WeakPasswordException {
    // PasswordUtil rejects a weak password locally with WeakPasswordException before anything is
    // sent. The builder adds every field with putOpt, so null arguments are simply left out.
    if (PasswordUtil.isWeakPassword(cloudPassword)) {
      throw new WeakPasswordException();
    }
    JSONObject request = buildRegisterPayload(email, nickname, cloudPassword, countryCode, productLine,
        topicSubscription, locale);
    appServerCommon.sendToAppServer(url, request);
  }

  @Override
  public void modifyCloudPassword(String url, String token, String cloudUserName,
      String oldCloudPassword, String newCloudPassword, String locale)
      throws JSONException, CloudException, IOException, WeakPasswordException {
    // Only the new password goes through the weak-password check. The old one is sent as given for
    // the server to verify.
    if (PasswordUtil.isWeakPassword(newCloudPassword)) {
      throw new WeakPasswordException();
    }
    JSONObject request = buildModifyCloudPasswordPayload(cloudUserName, oldCloudPassword, newCloudPassword,
        locale);
    appServerCommon.sendToAppServer(url, token, request);
  }

  @Override
  public RefreshTokenResp refreshToken(String url, String refreshToken, String appType, String terminalUUID)
      throws JSONException, CloudException, IOException {
    // Sent without an access token, since the refresh token in params is the credential. The reply
    // is bound to RefreshTokenResp with no required-key check.
    JSONObject request = buildRefreshTokenPayload(refreshToken, appType, terminalUUID);
    JSONObject result = appServerCommon.sendToAppServer(url, request);
    return JacksonUtil.convertTo(JacksonUtil.parseToStr(result), RefreshTokenResp.class);
  }

  /**
   * 获取账号信息
   */
  @Override
  public AccountInfoV2 getAccountInfoV2(String url, String token, String cloudUserName)
      throws JSONException, CloudException, IOException {
    // The reply is bound as a whole to AccountInfoV2, with no required-key check before binding.
    JSONObject request = buildGetAccountInfoPayload(cloudUserName);
    JSONObject result = appServerCommon.sendToAppServer(url, token, request);
    return JacksonUtil.convertTo(JacksonUtil.parseToStr(result), AccountInfoV2.class);
  }

  /**
   * 更新账号信息
   */
  @Override
  public void updateAccountInfo(String url, String token, String cloudUserName, String nickname,
      String countryCode)
      throws JSONException, CloudException, IOException {
    // The builder sends a null nickname or countryCode as an absent key, so the request carries
    // only the fields supplied.
    JSONObject request = buildUpdateAccountInfoReq(cloudUserName, nickname, countryCode);
    appServerCommon.sendToAppServer(url, token, request);
  }

  /**
   * 获取产品线级别订阅状态
   */
  @Override
  public Map<String, Boolean> getTopicSubscription(String url, String token, String email, String productLine)
      throws JSONException, CloudException, IOException {
    JSONObject request = buildGetTopicSubscriptionPayload(email, productLine);
    JSONObject result = appServerCommon.sendToAppServer(url, token, request);
    // org.json's get throws its own unchecked JSONException when topicSubscription is missing.
    Object subscription = result.get("topicSubscription");
    ObjectMapper objectMapper = new ObjectMapper();
    // The value is re-serialised and read with a TypeReference so that the generic Map<String,
    // Boolean> type survives erasure. A new ObjectMapper is created on every call.
    return objectMapper.readValue(JacksonUtil.parseToStr(subscription), new TypeReference<Map<String, Boolean>>() {});
  }

  /**
   * 更新同一产品线下的Topic订阅状态
   */
  @Override
  public void updateTopicSubscription(String url, String token, String email, String productLine,
      Map<String, Boolean> topicSubscription)
      throws JSONException, CloudException, IOException {
    JSONObject request = buildUpdateTopicSubscriptionPayload(email, productLine, topicSubscription);
    // The whole map is sent under topicSubscription, and the reply is discarded.
    appServerCommon.sendToAppServer(url, token, request);
  }

  /**
   * 获取应用服务地址
   */
  @Override
  public ServiceUrlInfo getAppServiceUrl(String url, String token, List<String> serviceIds)
      throws JSONException, CloudException, IOException {
    JSONObject request = buildGetAppServiceUrlPayload(serviceIds);
    JSONObject result = appServerCommon.sendToAppServer(url, token, request);
    return JacksonUtil.convertTo(JacksonUtil.parseToStr(result), ServiceUrlInfo.class);
  }

  private JSONObject buildGetAppServiceUrlPayload(List<String> serviceIds) {
    // org.json turns the serviceIds list into a JSON array.
    return new JSONObject().put(REQUEST_METHOD, "getAppServiceUrl")
        .put(REQUEST_PARAMS, new JSONObject().put("serviceIds", serviceIds));
  }

  @Override
  public List<LaunchDeviceShareRespInfo> launchTapoDeviceShare(final String url, final String token,
      final List<LaunchDeviceShareDetailInfo> launchShareDetailList)
      throws JSONException, CloudException, IOException {
    // Null or empty input returns Collections.emptyList() without a request. That list is
    // immutable, so callers must not add to it.
    if (launchShareDetailList == null || launchShareDetailList.isEmpty()) {
      log.debug("empty launchShareDetailList");
      return Collections.emptyList();
    }
    final JSONObject request = buildLaunchDeviceSharePayload(launchShareDetailList);
    final JSONObject result = appServerCommon.sendToAppServer(url, token, request);
    appServerCommon.checkResultIsNull(result);
    // The reply must contain launchList; getJSONArray throws if it is missing.
    return JacksonUtil.convertToList(
        result.getJSONArray("launchList").toString(),
        LaunchDeviceShareRespInfo.class);
  }

  @Override
  public List<HandleDeviceShareDetailRespInfo> handleTapoDeviceShare(final String url, final String token,
      final List<HandleDeviceShareDetailInfo> handleShareDetailList)
      throws JSONException, CloudException, IOException {
    // Same early return as launchTapoDeviceShare: no request is sent, and an immutable empty list
    // is returned.
    if (handleShareDetailList == null || handleShareDetailList.isEmpty()) {
      log.debug("empty handleShareDetailList");
      return Collections.emptyList();
    }
    final JSONObject request = buildHandleDeviceSharePayload(handleShareDetailList);
    final JSONObject result = appServerCommon.sendToAppServer(url, token, request);
    appServerCommon.checkResultIsNull(result);
    // The reply must contain handleList.
    return JacksonUtil.convertToList(
        result.getJSONArray("handleList").toString(),
        HandleDeviceShareDetailRespInfo.class);
  }

  /**
   * 分页获取TAPO设备共享列表
   *
   * @param url              AppServer Url
   * @param token            用户token
   * @param deviceTypeList   设备类型列表
   * @param shareRole        共享角色
   * @param shareStatus      共享状态
   * @param index            分页索引
   * @param limit            分页大小
   * @param needExpiredInfo  是否需要过期信息
   * @param needCheckBlackList 是否需要检查黑名单
   * @return 共享列表信息
   * @throws JSONException JSON解析异常
   * @throws CloudException 云接口异常
   * @throws IOException IO异常
   */
  @Override
  public GetDeviceShareListByPageResp getTapoDeviceShareListByPage(String url, String token, List<String> deviceTypeList,
      String shareRole, String shareStatus, Integer index, Integer limit, Boolean needExpiredInfo,
      Boolean needCheckBlackList) throws JSONException, CloudException, IOException {
    // Fetches exactly one page. index and limit are passed through, so any further pages are left
    // to the caller, unlike getDeviceListByPage.
    JSONObject request = buildGetDeviceSharePayload(deviceTypeList, shareRole, shareStatus, index, limit, needExpiredInfo, needCheckBlackList);
    JSONObject result = appServerCommon.sendToAppServer(url, token, request);
    appServerCommon.checkResultIsNull(result);
    return JacksonUtil.convertTo(result.toString(),
        GetDeviceShareListByPageResp.class);
  }

  @Override
  public GetDeviceUserInfoResp getDeviceUserInfo(String url, String userToken, String deviceId) throws JSONException, CloudException, IOException {
    // This overload authenticates with the user's token and sends only deviceId, unlike the
    // device-token variant above. It returns the whole reply bound to GetDeviceUserInfoResp.
    JSONObject request = buildGetDeviceUserInfoByDeviceIdPayload(deviceId);
    JSONObject result = appServerCommon.sendToAppServer(url, userToken, request);
    appServerCommon.checkResultIsNull(result);
    return JacksonUtil.convertTo(result.toString(),
        GetDeviceUserInfoResp.class);
  }

  /**
   * 获取设备拥有者信息
   *
   * @param url        AppServer Url
   * @param userToken  用户token
   * @param deviceId   设备ID
   * @return 设备拥有者信息
   * @throws JSONException JSON解析异常
   * @throws CloudException 云接口异常
   * @throws IOException IO异常
   */
  @Override
  public GetDeviceOwnerInfoResp getDeviceOwnerInfo(String url, String userToken, String deviceId) throws JSONException,
      CloudException, IOException {
    JSONObject request = buildGetDeviceOwnerInfoByDeviceIdPayload(deviceId);
    // The whole reply is bound to GetDeviceOwnerInfoResp once checkResultIsNull has passed.
    JSONObject result = appServerCommon.sendToAppServer(url, userToken, request);
    appServerCommon.checkResultIsNull(result);
    return JacksonUtil.convertTo(result.toString(),
        GetDeviceOwnerInfoResp.class);
  }

  /**
   * 移除设备用户
   *
   * @param url                AppServer Url
   * @param token              用户token
   * @param deviceId           设备ID
   * @param ownerAccount       拥有者账户
   * @param userAccount        用户账户
   * @throws JSONException JSON解析异常
   * @throws CloudException 云接口异常
   * @throws IOException IO异常
   */
  @Override
  public void removeDeviceUser(String url, String token, String deviceId, String ownerAccount, String userAccount)
      throws JSONException, CloudException, IOException {
    JSONObject request = buildRemoveDeviceUserPayload(deviceId, ownerAccount, userAccount);
    // The reply is discarded.
    appServerCommon.sendToAppServer(url, token, request);
  }

  /**
   * 批量移除设备用户（支持多个用户）
   *
   * @param url                AppServer Url
   * @param token              用户token
   * @param deviceId           设备ID
   * @param ownerAccount       拥有者账户
   * @param userAccountList    用户账户列表
   * @throws JSONException JSON解析异常
   * @throws CloudException 云接口异常
   * @throws IOException IO异常
   */
  @Override
  public void removeDeviceUsers(String url, String token, String deviceId, String ownerAccount,
      List<String> userAccountList) throws JSONException, CloudException, IOException {
    // A null or empty list is only logged at debug level and the method returns normally. The
    // caller cannot tell from the outcome whether a request was sent.
    if (userAccountList != null && !userAccountList.isEmpty()) {
      JSONObject request = buildRemoveDeviceUsersPayload(deviceId, ownerAccount, userAccountList);
      appServerCommon.sendToAppServer(url, token, request);
    } else {
      log.debug("empty userAccountList");
    }
  }

  /**
   * 放弃设备用户角色
   *
   * @param url                AppServer Url
   * @param token              用户token
   * @param deviceIdList       设备ID列表
   * @param userAccount        用户账户
   * @throws JSONException JSON解析异常
   * @throws CloudException 云接口异常
   * @throws IOException IO异常
   */
  @Override
  public void abandonDeviceUserRole(String url, String token, List<String> deviceIdList, String userAccount)
      throws JSONException, CloudException, IOException {
    // Same silent early return as removeDeviceUsers when there are no device ids.
    if (deviceIdList == null || deviceIdList.isEmpty()) {
      log.debug("empty deviceIdList");
      return;
    }
    JSONObject request = buildAbandonDeviceUserRolePayload(deviceIdList, userAccount);
    appServerCommon.sendToAppServer(url, token, request);
  }

  /**
   * 批量获取设备用户数量限制
   */
  @Override
  public List<UserNumberLimitInfo> batchGetDeviceUserNumberLimit(final String url, final String token,
      final List<String> deviceTypeList) throws JSONException, CloudException, IOException {
    // Empty input returns an immutable empty list. Otherwise the reply must carry
    // userNumberLimitList.
    if (deviceTypeList == null || deviceTypeList.isEmpty()) {
      log.debug("empty deviceTypeList");
      return Collections.emptyList();
    }
    final JSONObject request = buildBatchGetDeviceUserNumberLimitPayload(deviceTypeList);
    final JSONObject result = appServerCommon.sendToAppServer(url, token, request);
    appServerCommon.checkResultIsNull(result);
    return JacksonUtil.convertToList(
        result.getJSONArray("userNumberLimitList").toString(),
        UserNumberLimitInfo.class);
  }

  @Override
  public CloudAccountStatus getCloudAccountStatus(String url, String cloudUserName)
      throws JSONException, CloudException, IOException {
    // A token-less lookup keyed only by user name. The reply is bound to CloudAccountStatus after
    // the null check.
    JSONObject req = buildGetCloudAccountStatusPayload(cloudUserName);
    JSONObject result = appServerCommon.sendToAppServer(url, req);
    appServerCommon.checkResultIsNull(result);
    return JacksonUtil.convertTo(JacksonUtil.parseToStr(result), CloudAccountStatus.class);
  }

  private JSONObject buildUpdateTopicSubscriptionPayload(String email, String productLine,
      Map<String, Boolean> topicSubscription) {
    JSONObject payload = new JSONObject().put(REQUEST_METHOD, "updateTopicSubscription");
    JSONObject params = new JSONObject();
    // put with a null value makes org.json drop the key, so a null email or productLine is absent
    // from the body.
    params.put("email", email)
        .put("productLine", productLine)
        .put("topicSubscription", topicSubscription);
    return payload.put(REQUEST_PARAMS, params);
  }

  private JSONObject buildGetTopicSubscriptionPayload(String email, String productLine) {
    JSONObject payload = new JSONObject().put(REQUEST_METHOD, "getTopicSubscription");
    JSONObject params = new JSONObject();
    params.put("email", email)
          .put("productLine", productLine);
    return payload.put(REQUEST_PARAMS, params);
  }

  private JSONObject buildUpdateAccountInfoReq(String cloudUserName, String nickname,
      String countryCode) {
    JSONObject payload = new JSONObject().put(REQUEST_METHOD, "updateAccountInfo");
    JSONObject params = new JSONObject();
    // cloudUserName is set with put, while putOpt skips a null nickname or countryCode.
    params.put("cloudUserName", cloudUserName)
        .putOpt("nickname", nickname)
        .putOpt("countryCode", countryCode);
    return payload.put(REQUEST_PARAMS, params);
  }

  private JSONObject buildGetAccountInfoPayload(String cloudUserName) {
    JSONObject payload = new JSONObject().put(REQUEST_METHOD, "getAccountInfo");
    JSONObject params = new JSONObject();
    params.put("cloudUserName", cloudUserName);
    return payload.put(REQUEST_PARAMS, params);
  }

  /**
   * 构造注册请求Body
   */
  private JSONObject buildRegisterPayload(String email, String nickname, String cloudPassword,
      String countryCode, String productLine, Map<String, Boolean> topicSubscription, String locale) {
    JSONObject payload = new JSONObject().put(REQUEST_METHOD, "register");
    JSONObject params = new JSONObject();
    // Every field uses putOpt, so any null argument, even cloudPassword, is left out of the body.
    params.putOpt("email", email)
        .putOpt("nickname", nickname)
        .putOpt("cloudPassword", cloudPassword)
        .putOpt("countryCode", countryCode)
        .putOpt("productLine", productLine)
        .putOpt("topicSubscription", topicSubscription)
        .putOpt("locale", locale);
    return payload.put(REQUEST_PARAMS, params);
  }

  private JSONObject buildModifyCloudPasswordPayload(String cloudUserName, String oldCloudPassword, String newCloudPassword,
      String locale) {
    JSONObject payload = new JSONObject().put(REQUEST_METHOD, "modifyCloudPassword");
    JSONObject params = new JSONObject();
    // The names and both passwords use put, and only locale is optional through putOpt.
    params.put("cloudUserName", cloudUserName)
        .put("oldCloudPassword", oldCloudPassword)
        .put("newCloudPassword", newCloudPassword)
        .putOpt("locale", locale);
    return payload.put(REQUEST_PARAMS, params);
  }

  private JSONObject buildRefreshTokenPayload(String refreshToken, String appType, String terminalUUID) {
    JSONObject payload = new JSONObject().put(REQUEST_METHOD, "refreshToken");
    JSONObject params = new JSONObject();
    // Each put with a null value leaves that key out of params.
    params.put("refreshToken", refreshToken);
    params.put("appType", appType);
    params.put("terminalUUID", terminalUUID);
    return payload.put(REQUEST_PARAMS, params);
  }

  /**
   * 构造获取消息类型的Body
   *
   * @return 请求对象{@link JSONObject}
   */
  private JSONObject buildGetSubscribeMsgTypePayload(String appType, String deviceToken) {
    JSONObject requestObject = new JSONObject();
    JSONObject params = new JSONObject();
    params.put("appType", appType);
    params.put("deviceToken", deviceToken);
    requestObject.put(REQUEST_METHOD, "getSubscribeMsgType");
    requestObject.put(REQUEST_PARAMS, params);
    return requestObject;
  }

  /**
   * 构造批量移除设备包含设备特征信息的请求Body
   */
  private JSONObject buildUnbindDeviceListWithFeatureInfo(String cloudUserName,
      List<String> deviceIdList) {
    JSONObject requestObject = new JSONObject();
    JSONObject params = new JSONObject();
    // The list is sent as a JSON array in list order.
    params.put("deviceIdList", deviceIdList);
    params.put("cloudUserName", cloudUserName);
    requestObject.put(REQUEST_METHOD, "unbindDeviceListWithFeatureInfo");
    requestObject.put(REQUEST_PARAMS, params);
    return requestObject;
  }

  /**
   * 构造获取设备列表的Body
   *
   * @return 请求对象{@link JSONObject}
   */
  private JSONObject buildGetDeviceListPayload(String deviceType) {
    JSONObject requestObject = new JSONObject();
    requestObject.put(REQUEST_METHOD, "getDeviceList");
    // Without a deviceType the body carries only "method" and no params key.
    if (null != deviceType) {
      JSONObject params = new JSONObject();
      params.put("deviceType", deviceType);
      requestObject.put(REQUEST_PARAMS, params);
    }
    return requestObject;
  }

  /**
   * 构造获取指定设备信息的Body
   *
   * @param deviceId 设备id
   * @return 请求对象{@link JSONObject}
   */
  private JSONObject buildGetDeviceInfoPayload(String deviceId) {
    JSONObject requestObject = new JSONObject();
    JSONObject params = new JSONObject();
    params.put("deviceId", deviceId);
    requestObject.put(REQUEST_METHOD, "getDeviceInfo");
    requestObject.put(REQUEST_PARAMS, params);
    return requestObject;
  }

  /**
   * 构造获取设备扩展信息的Body
   *
   * @return 请求对象{@link JSONObject}
   */
  private JSONObject buildGetDeviceFeatureInfoPayload(String email, JSONArray deviceIdList) {
    JSONObject requestObject = new JSONObject();
    JSONObject params = new JSONObject();
    // deviceIdList is nested as given, and the email argument is sent under the key
    // "cloudUserName".
    params.put("deviceIdList", deviceIdList);
    params.put("cloudUserName", email);
    requestObject.put(REQUEST_METHOD, "getDeviceFeatureInfo");
    requestObject.put(REQUEST_PARAMS, params);
    return requestObject;
  }

  /**
   * 构造透传接口的Body
   *
   * @return 请求对象{@link JSONObject}
   */
  private JSONObject buildPassthroughPayload(String deviceId, JSONObject requestData) {
    JSONObject requestObject = new JSONObject();
    // params starts as a HashMap that org.json converts to a nested object. requestData is
    // embedded whole under "requestData".
    Map<String, Object> paramsMap = new HashMap<>();
    paramsMap.put("deviceId", deviceId);
    paramsMap.put("requestData", requestData);
    requestObject.put(REQUEST_METHOD, "passthrough");
    requestObject.put(REQUEST_PARAMS, paramsMap);
    return requestObject;
  }

  private JSONObject buildLoginPayload(String username, String password) {
    JSONObject requestObject = new JSONObject();
    Map<String, Object> paramsMap = new HashMap<>();
    paramsMap.put("cloudUserName", username);
    paramsMap.put("cloudPassword", password);
    // appType and terminalUUID are fixed literals, so every call of this builder presents the same
    // two values whoever the user is.
    paramsMap.put("appType", "nbu.cloud");
    paramsMap.put("terminalUUID", "tplinknbu");
    requestObject.put(REQUEST_METHOD, "login");
    requestObject.put(REQUEST_PARAMS, paramsMap);

    return requestObject;
  }

  private JSONObject buildLoginPayload(LoginV1Req req) {
    JSONObject requestObject = new JSONObject();
    // org.json builds params from LoginV1Req's public getters, so the key names follow the getter
    // names; for example, getFoo becomes "foo".
    JSONObject params = new JSONObject(req);
    requestObject.put(REQUEST_METHOD, "login");
    requestObject.put(REQUEST_PARAMS, params);

    return requestObject;
  }

  private JSONObject buildGetDeviceUserInfoPayload(String deviceToken, String deviceId,
      String serviceId) {
    JSONObject requestObject = new JSONObject();
    JSONObject params = new JSONObject();
    params.put("deviceToken", deviceToken);
    params.put("deviceId", deviceId);
    params.put("serviceId", serviceId);
    requestObject.put(REQUEST_METHOD, "getDeviceUserInfo");
    requestObject.put(REQUEST_PARAMS, params);
    return requestObject;
  }


  /**
   * 构造获取国际固件列表的请求Body
   */
  private JSONObject buildGetIntlFwList(FwQueryParams queryParams) {
    JSONObject requestObject = new JSONObject();
    // Passing through Jackson first means the key names follow Jackson's naming and any
    // annotations on FwQueryParams. The string is then parsed by org.json so it can be nested in
    // the body.
    JSONObject params = new JSONObject(JacksonUtil.parseToStr(queryParams));
    requestObject.put(REQUEST_METHOD, "getIntlFwList");
    requestObject.put(REQUEST_PARAMS, params);
    return requestObject;
  }

  /**
   * 构造移除设备包含设备特征信息的请求Body
   */
  private JSONObject buildUnbindDeviceWithFeatureInfo(String deviceId, String cloudUserName) {
    JSONObject requestObject = new JSONObject();
    JSONObject params = new JSONObject();
    params.put("deviceId", deviceId);
    params.put("cloudUserName", cloudUserName);
    requestObject.put(REQUEST_METHOD, "unbindDeviceWithFeatureInfo");
    requestObject.put(REQUEST_PARAMS, params);
    return requestObject;
  }


  /**
   * 构造重发验证邮件的请求Body
   */
  private JSONObject buildResendRegEmailPayload(String email, String locale) {
    JSONObject requestObject = new JSONObject();
    JSONObject params = new JSONObject();
    params.put("email", email);
    // isNotBlank leaves out a locale that is null, empty or whitespace only. putOpt, by contrast,
    // would still send "".
    if (StringUtils.isNotBlank(locale)) {
      params.put("locale", locale);
    }
    requestObject.put(REQUEST_METHOD, "resendRegEmail");
    requestObject.put(REQUEST_PARAMS, params);
    return requestObject;
  }

  /**
   * 构造登出请求Body
   */
  private JSONObject buildLogoutPayload(String cloudUserName) {
    JSONObject requestObject = new JSONObject();
    JSONObject params = new JSONObject();
    params.put("cloudUserName", cloudUserName);
    requestObject.put(REQUEST_METHOD, "logout");
    requestObject.put(REQUEST_PARAMS, params);
    return requestObject;
  }

  /**
   * 构造重置密码初始化请求Body
   */
  private JSONObject buildGetResetPasswordEmailPayload(String email, String locale) {
    JSONObject requestObject = new JSONObject();
    JSONObject params = new JSONObject();
    params.put("email", email);
    // The same blank-locale rule as buildResendRegEmailPayload applies here.
    if (StringUtils.isNotBlank(locale)) {
      params.put("locale", locale);
    }
    requestObject.put(REQUEST_METHOD, "getResetPasswordEmail");
    requestObject.put(REQUEST_PARAMS, params);
    return requestObject;
  }

  /**
   * 构造发起TAPO设备共享的请求Body
   *
   * @param launchShareDetailList 发起共享详细信息列表
   * @return 请求对象{@link JSONObject}
   */
  private JSONObject buildLaunchDeviceSharePayload(final List<LaunchDeviceShareDetailInfo> launchShareDetailList) {
    JSONObject requestObject = new JSONObject();
    JSONObject params = new JSONObject();
    // org.json wraps the list in an array and turns each element into an object through its
    // getters.
    params.put("shareList", launchShareDetailList);
    requestObject.put(REQUEST_METHOD, "launchDeviceShare");
    requestObject.put(REQUEST_PARAMS, params);
    return requestObject;
  }

  /**
   * 构造处理TAPO设备共享请求的Body
   *
   * @param handleShareDetailList 处理请求详细信息列表
   * @return 请求对象{@link JSONObject}
   */
  private JSONObject buildHandleDeviceSharePayload(final List<HandleDeviceShareDetailInfo> handleShareDetailList) {
    JSONObject requestObject = new JSONObject();
    JSONObject params = new JSONObject();
    // The handle list is wrapped the same way as in buildLaunchDeviceSharePayload, under the same
    // "shareList" key.
    params.put("shareList", handleShareDetailList);
    requestObject.put(REQUEST_METHOD, "handleDeviceShare");
    requestObject.put(REQUEST_PARAMS, params);
    return requestObject;
  }

  /**
   * 构造获取TAPO设备共享列表请求的Body
   *
   * @param shareRole 共享角色
   * @param index     查询起始下标
   * @param limit     查询条数长度
   * @return 获取设备共享列表请求的Body
   */
  private JSONObject buildGetDeviceSharePayload(List<String> deviceTypeList, final String shareRole,
      final String shareStatus, final Integer index, final Integer limit, final Boolean needExpiredInfo,
      final Boolean needCheckBlackList) {
    JSONObject requestObject = new JSONObject();
    JSONObject params = new JSONObject();
    // Optional filters are sent only when they are set. shareRole, index and limit are put as given;
    // org.json leaves a null one out.
    if (deviceTypeList != null && !deviceTypeList.isEmpty()) {
      params.put("deviceTypeList", deviceTypeList);
    }
    if (StringUtils.isNotBlank(shareStatus)) {
      params.put("shareStatus", shareStatus);
    }
    if (needExpiredInfo != null) {
      params.put("needExpiredInfo", needExpiredInfo);
    }
    if (needCheckBlackList != null) {
      params.put("needCheckBlackList", needCheckBlackList);
    }
    params.put("shareRole", shareRole);
    params.put("index", index);
    params.put("limit", limit);
    requestObject.put(REQUEST_METHOD, "getDeviceShareListByPage");
    requestObject.put(REQUEST_PARAMS, params);
    return requestObject;
  }

  /**
   * 构造获取设备用户信息的请求参数信息
   *
   * @param deviceId 设备id
   * @return 获取设备用户信息的Body
   */
  private JSONObject buildGetDeviceUserInfoByDeviceIdPayload(final String deviceId) {
    JSONObject requestObject = new JSONObject();
    JSONObject params = new JSONObject();
    params.put("deviceId", deviceId);
    // This sends the same server method as buildGetDeviceUserInfoPayload but carries only
    // deviceId, with no device token or service id.
    requestObject.put(REQUEST_METHOD, "getDeviceUserInfo");
    requestObject.put(REQUEST_PARAMS, params);
    return requestObject;
  }

  /**
   * 构造获取设备拥有者信息的请求参数信息
   *
   * @param deviceId 设备id
   * @return 获取设备拥有者信息的Body
   */
  private JSONObject buildGetDeviceOwnerInfoByDeviceIdPayload(final String deviceId) {
    JSONObject requestObject = new JSONObject();
    JSONObject params = new JSONObject();
    params.put("deviceId", deviceId);
    // Carries only deviceId; the caller's token identifies the user.
    requestObject.put(REQUEST_METHOD, "getDeviceOwnerInfo");
    requestObject.put(REQUEST_PARAMS, params);
    return requestObject;
  }

  /**
   * 构造根据用户账号移除设备用户的请求参数信息param
   *
   * @return 请求对象{@link JSONObject}
   */
  private JSONObject buildRemoveDeviceUserPayload(String deviceId, String ownerAccount, String userAccount) {
    JSONObject requestObject = new JSONObject();
    JSONObject params = new JSONObject();
    params.put("deviceId", deviceId);
    params.put("ownerAccount", ownerAccount);
    // Removes one user; removeDeviceUsers sends a list under "userAccountList" instead.
    params.put("userAccount", userAccount);
    requestObject.put(REQUEST_METHOD, "removeDeviceUser");
    requestObject.put(REQUEST_PARAMS, params);
    return requestObject;
  }

  /**
   * 构造根据用户账号批量移除设备用户的请求参数信息param
   *
   * @return 请求对象{@link JSONObject}
   */
  private JSONObject buildRemoveDeviceUsersPayload(String deviceId, String ownerAccount,
      List<String> userAccountList) {
    JSONObject requestObject = new JSONObject();
    JSONObject params = new JSONObject();
    params.put("deviceId", deviceId);
    params.put("ownerAccount", ownerAccount);
    // The accounts are sent as one JSON array, so all of them go in a single request.
    params.put("userAccountList", userAccountList);
    requestObject.put(REQUEST_METHOD, "removeDeviceUsers");
    requestObject.put(REQUEST_PARAMS, params);
    return requestObject;
  }

  /**
   * 构造根据用户账号批量放弃设备用户角色的请求参数信息param
   *
   * @return 请求对象{@link JSONObject}
   */
  private JSONObject buildAbandonDeviceUserRolePayload(List<String> deviceIdList,
      String userAccount) {
    JSONObject requestObject = new JSONObject();
    JSONObject params = new JSONObject();
    // All device ids go in one request paired with one userAccount.
    params.put("deviceIdList", deviceIdList);
    params.put("userAccount", userAccount);
    requestObject.put(REQUEST_METHOD, "abandonDeviceUserRole");
    requestObject.put(REQUEST_PARAMS, params);
    return requestObject;
  }

  /**
   * 构造批量获取设备用户数量限制的请求参数信息param
   *
   * @return 请求对象{@link JSONObject}
   */
  private JSONObject buildBatchGetDeviceUserNumberLimitPayload(List<String> deviceTypeList) {
    JSONObject requestObject = new JSONObject();
    JSONObject params = new JSONObject();
    // The device types are sent as an array in list order.
    params.put("deviceTypeList", deviceTypeList);
    requestObject.put(REQUEST_METHOD, "batchGetDeviceUserNumberLimit");
    requestObject.put(REQUEST_PARAMS, params);
    return requestObject;
  }

  /**
   * 构造获取账号状态的请求Body
   *
   * @return 请求对象{@link JSONObject}
   */
  private JSONObject buildGetCloudAccountStatusPayload(String cloudUserName) {
    JSONObject requestObject = new JSONObject();
    // Like the passthrough and login builders, this one fills params from a HashMap that org.json
    // converts to a nested object.
    Map<String, Object> paramsMap = new HashMap<>();
    paramsMap.put("cloudUserName", cloudUserName);
    requestObject.put(REQUEST_METHOD, "getCloudAccountStatus");
    requestObject.put(REQUEST_PARAMS, paramsMap);
    return requestObject;
  }

  @Override
  public void setBeforeRequest(HttpRequestHandler handler) {
    // Only forwards the handler, which is held by appServerCommon, the single transport every
    // method here uses.
    appServerCommon.setBeforeRequest(handler);
  }

  @Override
  public void setSocketTimeoutMs(int socketTimeoutMs) {
    // Forwards the default socket timeout. passthrough instead passes its own soTimeoutMs on each
    // request, and passthroughAsync passes it to the async send.
    appServerCommon.setSocketTimeoutMs(socketTimeoutMs);
  }
}
