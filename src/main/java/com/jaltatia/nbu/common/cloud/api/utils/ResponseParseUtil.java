/*
 * Turns a cloud HTTP reply into the JSON payload callers need. parseCloudRes checks the HTTP
 * status, parses the body, checks error_code and returns the result object. parsePassthroughRes
 * runs that and then getPassthroughRes to pull out responseData. Every failure is thrown as an
 * exception, so a returned value means status 200 and error_code 0.
 */
package com.jaltatia.nbu.common.cloud.api.utils;

import com.jaltatia.nbu.common.exception.CloudException;
import com.jaltatia.nbu.common.exception.JSONException;
import com.jaltatia.nbu.common.exception.JSONParamMissException;
import com.jaltatia.nbu.common.utils.JSONUtil;

import lombok.extern.slf4j.Slf4j;

import org.apache.http.HttpStatus;
import org.json.JSONObject;

/**
 * 响应解析工具类
 */
@Slf4j
public class ResponseParseUtil {

    /**
     * Only this error_code value lets parseCloudRes return instead of throwing.
     */
    public static final int ERROR_CODE_OK = 0;
    private static final String ERROR_CODE = "error_code";
    private static final String RESULT = "result";
    private static final String MSG = "msg";
    private static final String RESPONSE_DATA = "responseData";

    /**
     * 通用的解析统一响应
     *
     * @param statusCode http响应状态码
     * @param content http响应内容
     * @param reqStr 请求字符串
     * @return JSONObject 将响应转为JSONObject 并返回
     */
    public static JSONObject parseCloudRes(final int statusCode, final String content, final String
            reqStr) throws CloudException, JSONException {
        // A non-200 status is rejected before the body is read, so a body that is not JSON never
        // reaches the parser in that case.
        if (HttpStatus.SC_OK != statusCode) {
            throw new CloudException(statusCode, reqStr);
        }
        JSONObject res = JSONUtil.convertToJson(content);
        log.debug("request is {} | response is {}", reqStr, res);
        // 若响应json不存在字段error_code 则表明响应json结构异常
        if (!res.has(ERROR_CODE)) {
            throw new JSONParamMissException(res, ERROR_CODE);
        }
        // org.json's getInt throws its own unchecked exception when error_code cannot be read as a
        // number.
        final int errorCode = res.getInt(ERROR_CODE);
        // 错误码不为0的情况 抛出CloudException
        if (ERROR_CODE_OK != errorCode) {
            // For {"error_code":-1,"msg":"x"} this throws carrying -1 and "x"; a missing msg gives
            // an empty string.
            throw new CloudException(statusCode, reqStr, errorCode, res.optString(MSG));
        }
        // 错误码为0时需要取出结果 result字段或无 所以使用optJSONObject获取
        return res.optJSONObject(RESULT);
    }

    /**
     * 通用的解析透传响应
     *
     * @param statusCode http响应状态码
     * @param content http响应内容
     * @param reqJson 请求字符串
     * @return JSONObject 将响应转为JSONObject 并返回
     */
    public static JSONObject parsePassthroughRes(final int statusCode, final String content, final String reqJson)
            throws CloudException, JSONException {
        JSONObject result = parseCloudRes(statusCode, content, reqJson);
        return getPassthroughRes(result);
    }

    /**
     * 获取透传返回的结果部分  取responseData字段
     * @param result 响应结果
     * @return responseData结构json
     * @throws JSONParamMissException 缺失responseData字段则抛出响应解析异常
     */
    public static JSONObject getPassthroughRes(final JSONObject result) throws JSONParamMissException {
        // result is null when the reply had no result object, and that is reported the same way as
        // a missing responseData.
        if (null != result && result.has(RESPONSE_DATA)) {
            return result.getJSONObject(RESPONSE_DATA);
        } else {
            throw new JSONParamMissException(result, RESPONSE_DATA);
        }

    }

}
