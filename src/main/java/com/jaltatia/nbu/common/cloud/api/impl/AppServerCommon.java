/*
 * Sends JSON POST requests to a server, either waiting for the reply or handing it to a callback.
 * Every send path first maps the URL through regionUrlMonitor, then through an HttpRequestHandler,
 * which is the per-call one or the shared default when null. It then builds a POST with the JSON
 * body, an optional token query parameter and a socket timeout, and lets the handler replace the
 * built request. The sync path captures status and body in ResponseHandler and parses them with
 * ResponseParseUtil; the async paths report to a callback. The default handler, timeout and PII
 * log masking are mutable fields that apply to all later calls on the instance.
 */
package com.jaltatia.nbu.common.cloud.api.impl;

import com.jaltatia.nbu.common.cloud.api.utils.ResponseParseUtil;
import com.jaltatia.nbu.common.cloud.entity.AppServerAsyncResponseHandler;
import com.jaltatia.nbu.common.cloud.entity.AppServerCommonCallback;
import com.jaltatia.nbu.common.cloud.monitor.RegionUrlMonitor;
import com.jaltatia.nbu.common.exception.CloudException;
import com.jaltatia.nbu.common.exception.JSONException;
import com.jaltatia.nbu.common.exception.JSONParamMissException;
import com.jaltatia.nbu.common.global.PIIStrategyMap;
import com.jaltatia.nbu.common.httpclient.handler.HttpRequestHandler;
import com.jaltatia.nbu.common.httpclient.handler.PIILogHandler;
import com.jaltatia.nbu.common.httpclient.mgmt.HttpClientMgmt;
import com.jaltatia.nbu.common.httpclient.request.HttpRequestBuilder;
import com.jaltatia.nbu.common.httpclient.request.async.AsyncHttpClient;
import com.jaltatia.nbu.common.httpclient.request.sync.SyncHttpClient;
import com.jaltatia.nbu.common.httpclient.response.sync.impl.SimpleSyncResponseHandlerImpl;
import com.jaltatia.nbu.common.pii.utils.PIIJacksonUtil;
import com.jaltatia.nbu.common.utils.HttpResponseUtil;

import java.io.IOException;

