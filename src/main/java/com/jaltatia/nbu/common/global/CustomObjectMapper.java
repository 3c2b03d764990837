/*
 * The library's Jackson 3 mapper: a JSON mapper that ignores properties the target type does not
 * know, so new fields in a reply do not break parsing.
 */
package com.jaltatia.nbu.common.global;

import tools.jackson.databind.DeserializationFeature;
import tools.jackson.databind.ObjectMapper;
import tools.jackson.databind.json.JsonMapper;

public class CustomObjectMapper extends ObjectMapper {

    private static final long serialVersionUID = 1L;

    public CustomObjectMapper() {
        super(JsonMapper.builder().disable(DeserializationFeature.FAIL_ON_UNKNOWN_PROPERTIES));
    }
}
