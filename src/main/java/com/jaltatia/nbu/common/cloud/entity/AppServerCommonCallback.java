/*
 * Shared async HTTP callback that turns each outcome of a request into calls on an
 * AppServerAsyncResponseHandler. Success, failure and cancellation all release the request under
 * reqId and report to the handler. A successful reply is parsed with
 * ResponseParseUtil.parseCloudRes, with reqJson passed along as context.
 */
package com.jaltatia.nbu.common.cloud.entity;

import com.jaltatia.nbu.common.cloud.api.utils.ResponseParseUtil;
import com.jaltatia.nbu.common.exception.CloudException;
import com.jaltatia.nbu.common.exception.JSONException;
import com.jaltatia.nbu.common.utils.HttpResponseUtil;

import lombok.AllArgsConstructor;
import lombok.Data;
import lombok.extern.slf4j.Slf4j;

import org.apache.http.HttpResponse;
import org.apache.http.HttpStatus;
import org.apache.http.concurrent.FutureCallback;
import org.json.JSONObject;

/**
 * 该类拥有通用的回调实现 可对一些接口使用该类
 */
@Slf4j
@Data
@AllArgsConstructor
public class AppServerCommonCallback implements FutureCallback<HttpResponse> {

    final private String reqJson;
    final private Long reqId;
    private AppServerAsyncResponseHandler handler;

    @Override
    public void completed(final HttpResponse result) {
        int statusCode = HttpResponseUtil.getStatusCode(result);
        String content = HttpResponseUtil.getContent(result);

        JSONObject res = null;
        try {
            // res can be null even without an exception, when the reply carries error_code 0 but
            // no result object.
            res = ResponseParseUtil.parseCloudRes(statusCode, content, reqJson);
        } catch (CloudException | JSONException e) {
            handler.handleException(e);
            handler.releaseRequest(reqId);
            return;
        }

        handler.releaseRequest(reqId);
        handler.handleResult(res);
    }

    @Override
    public void failed(final Exception e) {
        handler.releaseRequest(reqId);
        handler.handleException(e);

    }

    @Override
    public void cancelled() {
        // Cancellation has no HTTP reply, so it is reported as a CloudException with status 500
        // through the same handleException path.
        CloudException e = new CloudException(HttpStatus.SC_INTERNAL_SERVER_ERROR, reqJson);
        handler.releaseRequest(reqId);
        handler.handleException(e);
    }
}
