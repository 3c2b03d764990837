/*
 * Checked exception describing a failed cloud call: HTTP status, request text, error code, message
 * and an optional result map. No message is passed to Exception, so getMessage returns null and
 * the details are only in these fields and the generated toString.
 */
package com.jaltatia.nbu.common.exception;

import java.util.Collections;
import java.util.Map;

import lombok.Getter;
import lombok.ToString;

@Getter
@ToString
public class CloudException extends Exception {

    private static final long serialVersionUID = -7343986036350688342L;

    private static final String EMPTY = "";

    private final int statusCode;
    private final int errorCode;
    private final String req;
    private final String msg;
    private final Map<String, String> result;

    /**
     * For when only status and request are known: errorCode is -1, msg is empty and result is an
     * empty map, so none of them is null.
     */
    public CloudException(int statusCode, String req) {
        this.statusCode = statusCode;
        this.req = req;
        this.errorCode = -1;
        this.msg = EMPTY;
        this.result = Collections.emptyMap();
    }

    public CloudException(int statusCode, String req, int errorCode, String msg) {
        this.statusCode = statusCode;
        this.req = req;
        this.errorCode = errorCode;
        this.msg = msg;
        this.result = Collections.emptyMap();
    }

    /**
     * The result map is stored as given, not copied, so it may be null or still change through the
     * caller's reference.
     */
    public CloudException(int statusCode, String req, int errorCode, String msg, Map<String, String> result) {
        this.statusCode = statusCode;
        this.req = req;
        this.errorCode = errorCode;
        this.msg = msg;
        this.result = result;
    }
}
