/*
 * Checks that JacksonUtil writes org.json objects and arrays as their own JSON text, and that its
 * convert methods return null instead of throwing when text does not fit the target type.
 */
package com.jaltatia.nbu.common.utils;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;

import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.jupiter.api.Test;

class JacksonUtilTest {

    /**
     * Public static with public fields so Jackson can create and fill it without accessors.
     */
    public static class Item {
        public String name;
        public int count;
    }

    @Test
    void orgJsonObjectsAreWrittenAsTheirOwnText() {
        assertEquals("{\"a\":1}", JacksonUtil.parseToStr(new JSONObject().put("a", 1)));
        assertEquals("[\"x\",2]", JacksonUtil.parseToStr(new JSONArray().put("x").put(2)));
        // A null value is written as the text "null".
        assertEquals("null", JacksonUtil.parseToStr(null));
    }

    @Test
    void textThatDoesNotMapGivesNull() {
        // The unknown "extra" property is ignored instead of failing the mapping.
        assertEquals(3, JacksonUtil.convertTo("{\"name\":\"n\",\"count\":3,\"extra\":0}", Item.class).count);
        // A string where an int is expected gives null.
        assertNull(JacksonUtil.convertTo("{\"count\":\"many\"}", Item.class));
        List<Item> items = JacksonUtil.convertToList("[{\"name\":\"a\"},{\"name\":\"b\"}]", Item.class);
        assertEquals("b", items.get(1).name);
        // An object where a list is expected gives null.
        assertNull(JacksonUtil.convertToList("{\"name\":\"a\"}", Item.class));
    }
}
