/*
 * Thrown when a JSON object lacks a required key. The message names the key only, not the object,
 * because the object may hold personal data and the exception is logged.
 */
package com.jaltatia.nbu.common.exception;

import org.json.JSONObject;

public class JSONParamMissException extends JSONException {

    private static final long serialVersionUID = -2419930706263475514L;

    public JSONParamMissException(JSONObject json, String missingKey) {
        super("Missing JSON key: " + missingKey + (json == null ? " (no JSON object)" : ""));
    }
}
