/*
 * Describes a commit request sent as snake_case JSON, so productLine becomes product_line and
 * resultFields becomes result_fields; it carries a ConditionQuery filter and names the fields to
 * return.
 */
package com.jaltatia.nbu.common.tpdata.entity;

import java.util.List;

import lombok.Data;

import tools.jackson.databind.PropertyNamingStrategies;
import tools.jackson.databind.annotation.JsonNaming;

@JsonNaming(PropertyNamingStrategies.SnakeCaseStrategy.class)
@Data
public class CommitInfoReq {
    
    /**
     * callback
     */
    private String callback;

    /**
     * productLine
     */
    private String productLine;

    /**
     * email topic
     */
    private String emailTopic;

    /**
     * subscription
     */
    private Integer subscription;

    /**
     * complexQuery
     */
    private ConditionQuery complexQuery;

    /**
     * result field
     */
    private List<String> resultFields;

}
