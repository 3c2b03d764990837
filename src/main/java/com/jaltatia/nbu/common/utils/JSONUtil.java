/*
 * org.json helpers: parse a reply text into a JSONObject, and check that an object holds the keys
 * a caller needs. Failures are the library's checked JSON exceptions.
 */
package com.jaltatia.nbu.common.utils;

import com.jaltatia.nbu.common.exception.JSONParamMissException;
import com.jaltatia.nbu.common.exception.JSONParseException;

import java.util.Arrays;

import lombok.experimental.UtilityClass;

import org.json.JSONObject;

@UtilityClass
public class JSONUtil {

    /**
     * Parses a text that must be a JSON object; null, empty or any other text throws
     * JSONParseException. Never returns null.
     */
    public JSONObject convertToJson(String json) throws JSONParseException {
        if (json == null || json.isEmpty()) {
            throw new JSONParseException(json);
        }
        try {
            return new JSONObject(json);
        } catch (org.json.JSONException e) {
            throw new JSONParseException(json);
        }
    }

    /**
     * Throws JSONParamMissException for the first required key that json lacks.
     */
    public void validateParams(JSONObject json, String[] required) throws JSONParamMissException {
        validateParams(json, required, new String[0]);
    }

    /**
     * As above, but keys listed in exempt are not required even when they are in required.
     */
    public void validateParams(JSONObject json, String[] required, String[] exempt)
            throws JSONParamMissException {
        for (String key : required) {
            if ((json == null || !json.has(key)) && !Arrays.asList(exempt).contains(key)) {
                throw new JSONParamMissException(json, key);
            }
        }
    }
}
