/*
 * Checks that JSONUtil.validateParams reports the first required key that is missing unless it is
 * in the exempt list, and that convertToJson rejects text that is not a JSON object.
 */
package com.jaltatia.nbu.common.utils;

import static org.junit.jupiter.api.Assertions.assertDoesNotThrow;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;

import com.jaltatia.nbu.common.exception.JSONParamMissException;
import com.jaltatia.nbu.common.exception.JSONParseException;

import org.json.JSONObject;
import org.junit.jupiter.api.Test;

class JSONUtilTest {

    @Test
    void missingKeyThrowsUnlessExempt() throws Exception {
        JSONObject json = JSONUtil.convertToJson("{\"deviceId\":\"D1\",\"alias\":\"Lamp\"}");
        // deviceId is present; isSameRegion and role are not.
        String[] required = {"deviceId", "isSameRegion", "role"};

        JSONParamMissException missing = assertThrows(JSONParamMissException.class,
                () -> JSONUtil.validateParams(json, required));
        // Keys are checked in array order, so isSameRegion, the first missing one, is named.
        assertEquals("Missing JSON key: isSameRegion", missing.getMessage());
        assertThrows(JSONParamMissException.class,
                () -> JSONUtil.validateParams(json, required, new String[] {"isSameRegion"}));
        assertDoesNotThrow(() -> JSONUtil.validateParams(json, required, new String[] {"isSameRegion", "role"}));
    }

    @Test
    void textThatIsNotAJsonObjectThrows() {
        assertThrows(JSONParseException.class, () -> JSONUtil.convertToJson("not json"));
        // An empty string is rejected as well.
        assertThrows(JSONParseException.class, () -> JSONUtil.convertToJson(""));
    }
}
