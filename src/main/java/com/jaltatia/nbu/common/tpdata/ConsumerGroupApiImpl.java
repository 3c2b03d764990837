/*
 * Wraps a remote data service's HTTP endpoints for login, device and app catalogues, email topics,
 * service status, filter-task submission and result-file download. Each public method builds a URI
 * from the caller's base url and a fixed path, adds optional query parameters, and hands the
 * request to the shared ConsumerGroupCommon. ConsumerGroupCommon sends it with email and token
 * headers, checks the HTTP status and unwraps the JSON envelope into the requested type. A task id
 * returned by the commit methods is the value later passed to getFile. Timeouts set through
 * setTimeout apply to every later call, because they live in the shared ConsumerGroupCommon.
 */
package com.jaltatia.nbu.common.tpdata;

import com.jaltatia.nbu.common.exception.CloudException;
import com.jaltatia.nbu.common.global.CustomObjectMapper;
import com.jaltatia.nbu.common.httpclient.response.sync.impl.SimpleSyncResponseHandlerImpl;
import com.jaltatia.nbu.common.tpdata.constant.ConsumerGroupPath;
import com.jaltatia.nbu.common.tpdata.entity.CommitInfoReq;
import com.jaltatia.nbu.common.tpdata.entity.ListInfoResp;
import com.jaltatia.nbu.common.tpdata.entity.ListInfoRespV3;
import com.jaltatia.nbu.common.tpdata.entity.LoginReq;
import com.jaltatia.nbu.common.tpdata.entity.LoginResp;
import com.jaltatia.nbu.common.utils.JacksonUtil;

import java.io.IOException;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.net.URI;
import java.net.URISyntaxException;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.apache.commons.lang3.StringUtils;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.client.utils.URIBuilder;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import tools.jackson.core.type.TypeReference;
import tools.jackson.databind.JsonNode;
import tools.jackson.databind.ObjectMapper;
import tools.jackson.databind.node.ObjectNode;

public class ConsumerGroupApiImpl implements ConsumerGroupApi {

    private static final Logger log = LoggerFactory.getLogger(ConsumerGroupApiImpl.class);
    /**
     * With LABEL, this adds with_label=1 to the two v2 app queries (app types and app versions)
     * and to no other request.
     */
    public static final String LABEL_PARAMETER = "with_label";
    public static final String LABEL = "1";
    public static final String DEVICE_PLATFORM = "device_platform";
    public static final String DEVICE_CATEGORY = "device_category";
    public static final String DEVICE_MODEL = "device_model";
    private static final String APP_TYPE = "app_type";
    private static final String TASK_ID = "task_id";
    private static final String APP_PLATFORM = "app_platform";
    /**
     * Used only by getEmailTopics, to turn the untyped JSON result into a map of lists.
     */
    private final ObjectMapper objectMapper = new CustomObjectMapper();
    /**
     * Shared by all calls, so its timeout settings and HTTP client apply to every endpoint here.
     */
    private final ConsumerGroupCommon consumerGroupCommon;

    public ConsumerGroupApiImpl(ConsumerGroupCommon consumerGroupCommon) {
        this.consumerGroupCommon = consumerGroupCommon;
    }

    @Override
    public LoginResp login(String url, String email, String password)
        throws IOException, CloudException {
        try {
            // setPath replaces any path already in the base url, so only the scheme, host and port
            // of url are kept.
            URI uri = new URIBuilder(url).setPath(ConsumerGroupPath.LOGIN_URL)
                .build();
            HttpPost httpRequest = new HttpPost(uri);
            LoginReq req = new LoginReq(email, password);
            String loginPayload = JacksonUtil.parseToStr(req);
            // Login sends null email and token, and the JSON body is also the request text
            // reported in any CloudException.
            return consumerGroupCommon.sendRequest(httpRequest, null, null, loginPayload,
                LoginResp.class);
        } catch (URISyntaxException e) {
            errorInUri(e);
        }
        // errorInUri always throws, so a malformed base url surfaces as IllegalArgumentException,
        // and this null is never returned.
        return null;
    }

