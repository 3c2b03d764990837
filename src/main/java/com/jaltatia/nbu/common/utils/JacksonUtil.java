/*
 * Jackson 3 conversions between objects and JSON text through the library's one mapper. org.json
 * trees are written as their own text, and none of the methods throws a checked exception: a text
 * that does not map yields null.
 */
package com.jaltatia.nbu.common.utils;

import com.jaltatia.nbu.common.global.CustomObjectMapper;

import java.util.List;

import lombok.experimental.UtilityClass;
import lombok.extern.slf4j.Slf4j;

import org.json.JSONArray;
import org.json.JSONObject;

import tools.jackson.core.JacksonException;
import tools.jackson.databind.ObjectMapper;

@Slf4j
@UtilityClass
public class JacksonUtil {

    private final ObjectMapper MAPPER = new CustomObjectMapper();

    /**
     * Writes an object as JSON text; null gives "null". JSONObject, JSONArray and JSONObject.NULL
     * are written by org.json, since Jackson would write their bean getters instead.
     */
    public String parseToStr(Object obj) {
        if (obj == null || obj instanceof JSONObject || obj instanceof JSONArray || JSONObject.NULL.equals(obj)) {
            return String.valueOf(obj);
        }
        return MAPPER.writeValueAsString(obj);
    }

    public <T> T convertTo(String json, Class<T> clazz) {
        try {
            return MAPPER.readValue(json, clazz);
        } catch (JacksonException | IllegalArgumentException e) {
            log.warn("cannot convert JSON to {}: {}", clazz.getSimpleName(), e.toString());
            return null;
        }
    }

    public <T> List<T> convertToList(String json, Class<T> clazz) {
        try {
            return MAPPER.readValue(json, MAPPER.getTypeFactory().constructCollectionType(List.class, clazz));
        } catch (JacksonException | IllegalArgumentException e) {
            log.warn("cannot convert JSON to a list of {}: {}", clazz.getSimpleName(), e.toString());
            return null;
        }
    }
}
