/*
 * Describes a recursive filter tree: each node applies opr to its own name/sign/value conditions
 * and to any child nodes listed under nested_conditions.
 */
package com.jaltatia.nbu.common.tpdata.entity;

import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.List;

import lombok.Getter;
import lombok.Setter;

@Getter
@Setter
public class DeviceAccountCondition {

    /**
     * opr type
     */
    private String opr;

    @JsonProperty("nested_conditions")
    private List<DeviceAccountCondition> nestedConditions;

    /**
     * value opr
     */
    private List<Condition<?>> conditions;

    /**
     * Holds one comparison; value is generic, so it may carry any type, and it is set through the
     * constructor or setters.
     */
    public static class Condition<T> {
        @Getter
        @Setter
        private String name;

        @Getter
        @Setter
        private String sign;

        @Getter
        @Setter
        private T value;

        public Condition(String name, String sign, T value) {
            this.name = name;
            this.sign = sign;
            this.value = value;
        }
    }

}