    @Override
    public ListInfoRespV3 getMICList(String url, String email, String token, String devicePlatform)
        throws IOException, CloudException {
        try {
            URIBuilder uriBuilder = new URIBuilder(url);
            uriBuilder.setPath(ConsumerGroupPath.DEVICE_CATEGORY);
            // A null or empty platform leaves the parameter out entirely, rather than sending an
            // empty value.
            if (StringUtils.isNotEmpty(devicePlatform)) {
                uriBuilder.addParameter(DEVICE_PLATFORM, devicePlatform);
            }
            HttpGet httpRequest = new HttpGet(uriBuilder.build());
            return consumerGroupCommon.sendRequest(httpRequest, email, token,
                ListInfoRespV3.class);
        } catch (URISyntaxException e) {
            errorInUri(e);
        }
        return null;
    }

    @Override
    public ListInfoRespV3 getDeviceModelList(String url, String email, String devicePlatform,
        String deviceCategory, String token) throws IOException, CloudException {
        try {
            URIBuilder uriBuilder = new URIBuilder(url);
            uriBuilder.setPath(ConsumerGroupPath.DEVICE_MODEL);
            if (StringUtils.isNotEmpty(devicePlatform)) {
                uriBuilder.addParameter(DEVICE_PLATFORM, devicePlatform);
            }
            // Category is added without an emptiness check, unlike the platform filter above.
            uriBuilder.addParameter(DEVICE_CATEGORY, deviceCategory);
            HttpGet httpRequest = new HttpGet(uriBuilder.build());
            return consumerGroupCommon.sendRequest(httpRequest, email, token,
                ListInfoRespV3.class);
        } catch (URISyntaxException e) {
            errorInUri(e);
        }
        return null;
    }

    @Override
    public ListInfoRespV3 getDeviceFirmwares(String url, String email, String devicePlatform,
        String deviceCategory, String deviceModel, String token)
        throws IOException, CloudException {
        try {
            URIBuilder uriBuilder = new URIBuilder(url);
            uriBuilder.setPath(ConsumerGroupPath.DEVICE_FIRMWARE);
            if (StringUtils.isNotEmpty(devicePlatform)) {
                uriBuilder.addParameter(DEVICE_PLATFORM, devicePlatform);
            }
            uriBuilder.addParameter(DEVICE_CATEGORY, deviceCategory);
            // Platform, category and model narrow the firmware list in that order, mirroring the
            // category and model lookups.
            uriBuilder.addParameter(DEVICE_MODEL, deviceModel);
            HttpGet httpRequest = new HttpGet(uriBuilder.build());
            return consumerGroupCommon.sendRequest(httpRequest, email, token,
                ListInfoRespV3.class);
        } catch (URISyntaxException e) {
            errorInUri(e);
        }
        return null;
    }

    @Override
    public ListInfoResp getAppTypes(String url, String email, String token)
        throws IOException, CloudException {
        try {
            URI uri = new URIBuilder(url).setPath(ConsumerGroupPath.APP_TYPE)
                .addParameter(LABEL_PARAMETER, LABEL)
                .build();
            HttpGet httpRequest = new HttpGet(uri);
            return consumerGroupCommon.sendRequest(httpRequest, email, token, ListInfoResp.class);
        } catch (URISyntaxException e) {
            errorInUri(e);
        }
        return null;
    }

    @Override
    public ListInfoResp getAppVersions(String url, String email, String appType, String token)
        throws IOException, CloudException {
        try {
            // This path has no trailing slash, unlike the other endpoints.
            URI uri = new URIBuilder(url).setPath(ConsumerGroupPath.APP_VERSION)
                .addParameter(LABEL_PARAMETER, LABEL)
                .addParameter(APP_TYPE, appType)
                .build();
            HttpGet httpRequest = new HttpGet(uri);
            return consumerGroupCommon.sendRequest(httpRequest, email, token, ListInfoResp.class);
        } catch (URISyntaxException e) {
            errorInUri(e);
        }
        return null;
    }

