/*
 * Maps the role strings master, slave and other to the codes 1, 0 and -1. value() finds a role by
 * its exact string, and DecoRoleJsonDeserializer uses it so that a JSON role string is read
 * straight into an Integer code field.
 */
package com.jaltatia.nbu.common.global;

import java.util.EnumSet;

import tools.jackson.core.JacksonException;
import tools.jackson.core.JsonParser;
import tools.jackson.databind.DeserializationContext;
import tools.jackson.databind.ValueDeserializer;

/**
 * Device role. MASTER master router SLAVE slave router OTHER any other role
 */
public enum DeviceRoleType {
    MASTER("master", 1),
    SLAVE("slave", 0),
    OTHER("other", -1);

    private String value;
    private int code;

    DeviceRoleType(String value, int code) {
        this.code = code;
        this.value = value;
    }

    /**
     * Matching is exact and case-sensitive, and no input is rejected: "Master", an unknown string
     * or null all fall through to OTHER.
     */
    public static DeviceRoleType value(String v) {
        for (DeviceRoleType role : EnumSet.allOf(DeviceRoleType.class)) {
            if (role.value.equals(v)) {
                return role;
            }
        }
        return OTHER;
    }

    public int getCode() {
        return this.code;
    }

    public String getValue() {
        return value;
    }

    public static class DecoRoleJsonDeserializer extends ValueDeserializer<Integer> {

        /**
         * Method that can be called to ask implementation to deserialize JSON content into the value type this
         * serializer handles. Returned instance is to be constructed by method itself.
         * <p>
         * Pre-condition for this method is that the parser points to the first event that is part of value to deserialize
         * (and the first token of potentially multiple tokens representing the value, in streaming case).
         * <p>
         * After returning result, underlying parser points to the last event of value (last token of value that was being
         * deserialized, whether single or multi-token); this is different from typical <code>JsonSerializer</code>
         * implementations, but necessary for correct buffering and efficiency.
         *
         * @param jsonParser             Streaming parser used for reading JSON content for value to deserialize
         * @param deserializationContext Context that can be used to access information about this deserialization
         *                               activity.
         * @return Deserialized value
         */
        @Override
        public Integer deserialize(JsonParser jsonParser, DeserializationContext deserializationContext) throws JacksonException {
            // getText returns the current token's text, so "slave" gives 0, "foo" gives -1 and a
            // numeric token 1 reads as "1" and also gives -1.
            return DeviceRoleType.value(jsonParser.getText()).getCode();
        }
    }
}
