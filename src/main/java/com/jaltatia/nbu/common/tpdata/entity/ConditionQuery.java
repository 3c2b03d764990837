/*
 * Wraps a list of condition pairs under one shared opr; each pair holds a DeviceAccountCondition
 * to match and one to exclude.
 */
package com.jaltatia.nbu.common.tpdata.entity;

import java.util.List;

import lombok.Getter;
import lombok.Setter;
import lombok.ToString;

import tools.jackson.databind.PropertyNamingStrategies;
import tools.jackson.databind.annotation.JsonNaming;

@Getter
@Setter
@ToString
public class ConditionQuery {

    /**
     * opr
     */
    private String opr;

    /**
     * query conditions
     */
    private List<NestAndExcludeCondition> queries;

    /**
     * Snake_case naming maps these fields to nested_condition and exclude_nested_condition; the
     * outer class needs none, because opr and queries are single words.
     */
    @Getter
    @Setter
    @ToString
    @JsonNaming(PropertyNamingStrategies.SnakeCaseStrategy.class)
    public static class NestAndExcludeCondition {

        /**
         * nested condition
         */
        private DeviceAccountCondition nestedCondition;

        /**
         * exclude nested condition
         */
        private DeviceAccountCondition excludeNestedCondition;

    }

}