    @Override
    public List<String> getEmailTopic(String url, String email, String token, String topic)
        throws IOException, CloudException {
        // Wraps getEmailTopics with a one-element set, so it returns null when the service has no
        // entry for the topic.
        Map<String, List<String>> resultMap = getEmailTopics(url, email, token,
            Collections.singleton(topic));
        return resultMap.get(topic);
    }

    @Override
    public Map<String, List<String>> getEmailTopics(String url, String email, String token,
        Set<String> topics) throws IOException, CloudException {
        Map<String, List<String>> result = new HashMap<>();
        try {
            URI uri = new URIBuilder(url).setPath(ConsumerGroupPath.EMAIL_TOPIC)
                .build();
            HttpGet httpRequest = new HttpGet(uri);
            // The JsonNode is only the result part of the envelope, because sendRequest has
            // already checked the error code.
            JsonNode response = consumerGroupCommon
                .sendRequest(httpRequest, email, token, JsonNode.class);
            // Re-reading the node's text with a TypeReference turns the result into a map from
            // topic to list of strings.
            Map<String, List<String>> responseMap = objectMapper.readValue(response.toString(),
                new TypeReference<Map<String, List<String>>>() {
                });
            // Every requested topic gets a key, even if missing from the reply, and unrequested
            // topics are dropped. For example, reply {a:[x], b:[y]} with topics {a, c} gives
            // {a:[x], c:null}.
            for (String topic : topics) {
                result.put(topic, responseMap.get(topic));
            }
        } catch (URISyntaxException e) {
            errorInUri(e);
        }
        return result;
    }

    @Override
    public ListInfoRespV3 getKASAServicePaymentStatus(String url, String email, String token)
        throws IOException, CloudException {
        return sendAcquireServiceStatusRequest(url, ConsumerGroupPath.KASA_PAYMENT_SERVICE_STATUS, email, token);
    }

    @Override
    public ListInfoRespV3 getTAPOCareServicePaymentStatus(String url, String email, String token)
        throws IOException, CloudException {
        return sendAcquireServiceStatusRequest(url, ConsumerGroupPath.TAPO_PAYMENT_SERVICE_STATUS, email, token);
    }

    @Override
    public ListInfoRespV3 getHomeShieldServicePaymentStatus(String url, String email, String token)
        throws IOException, CloudException {
        return sendAcquireServiceStatusRequest(url, ConsumerGroupPath.HOME_SHIELD_PAYMENT_SERVICE_STATUS, email, token);
    }

    /**
     * Plain GET shared by the three payment-status getters and getAppPlatform; they differ only in
     * path and send no query parameters.
     */
    private ListInfoRespV3 sendAcquireServiceStatusRequest(String url, String path, String email,
        String token) throws IOException, CloudException {
        try {
            URI uri = new URIBuilder(url).setPath(path)
                .build();
            HttpGet httpRequest = new HttpGet(uri);
            return consumerGroupCommon.sendRequest(httpRequest, email, token,
                ListInfoRespV3.class);
        } catch (URISyntaxException e) {
            errorInUri(e);
            // Unlike the other methods, this returns inside the catch, though errorInUri throws
            // before reaching it.
            return null;
        }
    }

    @Override
    public Integer commitUserFilterInfoWithDevice(String url, String email,
        CommitInfoReq commitInfoReq, String token) throws IOException, CloudException {
        return commitInfo(url, email, commitInfoReq, token, ConsumerGroupPath.COMMIT_URL);
    }

    @Override
    public Integer commitUserFilterInfo(String url, String email, CommitInfoReq commitInfoReq, String token)
            throws IOException, CloudException {
        return commitInfo(url, email, commitInfoReq, token, ConsumerGroupPath.COMMIT_ACCOUNT_URL);
    }


