/*
 * Checked base exception for a reply whose JSON cannot be read or lacks a required key. It is not
 * related to CloudException, so callers can catch the two together in one multi-catch.
 */
package com.jaltatia.nbu.common.exception;

public class JSONException extends Exception {

    private static final long serialVersionUID = 3198452267305123380L;

    public JSONException(String message) {
        super(message);
    }
}
