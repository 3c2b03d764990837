/*
 * Sends HTTP requests for the API wrapper and turns replies into typed results or CloudException.
 * request adds the content type, email and token headers and any stored timeouts, then runs the
 * call on the managed sync client. sendRequest then has analyzeResponse check the HTTP status and
 * read the envelope's error code. It returns the result typed as the caller's class. The envelope
 * fields are read reflectively, through a getter or else a declared field, so no compile-time
 * accessors are needed. The timeout builder is per instance and shared by every request it sends.
 */
package com.jaltatia.nbu.common.tpdata;

import com.jaltatia.nbu.common.exception.CloudException;
import com.jaltatia.nbu.common.global.CustomObjectMapper;
import com.jaltatia.nbu.common.httpclient.mgmt.HttpClientMgmt;
import com.jaltatia.nbu.common.httpclient.request.sync.SyncHttpClient;
import com.jaltatia.nbu.common.httpclient.response.sync.SyncResponseHandler;
import com.jaltatia.nbu.common.httpclient.response.sync.impl.SimpleSyncResponseHandlerImpl;
import com.jaltatia.nbu.common.tpdata.entity.ConsumerGroupResponseBase;
import com.jaltatia.nbu.common.tpdata.entity.ConsumerGroupResponsePayload;

import java.io.IOException;
import java.lang.reflect.Field;
import java.lang.reflect.Method;

import org.apache.commons.codec.Charsets;
import org.apache.http.HttpHeaders;
import org.apache.http.HttpStatus;
import org.apache.http.client.config.RequestConfig;
import org.apache.http.client.methods.HttpEntityEnclosingRequestBase;
import org.apache.http.client.methods.HttpRequestBase;
import org.apache.http.entity.StringEntity;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import tools.jackson.databind.JavaType;
import tools.jackson.databind.ObjectMapper;

public class ConsumerGroupCommon {

    private static final Logger log = LoggerFactory.getLogger(ConsumerGroupCommon.class);
    private static final String CONTENT_TYPE = "application/json;charset=UTF-8";
    private static final String EMAIL = "email";
    private static final String TOKEN = "token";
    private static final ObjectMapper objectMapper = new CustomObjectMapper();
    private final HttpClientMgmt httpClientMgmt;
    /**
     * Stays null until setTimeout is called; until then requests carry no RequestConfig and use
     * the client's defaults.
     */
    private RequestConfig.Builder requestConfigBuilder;

    public ConsumerGroupCommon(HttpClientMgmt httpClientMgmt) {
        this.httpClientMgmt = httpClientMgmt;
    }

    /**
     * Parses the body as ConsumerGroupResponsePayload of cl, so the result field is bound directly
     * to the caller's type, for example LoginResp.
     */
    private static <T> T analyzeResponse(String req, SimpleSyncResponseHandlerImpl handler,
        Class<T> cl) throws IOException, CloudException {
        int statusCode = handler.getStatusCode();
        String response = handler.getContent();
        checkHttpStatus(statusCode, req, response);
        log.debug("get response : {}", response);
        JavaType javaType = objectMapper.getTypeFactory()
            .constructParametricType(ConsumerGroupResponsePayload.class, cl);
        ConsumerGroupResponsePayload<T> value = objectMapper.readValue(response, javaType);
        Integer errorCode = readInt(value, "getErrorCode", "errorCode");
        // A missing or non-numeric error code counts as success (0).
        if (errorCode == null) {
            errorCode = 0;
        }
        // A 200 reply can still fail at the application level. For example, error code 1001 with
        // msg "x" becomes CloudException(200, req, 1001, "x").
        if (0 != errorCode) {
            throw new CloudException(HttpStatus.SC_OK, req, errorCode,
                readString(value, "getMsg", "msg"));
        }
        // The cast to T is unchecked, so a wrong type would only fail where the caller uses the
        // value.
        return readTyped(value, "getResult", "result");
    }

    public static void checkHttpStatus(int statusCode, String req, String response)
        throws CloudException {
        if (statusCode != HttpStatus.SC_OK) {
            try {
                ConsumerGroupResponseBase value = objectMapper.readValue(response,
                    ConsumerGroupResponseBase.class);
                // Falls back to the HTTP status when the body has no usable error code. For
                // example, a 503 body without one gives error code 503.
                int errorCode =
                    readInt(value, "getErrorCode", "errorCode") == null ? statusCode : readInt(value, "getErrorCode", "errorCode");
                throw new CloudException(statusCode, req, errorCode,
                    readString(value, "getMsg", "msg"));
            } catch (CloudException ce) {
                throw ce;
            } catch (Exception ex) {
                // A body that does not parse as ConsumerGroupResponseBase gives an exception with
                // only the status and request text.
                throw new CloudException(statusCode, req);
            }
        }
    }

