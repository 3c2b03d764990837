/*
 * Checks the order in which ResponseParseUtil examines a cloud reply: first the HTTP status, then
 * whether error_code is present and what it holds, and for passthrough replies the nested
 * result.responseData object. Each test calls the static parse methods directly with a status, a
 * body and the request string REQ, and the thrown CloudException hands REQ back.
 */
package com.jaltatia.nbu.common.cloud.api.utils;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertThrows;

import com.jaltatia.nbu.common.exception.CloudException;
import com.jaltatia.nbu.common.exception.JSONParamMissException;

import org.junit.jupiter.api.Test;

class ResponseParseUtilTest {

    private static final String REQ = "{\"method\":\"getDeviceList\"}";

    @Test
    void nonOkStatusThrowsBeforeTheBodyIsRead() {
        // The HTML body would not parse as JSON, so a CloudException with errorCode -1 shows that
        // the status 502 was rejected before any code was read from the body.
        CloudException e = assertThrows(CloudException.class,
                () -> ResponseParseUtil.parseCloudRes(502, "<html>bad gateway</html>", REQ));
        assertEquals(502, e.getStatusCode());
        assertEquals(-1, e.getErrorCode());
        assertEquals(REQ, e.getReq());
    }

    @Test
    void missingErrorCodeThrows() {
        JSONParamMissException e = assertThrows(JSONParamMissException.class,
                () -> ResponseParseUtil.parseCloudRes(200, "{\"result\":{}}", REQ));
        // The message names the missing key, so the key checked here is error_code and not result.
        assertEquals("Missing JSON key: error_code", e.getMessage());
    }

    @Test
    void nonZeroErrorCodeThrowsWithItsMsg() {
        CloudException e = assertThrows(CloudException.class,
                () -> ResponseParseUtil.parseCloudRes(200, "{\"error_code\":-20651,\"msg\":\"Token expired\"}", REQ));
        assertEquals(200, e.getStatusCode());
        assertEquals(-20651, e.getErrorCode());
        assertEquals("Token expired", e.getMsg());
    }

    @Test
    void passthroughNeedsResponseData() throws Exception {
        assertEquals(7, ResponseParseUtil.parsePassthroughRes(200,
                "{\"error_code\":0,\"result\":{\"responseData\":{\"n\":7}}}", REQ).getInt("n"));
        // With error_code 0 and no result key, parseCloudRes returns null rather than throwing.
        // parsePassthroughRes, below, throws JSONParamMissException both when responseData is
        // missing inside result and when result itself is missing.
        assertNull(ResponseParseUtil.parseCloudRes(200, "{\"error_code\":0}", REQ));
        assertThrows(JSONParamMissException.class,
                () -> ResponseParseUtil.parsePassthroughRes(200, "{\"error_code\":0,\"result\":{\"x\":1}}", REQ));
        assertThrows(JSONParamMissException.class,
                () -> ResponseParseUtil.parsePassthroughRes(200, "{\"error_code\":0}", REQ));
    }
}