import org.apache.http.HttpResponse;
import org.apache.http.HttpStatus;
import org.apache.http.client.methods.HttpUriRequest;
import org.apache.http.concurrent.FutureCallback;
import org.apache.http.nio.reactor.IOReactorException;
import org.json.JSONObject;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class AppServerCommon {
    
    private static final Logger log = LoggerFactory.getLogger(AppServerCommon.class);
    private static final String RESULT = "result";
    private final HttpClientMgmt httpClientMgmt;
    private final RegionUrlMonitor regionUrlMonitor;
    /**
     * Used by every overload that takes no timeout; it starts at
     * HttpRequestBuilder.DEFAULT_SOCKET_TIMEOUT_MS and setSocketTimeoutMs replaces it for later
     * calls.
     */
    private int defaultSocketTimeoutMs;
    /**
     * 记录日志的处理类.
     */
    private PIILogHandler defaultLogHandler = (obj) -> PIIJacksonUtil
            .maskPIIStr(obj.toString(), PIIStrategyMap.DEFAULT_STRATEGY_MAP);
    
    /**
     * Identity handler: it leaves both the URL and the built request unchanged, so with no handler
     * set or passed, requests go out exactly as built.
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
    
    public AppServerCommon(HttpClientMgmt httpClientMgmt, RegionUrlMonitor regionUrlMonitor) {
        this.httpClientMgmt = httpClientMgmt;
        this.regionUrlMonitor = regionUrlMonitor;
        this.defaultSocketTimeoutMs = HttpRequestBuilder.DEFAULT_SOCKET_TIMEOUT_MS;
    }
    
    /**
     * Replaces the fallback used by later calls whose beforeRequest argument is null; calls
     * already running keep the handler they resolved into a local variable.
     */
    public void setBeforeRequest(HttpRequestHandler handler) {
        this.defaultRequestHandler = handler;
    }
    
    public void setSocketTimeoutMs(int socketTimeoutMs) {
        this.defaultSocketTimeoutMs = socketTimeoutMs;
    }
    
    /**
     * 设置记录日志的处理类PIILogHandler.
     *
     * @param logHandler -
     */
    protected void setPIILogHandler(PIILogHandler logHandler) {
        this.defaultLogHandler = logHandler;
    }
    
    /**
     * Throws JSONParamMissException naming the "result" key only when res is null; any non-null
     * object passes, even an empty one.
     */
    public void checkResultIsNull(JSONObject res) throws JSONParamMissException {
        if (null == res) {
            throw new JSONParamMissException(res, RESULT);
        }
    }
    
    /**
     * Each sync overload fills in what it lacks (null token, the current defaultSocketTimeoutMs,
     * null handler) and ends in the five-argument version.
     */
    protected JSONObject sendToAppServer(String url, JSONObject reqJson) throws IOException, CloudException, JSONException {
        return this.sendToAppServer(url, null, reqJson, this.defaultSocketTimeoutMs);
    }
    
    protected JSONObject sendToAppServer(String url, JSONObject reqJson, HttpRequestHandler beforeRequest) throws IOException,
            CloudException, JSONException {
        return this.sendToAppServer(url, null, reqJson, this.defaultSocketTimeoutMs, beforeRequest);
    }
    
    protected JSONObject sendToAppServer(String url, String token, JSONObject reqJson) throws IOException, CloudException,
            JSONException {
        return this.sendToAppServer(url, token, reqJson, this.defaultSocketTimeoutMs);
    }
    
    protected JSONObject sendToAppServer(String url, String token, JSONObject reqJson, HttpRequestHandler beforeRequest) throws IOException,
            CloudException, JSONException {
        return this.sendToAppServer(url, token, reqJson, this.defaultSocketTimeoutMs, beforeRequest);
    }
    
    protected JSONObject sendToAppServer(String url, String token, JSONObject reqJson, int soTimeoutMs) throws IOException, CloudException,
            JSONException {
        return this.sendToAppServer(url, token, reqJson, soTimeoutMs, null);
    }
    
    /**
     * The order matters: the region monitor rewrites the URL before the handler's url() sees it,
     * and protocol() runs on the fully built request, so it may wrap or replace it.
     */
    protected JSONObject sendToAppServer(String url, String token,
            JSONObject reqJson, int soTimeoutMs, HttpRequestHandler beforeRequest)
            throws IOException, CloudException, JSONException {
        // A null per-call handler falls back to the instance default, which is the identity
        // handler unless setBeforeRequest changed it.
        if (beforeRequest == null) {
            beforeRequest = defaultRequestHandler;
        }
        url = regionUrlMonitor.getInternalUrl(url);
        url = beforeRequest.url(url);
        log.debug("url is {} | soTimeoutMs is {}", url, soTimeoutMs);
        // 同步请求
        SyncHttpClient httpClient = httpClientMgmt.sync();
        HttpRequestBuilder httpRequestBuilder;
        // A null token leaves the query string unchanged; a non-null token is added as a query
        // parameter. OAuthServerApiImpl passes none and sends its token in the JSON body only.
        if (null != token) {
            httpRequestBuilder = HttpRequestBuilder.create(url).addQueryParam("token", token);
        } else {
            httpRequestBuilder = HttpRequestBuilder.create(url);
        }
        HttpUriRequest request = httpRequestBuilder.post().socketTimeoutMs(soTimeoutMs).setRequestParamsJson(reqJson).build();
        request = beforeRequest.protocol(request);
        // A fresh handler per call holds only this exchange's status and content, which
        // getJsonResult reads after execute returns.
        ResponseHandler responseHandler = new ResponseHandler();
        try {
            httpClient.execute(request, responseHandler);
        } catch (IOException e) {
            // Only a connection timeout marks the URL unreachable, and the URL marked is the one
            // after both rewrites; any other IOException is rethrown without marking.
            if (HttpResponseUtil.isConnTimeout(e)) {
                regionUrlMonitor.addUnreachableUrl(url);
            }
            throw e;
        }
        return responseHandler.getJsonResult(reqJson);
    }
    
    /**
     * Adapts an AppServerAsyncResponseHandler to a FutureCallback, so each outcome ends in
     * handleResult or handleException.
     */
    protected void sendToAppServerAsync(String url, String token, JSONObject reqJson, int soTimeoutMs,
            AppServerAsyncResponseHandler responseHandler) throws IOReactorException {
        this.sendToAppServerAsync(url, token, reqJson, soTimeoutMs, new FutureCallback<HttpResponse>() {
            @Override
            public void completed(HttpResponse httpResponse) {
                int statusCode = HttpResponseUtil.getStatusCode(httpResponse);
                String content = HttpResponseUtil.getContent(httpResponse);
                JSONObject res = null;
                try {
                    // Passes null where the sync path passes the masked request JSON.
                    res = ResponseParseUtil.parseCloudRes(statusCode, content, null);
                    responseHandler.handleResult(res);
                } catch (CloudException | JSONException e) {
                    responseHandler.handleException(e);
                }
            }
            
            @Override
            public void failed(Exception e) {
                responseHandler.handleException(e);
            }
            
            @Override
            public void cancelled() {
                // A cancelled request has no response, so it is reported as a CloudException with
                // status 500 and a null second argument.
                CloudException e = new CloudException(HttpStatus.SC_INTERNAL_SERVER_ERROR, null);
                responseHandler.handleException(e);
            }
        }, null);
    }
    
    /**
     * Passes a null handler, which the next overload replaces with defaultRequestHandler.
     */
    protected void sendToAppServerAsync(String url, String token, JSONObject reqJson, int soTimeoutMs,
            FutureCallback<HttpResponse> callback) throws IOReactorException {
        this.sendToAppServerAsync(url, token, reqJson, soTimeoutMs, callback, null);
    }
    
    /**
     * Builds the request the same way as the sync path and returns once it is handed to the async
     * client; the outcome reaches only the callback, and this path does not report timeouts to
     * regionUrlMonitor.
     */
    protected void sendToAppServerAsync(String url, String token, JSONObject reqJson, int soTimeoutMs,
            FutureCallback<HttpResponse> callback, HttpRequestHandler beforeRequest) throws IOReactorException {
        if (beforeRequest == null) {
            beforeRequest = defaultRequestHandler;
        }
        url = regionUrlMonitor.getInternalUrl(url);
        url = beforeRequest.url(url);
        // 异步请求
        AsyncHttpClient httpClient = httpClientMgmt.async();
        HttpRequestBuilder httpRequestBuilder;
        if (null != token) {
            httpRequestBuilder = HttpRequestBuilder.create(url).addQueryParam("token", token);
        } else {
            httpRequestBuilder = HttpRequestBuilder.create(url);
        }
        HttpUriRequest request = httpRequestBuilder.post().socketTimeoutMs(soTimeoutMs).setRequestParamsJson(reqJson).build();
        request = beforeRequest.protocol(request);
        httpClient.execute(request, callback);
    }
    
    /**
     * Like the previous overload, but wraps responseHandler in an AppServerCommonCallback along
     * with reqId and the masked request.
     */
    protected void sendToAppServerAsync(String url, String token,
            JSONObject reqJson, int soTimeoutMs, Long reqId,
            AppServerAsyncResponseHandler responseHandler,
            HttpRequestHandler beforeRequest) throws IOReactorException {
        
        beforeRequest = (beforeRequest == null) ? defaultRequestHandler : beforeRequest;
        url = regionUrlMonitor.getInternalUrl(url);
        url = beforeRequest.url(url);
        // 异步请求
        AsyncHttpClient httpClient = httpClientMgmt.async();
        HttpRequestBuilder httpRequestBuilder;
        if (null != token) {
            httpRequestBuilder = HttpRequestBuilder.create(url).addQueryParam("token", token);
        } else {
            httpRequestBuilder = HttpRequestBuilder.create(url);
        }
        HttpUriRequest request = httpRequestBuilder.post().socketTimeoutMs(soTimeoutMs).setRequestParamsJson(reqJson).build();
        request = beforeRequest.protocol(request);
        // The masked request string is built before sending, so a later setPIILogHandler call does
        // not change what this callback holds.
        AppServerCommonCallback callback = new AppServerCommonCallback(defaultLogHandler.logPII(reqJson), reqId, responseHandler);
        httpClient.execute(request, callback);
    }
    
    /**
     * A non-static inner class, so getJsonResult uses the enclosing instance's defaultLogHandler
     * as it stands when the method is called.
     */
    protected class ResponseHandler extends SimpleSyncResponseHandlerImpl {
        public JSONObject getJsonResult(JSONObject reqJson) throws CloudException, JSONException {
            return ResponseParseUtil.parseCloudRes(super.getStatusCode(), super.getContent(),
                    defaultLogHandler.logPII(reqJson));
        }
    }
}
