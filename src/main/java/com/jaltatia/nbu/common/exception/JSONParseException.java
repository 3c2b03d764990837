/*
 * Thrown when a text is not the JSON that was expected; the message quotes the text.
 */
package com.jaltatia.nbu.common.exception;

public class JSONParseException extends JSONException {

    private static final long serialVersionUID = 5802781379217453906L;

    public JSONParseException(String json) {
        super("Cannot parse JSON: " + json);
    }
}