    /**
     * Shared POST for both commit variants; the request is serialised to JSON and becomes the
     * body.
     */
    private Integer commitInfo(String url, String email, CommitInfoReq commitInfoReq, String token,
        String path) throws IOException, CloudException {
        try {
            URI uri = new URIBuilder(url).setPath(path)
                .build();
            HttpPost httpRequest = new HttpPost(uri);
            ObjectNode result = consumerGroupCommon.sendRequest(httpRequest, email, token,
                JacksonUtil.parseToStr(commitInfoReq), ObjectNode.class);
            // The task_id of the result object is the id that getFile later takes to fetch the
            // output.
            return result.get(TASK_ID).asInt();
        } catch (URISyntaxException e) {
            errorInUri(e);
        }
        return null;
    }

    @Override
    public String getFile(String url, String email, int taskId, String token)
        throws IOException, CloudException {
        try {
            URI uri = new URIBuilder(url).setPath(ConsumerGroupPath.FILE_URL)
                .addParameter(TASK_ID, String.valueOf(taskId))
                .build();
            HttpGet httpRequest = new HttpGet(uri);
            // Raw handler instead of sendRequest, because the result file body is returned as-is
            // and not parsed as a JSON envelope.
            SimpleSyncResponseHandlerImpl simpleSyncResponseHandler = new SimpleSyncResponseHandlerImpl();
            consumerGroupCommon.request(httpRequest, email, token, simpleSyncResponseHandler);
            String response = simpleSyncResponseHandler.getContent();
            // Only the HTTP status is checked here, with a null request text because a GET has no
            // body. Any non-200 reply becomes a CloudException.
            ConsumerGroupCommon.checkHttpStatus(simpleSyncResponseHandler.getStatusCode(), null,
                response);
            return response;
        } catch (URISyntaxException e) {
            errorInUri(e);
        }
        return null;
    }

    @Override
    public void setTimeout(int connectTimeOutMs, int poolTimeOutMs, int httpTimeOutMs) {
        // Delegates, so the new timeouts affect every request sent through the shared
        // ConsumerGroupCommon from now on.
        consumerGroupCommon.setTimeout(connectTimeOutMs, poolTimeOutMs, httpTimeOutMs);
    }

    @Override
    public ListInfoRespV3 getAppPlatform(String url, String email, String token)
        throws IOException, CloudException {
        return sendAcquireServiceStatusRequest(url, ConsumerGroupPath.APP_PLATFORM, email, token);
    }

    @Override
    public ListInfoRespV3 getAppOsAndAppVersion(String url, String email, String token, String appPlatform)
        throws IOException, CloudException {
        try {
            // app_platform is added unconditionally, so the caller chooses which platform's OS and
            // version list is returned.
            URI uri = new URIBuilder(url).setPath(ConsumerGroupPath.APP_OS_AND_APP_VERSION)
                .addParameter(APP_PLATFORM, appPlatform)
                .build();
            HttpGet httpRequest = new HttpGet(uri);
            return consumerGroupCommon.sendRequest(httpRequest, email, token, ListInfoRespV3.class);
        } catch (URISyntaxException e) {
            errorInUri(e);
        }
        return null;
    }

    /**
     * 优先通过单参数 setter 赋值，失败时退回字段反射。
     */
    private static void trySet(Object target, String setterName, String fieldName, Object value) {
        if (target == null) {
            return;
        }
        try {
            for (Method m : target.getClass().getMethods()) {
                if (m.getName().equals(setterName) && m.getParameterCount() == 1) {
                    m.invoke(target, value);
                    return;
                }
            }
        } catch (Exception ignore) {
        }
        try {
            Field f = target.getClass().getDeclaredField(fieldName);
            f.setAccessible(true);
            f.set(target, value);
        } catch (Exception ignore) {
        }
    }

    /**
     * Logs the cause, then always throws an unchecked exception, so callers never continue after a
     * bad URI.
     */
    private void errorInUri(URISyntaxException e) {
        log.error("error in construct uri", e);
        throw new IllegalArgumentException("error in construct uri");
    }

}
