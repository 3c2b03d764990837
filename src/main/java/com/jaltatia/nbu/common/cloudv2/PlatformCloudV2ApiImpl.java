/*
 * Sends signed POST requests to a platform cloud v2 service, either as raw strings answered
 * through the caller's handler or callback, or as typed payloads whose JSON reply is unwrapped
 * into a result object. The typed methods serialize the params to JSON, append the method name to
 * the path and then hand off to the raw methods. The raw methods attach the UTF-8 body, apply any
 * timeouts, sign using the path and body, and pass the request through the before-request handler
 * to the sync or async client. A non-200 status or a non-zero errorCode in the reply becomes a
 * CloudException. Settings made through setTimeout and setBeforeRequest are stored on the instance
 * and apply only to requests made afterwards.
 */
package com.jaltatia.nbu.common.cloudv2;

import tools.jackson.databind.JavaType;
import tools.jackson.databind.ObjectMapper;
import com.jaltatia.nbu.common.cloudv2.entity.PlatformCloudRequestPayload;
import com.jaltatia.nbu.common.cloudv2.entity.PlatformCloudResponsePayload;
import com.jaltatia.nbu.common.cloudv2.security.AuthenticateManage;
import com.jaltatia.nbu.common.cloudv2.security.AuthenticateManageImpl;
import com.jaltatia.nbu.common.cloudv2.security.AuthenticatedRequest;
import com.jaltatia.nbu.common.cloudv2.security.PlatformCloudKeyConfig;
import com.jaltatia.nbu.common.exception.CloudException;
import com.jaltatia.nbu.common.global.CustomObjectMapper;
import com.jaltatia.nbu.common.global.PIIStrategyMap;
import com.jaltatia.nbu.common.httpclient.handler.HttpRequestHandler;
import com.jaltatia.nbu.common.httpclient.handler.PIILogHandler;
import com.jaltatia.nbu.common.httpclient.mgmt.HttpClientMgmt;
import com.jaltatia.nbu.common.httpclient.request.async.AsyncHttpClient;
import com.jaltatia.nbu.common.httpclient.request.sync.SyncHttpClient;
import com.jaltatia.nbu.common.httpclient.response.sync.SyncResponseHandler;
import com.jaltatia.nbu.common.httpclient.response.sync.impl.SimpleSyncResponseHandlerImpl;
import com.jaltatia.nbu.common.pii.utils.PIIJacksonUtil;
import com.jaltatia.nbu.common.pii.utils.PIIStrategyUtil;
import com.jaltatia.nbu.common.utils.JacksonUtil;
import com.jaltatia.nbu.common.utils.ReflectUtil;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.URI;
import java.net.URISyntaxException;
import java.util.stream.Collectors;

