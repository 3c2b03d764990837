/*
 * Helpers that read an Apache HttpClient response as UTF-8 text, as a status code and as a header
 * map, and that classify request exceptions as connect or socket timeouts. Reading content never
 * throws: a missing entity and a failed read both yield an empty string.
 */
package com.jaltatia.nbu.common.utils;

import java.net.SocketTimeoutException;
import java.util.HashMap;
import java.util.Map;

import lombok.extern.slf4j.Slf4j;

import org.apache.http.Header;
import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.HttpStatus;
import org.apache.http.conn.ConnectTimeoutException;
import org.apache.http.util.EntityUtils;

@Slf4j
public class HttpResponseUtil {

    /**
     * 文本类型之没有内容
     */
    public static final String EMPTY_CONTENT = "";
    
    /**
     * 以文本形式获取HttpResponse消息内容
     *
     * @param httpResponse HttpResponse
     * @return String 以文本形式的消息体
     */
    public static String getContent(HttpResponse httpResponse) {
        HttpEntity entity = httpResponse.getEntity();
        if (entity == null) {
            return EMPTY_CONTENT;
        }

        // EntityUtils.toString reads the entity's stream, and any exception is logged and turned
        // into EMPTY_CONTENT, so an empty body and a failed read look the same to the caller.
        try {
            return EntityUtils.toString(entity, "utf-8");
        } catch (Exception e) {
            log.error(e.toString(), e);
        }
        return EMPTY_CONTENT;
    }

    /**
     * 获取HttpResponse的响应码
     *
     * @param httpResponse HttpResponse
     * @return 响应状态码
     */
    public static int getStatusCode(HttpResponse httpResponse) {
        return httpResponse.getStatusLine().getStatusCode();
    }

    /**
     * 获取HttpResponse的所有请求头
     *
     * @param httpResponse HttpResponse
     * @return Map类型，key 表示 header 名称
     */
    public static Map<String, String> getHeaders(HttpResponse httpResponse) {
        Map<String, String> headerMap = new HashMap<>();
        Header[] headers = httpResponse.getAllHeaders();
        // A repeated header name keeps only its last value, e.g. two Set-Cookie headers leave just
        // the second in the map; keys match case-sensitively.
        for (Header header : headers) {
            headerMap.put(header.getName(), header.getValue());
        }
        return headerMap;
    }

    /**
     * 判定 http 请求是否成功（状态 200）
     *
     * @param httpResponse HttpResponse
     * @return true 表示请求成功，false 表示失败
     */
    public static boolean isResponse200(HttpResponse httpResponse) {
        // Only exactly 200 counts, so 201 or 204 return false.
        return HttpStatus.SC_OK == getStatusCode(httpResponse);
    }

    /**
     * 判定 http 请求异常是否为超时
     *
     * @param e 请求异常
     * @return true 表示超时，false 表示非超时
     */
    public static boolean isRequestTimeout(Exception e) {
        // Checks only the exception's own type, not its cause chain.
        return isConnTimeout(e) || isSoTimeout(e);
    }

    /**
     * 判定 http 请求异常是否为连接超时
     *
     * @param e 请求异常
     * @return true 表示连接超时，false 表示非连接超时
     */
    public static boolean isConnTimeout(Exception e) {
        // A null e fails instanceof and returns false.
        if (e instanceof ConnectTimeoutException) {
            return true;
        }
        return false;
    }

    /**
     * 判定 http 请求异常是否为套接字超时
     *
     * @param e 请求异常
     * @return true 表示套接字超时，false 表示非套接字超时
     */
    public static boolean isSoTimeout(Exception e) {
        // Null also yields false here.
        if (e instanceof SocketTimeoutException) {
            return true;
        }
        return false;
    }
}