    public <T> T sendRequest(final HttpEntityEnclosingRequestBase request, String email,
        String token, String payload, Class<T> cl) throws IOException, CloudException {
        // The body is encoded in UTF-8 to match the charset in CONTENT_TYPE, and the payload is
        // also the request text in errors.
        request.setEntity(new StringEntity(payload, Charsets.UTF_8));
        SimpleSyncResponseHandlerImpl simpleSyncResponseHandler = new SimpleSyncResponseHandlerImpl();
        request(request, email, token, simpleSyncResponseHandler);
        return analyzeResponse(payload, simpleSyncResponseHandler, cl);
    }

    public <T> T sendRequest(final HttpRequestBase request, String email, String token,
        Class<T> cl) throws IOException, CloudException {
        SimpleSyncResponseHandlerImpl simpleSyncResponseHandler = new SimpleSyncResponseHandlerImpl();
        request(request, email, token, simpleSyncResponseHandler);
        return analyzeResponse(null, simpleSyncResponseHandler, cl);
    }

    public void request(HttpRequestBase request, String email, String token,
        SyncResponseHandler handler) throws IOException {
        logRequest(request);
        // setHeader replaces any content type, but addHeader appends. Reusing one request object
        // would duplicate the email and token headers.
        request.setHeader(HttpHeaders.CONTENT_TYPE, CONTENT_TYPE);
        request.addHeader(EMAIL, email);
        request.addHeader(TOKEN, token);
        // Applied per request, so a later setTimeout call affects only requests sent after it.
        setRequestConfig(request);
        SyncHttpClient sync = httpClientMgmt.sync();
        sync.execute(request, handler);
    }

    public void setTimeout(int connectTimeOutMs, int poolTimeOutMs, int httpTimeOutMs) {
        // Each call starts a fresh builder, so earlier values are discarded. A value of zero or
        // less leaves that timeout unset, which gives the client default.
        requestConfigBuilder = RequestConfig.custom();
        if (httpTimeOutMs > 0) {
            requestConfigBuilder.setSocketTimeout(httpTimeOutMs);
        }
        if (connectTimeOutMs > 0) {
            requestConfigBuilder.setConnectTimeout(connectTimeOutMs);
        }
        if (poolTimeOutMs > 0) {
            requestConfigBuilder.setConnectionRequestTimeout(poolTimeOutMs);
        }
    }

    /**
     * 将已设置的超时配置应用到请求上
     */
    private void setRequestConfig(HttpRequestBase request) {
        if (requestConfigBuilder != null) {
            request.setConfig(requestConfigBuilder.build());
        }
    }

    private void logRequest(HttpRequestBase request) {
        log.debug("platform cloud request : path({})", request.getURI().toString());
    }


    /**
     * 优先通过无参 getter 读取，失败时退回字段反射。
     */
    private static Object readAny(Object target, String getter, String field) {
        // getMethod finds public getters, including inherited ones, but getDeclaredField sees only
        // fields declared on the runtime class itself.
        if (target == null) {
            return null;
        }
        try {
            Method m = target.getClass().getMethod(getter);
            return m.invoke(target);
        } catch (Exception ignore) {
        }
        try {
            Field f = target.getClass().getDeclaredField(field);
            f.setAccessible(true);
            return f.get(target);
        } catch (Exception ignore) {
        }
        return null;
    }

    private static Integer readInt(Object target, String getter, String field) {
        Object v = readAny(target, getter, field);
        if (v == null) {
            return null;
        }
        // Numbers are narrowed with intValue, so a long above Integer.MAX_VALUE wraps around.
        if (v instanceof Number) {
            return ((Number) v).intValue();
        }
        try {
            // Other values are parsed from their text: "42" gives 42, while "abc" gives null.
            return Integer.parseInt(String.valueOf(v));
        } catch (Exception ignore) {
            return null;
        }
    }

    private static String readString(Object target, String getter, String field) {
        Object v = readAny(target, getter, field);
        return v == null ? null : String.valueOf(v);
    }

    @SuppressWarnings("unchecked")
    private static <T> T readTyped(Object target, String getter, String field) {
        // Reads the result without any type check; the caller's generic type decides what it is
        // assumed to be.
        return (T) readAny(target, getter, field);
    }

}
