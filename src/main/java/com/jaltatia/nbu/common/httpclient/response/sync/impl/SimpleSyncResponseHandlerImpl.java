/*
 * Keeps the status code, the body as UTF-8 text and the headers of a response, read while the
 * response is open, so the caller can look at them after the request returns. Until a response
 * arrives the status code is 0 and the content and headers are null.
 */
package com.jaltatia.nbu.common.httpclient.response.sync.impl;

import com.jaltatia.nbu.common.httpclient.response.sync.SyncResponseHandler;
import com.jaltatia.nbu.common.utils.HttpResponseUtil;

import java.util.Map;

import lombok.Getter;

import org.apache.http.HttpResponse;

@Getter
public class SimpleSyncResponseHandlerImpl implements SyncResponseHandler {

    private int statusCode;

    /** "" when the response has no body or it could not be read */
    private String content;

    /** a repeated header name keeps its last value */
    private Map<String, String> headers;

    @Override
    public void handleResponse(HttpResponse response) {
        statusCode = HttpResponseUtil.getStatusCode(response);
        content = HttpResponseUtil.getContent(response);
        headers = HttpResponseUtil.getHeaders(response);
    }
}