import org.apache.commons.codec.Charsets;
import org.apache.http.HttpResponse;
import org.apache.http.client.config.RequestConfig;
import org.apache.http.client.methods.HttpEntityEnclosingRequestBase;
import org.apache.http.client.methods.HttpUriRequest;
import org.apache.http.client.utils.URIBuilder;
import org.apache.http.concurrent.FutureCallback;
import org.apache.http.entity.StringEntity;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class PlatformCloudV2ApiImpl implements PlatformCloudV2Api {

    private static final Logger log = LoggerFactory.getLogger(PlatformCloudV2ApiImpl.class);
    /**
     * A single static mapper is shared by every instance; analyzeResponse uses it to build the
     * generic response type and to parse replies.
     */
    private static ObjectMapper objectMapper = new CustomObjectMapper();
    private HttpClientMgmt httpClientMgmt;
    private AuthenticateManage authenticateManage;
    /**
     * Stays null until setTimeout is called, and while it is null setRequestConfig leaves each
     * request's own config untouched.
     */
    private RequestConfig.Builder requestConfigBuilder;

    /**
     * Builds the PII-masked string of request params that goes into logs and exceptions. When the
     * PII strategy utility is initialized it delegates to PIIJacksonUtil.parseToStr. Otherwise it
     * serializes with plain Jackson and masks the result with the default v2 internal strategy
     * map.
     */
    private final PIILogHandler defaultLogHandler = pii -> {
        if (PIIStrategyUtil.isInitialized()) {
            return PIIJacksonUtil.parseToStr(pii);
        } else {
            return PIIJacksonUtil.maskPIIStr(parseToStr(pii), PIIStrategyMap.DEFAULT_V2_INTERNAL_STRATEGY_MAP);
        }
    };

    /**
     * Identity handler: both hooks return their input unchanged until setBeforeRequest installs
     * another handler.
     */
    private HttpRequestHandler defaultRequestHandler = new HttpRequestHandler() {

        @Override
        public HttpUriRequest protocol(HttpUriRequest request) {
            return request;
        }

        @Override
        public String url(String oldUrl) {
            return oldUrl;
        }
    };

    /*==============================================================================================*
     *                                          constructor                                         *
     *==============================================================================================*/

    public PlatformCloudV2ApiImpl(HttpClientMgmt httpClientMgmt, AuthenticateManage authenticateManage) {
        this.httpClientMgmt = httpClientMgmt;
        this.authenticateManage = authenticateManage;
    }

    public PlatformCloudV2ApiImpl(HttpClientMgmt httpClientMgmt, PlatformCloudKeyConfig keyConfig) {
        this(httpClientMgmt, new AuthenticateManageImpl(keyConfig));
    }

    /*==============================================================================================*
     *                                          public api                                          *
     *==============================================================================================*/

    /**
     * make async request use http
     *
     * @param request  http request
     * @param payload  original payload
     * @param callback callback including response body
     * @throws IOException
     */
    @Override
    public void requestAsync(HttpEntityEnclosingRequestBase request,
                             String payload,
                             FutureCallback<HttpResponse> callback) throws IOException {
        // The entity is set before constructBasicInfo, so the payload given to the signer is
        // exactly the body sent. The signed path is read here, before protocol() runs on the
        // request.
        logRequest(request, true);
        request.setEntity(new StringEntity(payload, Charsets.UTF_8));
        setRequestConfig(request);
        AuthenticatedRequest basicRequestInfo = constructBasicInfo(request, payload);
        authenticateManage.configRequest(request, basicRequestInfo);
        AsyncHttpClient async = httpClientMgmt.async();
        // The callback receives the raw HttpResponse, and no status check happens on this path.
        async.execute(defaultRequestHandler.protocol(request), callback);
    }

    /**
     * make synchronous request use http
     *
     * @param request httpuriRequest with full url
     * @throws IOException
     */
    @Override
    public void request(HttpEntityEnclosingRequestBase request,
                        String payload,
                        SyncResponseHandler handler) throws IOException {
        // Same sequence as the async variant, but it blocks in the sync client while the handler
        // collects the response.
        logRequest(request, false);
        request.setEntity(new StringEntity(payload, Charsets.UTF_8));
        setRequestConfig(request);
        AuthenticatedRequest basicRequestInfo = constructBasicInfo(request, payload);
        authenticateManage.configRequest(request, basicRequestInfo);

        SyncHttpClient sync = httpClientMgmt.sync();
        sync.execute(defaultRequestHandler.protocol(request), handler);
    }

    /**
     * make async request use http
     *
     * @param request  http request
     * @param payload  wrap original payload
     * @param callback callback including pojo
     * @throws IOException
     */
    @Override
    public <T> void requestAsync(HttpEntityEnclosingRequestBase request,
                                 PlatformCloudRequestPayload payload,
                                 DeserializeCallback<T> callback) throws IOException {
        // The params are serialized once, and that same string is both sent and signed; the log
        // string is built separately through the PII handler.
        String strPayload = parseToStr(payload.getParams());
        try {
            // 把方法名追加到请求路径后
            URI uri = constructWithMethod(request.getURI(), payload.getMethod());
            // This mutates the caller's request object, so the method name appears in the URI seen
            // by the signer and the client.
            request.setURI(uri);
            // The result type comes at runtime from the callback's generic type.
            requestAsync(request, strPayload, new WrapFutureCallback<>(callback,
                    defaultLogHandler.logPII(payload.getParams())));
        } catch (URISyntaxException e) {
            // errorInUri always throws, so a bad URI reaches the caller as an
            // IllegalArgumentException.
            errorInUri(e);
        }
    }

    /**
     * make synchronous request use http
     *
     * @param request httpuriRequest with full url
     * @throws IOException
     */
    @Override
    public <T> T request(HttpEntityEnclosingRequestBase request,
                         PlatformCloudRequestPayload payload,
                         Class<T> cl) throws IOException, CloudException {
        // Steps: rewrite the URI, send synchronously, log a failure, reject a non-200 status, then
        // parse the body and check the error code.
        try {
            // 把方法名追加到请求路径后
            URI uri = constructWithMethod(request.getURI(), payload.getMethod());
            request.setURI(uri);
            // construct request
            String strPayload = parseToStr(payload.getParams());
            SimpleSyncResponseHandlerImpl simpleSyncResponseHandler = new SimpleSyncResponseHandlerImpl();
            request(request, strPayload, simpleSyncResponseHandler);
            String reqLogStr = defaultLogHandler.logPII(payload.getParams());
            // check cloud http status code
            logFail(simpleSyncResponseHandler, reqLogStr);
            // logFail runs first so the headers and body of a failed reply are logged before the
            // CloudException drops them.
            checkHttpStatus(simpleSyncResponseHandler.getStatusCode(), reqLogStr);
            String content = simpleSyncResponseHandler.getContent();
            return analyzeResponse(reqLogStr, content, cl);
        } catch (URISyntaxException e) {
            errorInUri(e);
            // errorInUri always throws, so this return only satisfies the compiler.
            return null;
        }
    }

    /**
     * Logs only when the status is not 200; any 200 reply, even one carrying a non-zero errorCode,
     * is logged here by nothing.
     */
    private void logFail(SimpleSyncResponseHandlerImpl syncResponseHandler, String reqLogStr) {
        if (syncResponseHandler.getStatusCode() != 200) {
            log.warn("Error in response, statusCode = {}, response headers = {}, response body = {}, reqLogStr={}",
                    syncResponseHandler.getStatusCode(), syncResponseHandler.getHeaders(), syncResponseHandler.getContent(), reqLogStr);
        }
    }

    /*==============================================================================================*
     *                                          set up                                              *
     *==============================================================================================*/

    /**
     * handle request before it is sent
     *
     * @param requestHandler
     */
    @Override
    public void setBeforeRequest(final HttpRequestHandler requestHandler) {
        // The new handler is used both for URL rewriting in constructWithMethod and for protocol()
        // before execution, on every later request.
        this.defaultRequestHandler = requestHandler;
    }

    /**
     * set default request timeout
     *
     * @param poolTimeoutMs
     * @param connectTimeoutMs
     * @param httpTimeoutMs
     */
    @Override
    public void setTimeout(int connectTimeoutMs, int poolTimeoutMs, int httpTimeoutMs) {
        // Each call starts a fresh builder, so earlier timeouts are dropped. A zero or negative
        // value leaves that timeout unset, for example setTimeout(1000, 0, 5000) sets a connect
        // timeout of 1000 and a socket timeout of 5000 but no pool timeout. Note the parameter
        // order: connect, then pool, then socket.
        requestConfigBuilder = RequestConfig.custom();
        if (httpTimeoutMs > 0) {
            requestConfigBuilder.setSocketTimeout(httpTimeoutMs);
        }
        if (connectTimeoutMs > 0) {
            requestConfigBuilder.setConnectTimeout(connectTimeoutMs);
        }
        if (poolTimeoutMs > 0) {
            requestConfigBuilder.setConnectionRequestTimeout(poolTimeoutMs);
        }
    }

    private void setRequestConfig(HttpEntityEnclosingRequestBase request) {
        if (requestConfigBuilder != null) {
            // A new RequestConfig is built for every request and replaces any config already set
            // on it.
            request.setConfig(requestConfigBuilder.build());
        }
    }

    /*==============================================================================================*
     *                                          internal methods                                    *
     *==============================================================================================*/

    private void logRequest(HttpEntityEnclosingRequestBase request, boolean async) {
        log.debug("platform cloud v2 request : path({}), async({})", request.getURI().toString(), async);
    }

    private String parseToStr(Object payload) {
        return JacksonUtil.parseToStr(payload);
    }

    /**
     * The signing info holds only the URI path without the query string, plus the body string.
     */
    private AuthenticatedRequest constructBasicInfo(HttpEntityEnclosingRequestBase request, String payload) {
        return AuthenticatedRequest.builder()
                //待签名内容中的path为实际从destination截取出来的path
                .path(request.getURI().getPath())
                .payload(payload)
                .build();
    }

    /**
     * Parses the reply as PlatformCloudResponsePayload of cl and returns its result. For example,
     * a reply with errorCode 0 yields the result field, while errorCode 5 throws a CloudException
     * that records HTTP 200, the log string, 5 and msg.
     */
    private static <T> T analyzeResponse(String reqLogStr, String response, Class<T> cl) throws IOException, CloudException {
        log.debug("get response : {}", response);
        JavaType javaType = objectMapper.getTypeFactory().constructParametricType(PlatformCloudResponsePayload.class,
                cl);
        PlatformCloudResponsePayload<T> value = objectMapper.readValue(response, javaType);
        Integer errorCode = value.getErrorCode();
        if (errorCode != 0) {
            throw new CloudException(200, reqLogStr, errorCode, value.getMsg());
        }
        return value.getResult();
    }

    /**
     * Any status other than 200, including other 2xx codes, throws a CloudException that carries
     * the status and the masked request string.
     */
    private static void checkHttpStatus(int statusCode, String reqLogStr) throws CloudException {
        if (statusCode != 200) {
            throw new CloudException(statusCode, reqLogStr);
        }
    }

    /**
     * The method name is concatenated to the existing path with no separator added, while the
     * query is kept. For example, path /api/v2/ and method device.list give /api/v2/device.list.
     * The result then goes through the handler's url() hook and is parsed again.
     */
    private URI constructWithMethod(URI uri, String method) throws URISyntaxException {
        String requestUri = new URIBuilder(uri.toString())
                .setPath(uri.getPath() + method)
                .build()
                .toString();

        return new URIBuilder(defaultRequestHandler.url(requestUri)).build();
    }


    /**
     * Logs the cause, then converts the checked exception into an unchecked one.
     */
    private void errorInUri(URISyntaxException e) {
        log.error("error in construct uri", e);
        throw new IllegalArgumentException("error in construct uri");
    }

    /**
     * Adapts the async client's raw-response callback into a typed DeserializeCallback. It is an
     * inner class, so it reaches the instance's logger context and the static response helpers.
     */
    class WrapFutureCallback<T> implements FutureCallback<HttpResponse> {

        private DeserializeCallback<T> callback;
        private String reqLogStr;

        WrapFutureCallback(DeserializeCallback<T> callback, String reqLogStr) {
            this.callback = callback;
            this.reqLogStr = reqLogStr;
        }

        @Override
        public void completed(HttpResponse result) {
            log.debug("async request completed : {}", reqLogStr);
            try {
                // A non-200 status throws here and is routed to callback.failed by the catch
                // below.
                checkHttpStatus(result.getStatusLine().getStatusCode(), reqLogStr);
                InputStream inputStream = result.getEntity().getContent();
                // Decoded as UTF-8, the charset requests are sent in.
                BufferedReader br = new BufferedReader(new InputStreamReader(inputStream, Charsets.UTF_8));
                // Lines are rejoined with newline characters, which leaves JSON parsing
                // unaffected.
                String data = br.lines().collect(Collectors.joining("\n"));
                // The target class is taken from the callback's generic type argument through
                // ReflectUtil.
                callback.completed(analyzeResponse(reqLogStr, data, ReflectUtil.getGenericType(callback)));
            } catch (Exception e) {
                // Every error here, whether status, I/O, parsing or a non-zero errorCode, reaches
                // the caller only through failed, never as a thrown exception.
                callback.failed(e);
            }
        }

        @Override
        public void failed(Exception ex) {
            callback.failed(ex);
        }

        @Override
        public void cancelled() {
            callback.cancelled();
        }
    }
}
