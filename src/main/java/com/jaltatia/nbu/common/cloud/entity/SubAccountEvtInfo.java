/*
 * Mutable bean of an account id and its event names, with only the implicit no-arg constructor.
 */
package com.jaltatia.nbu.common.cloud.entity;

import com.fasterxml.jackson.annotation.JsonInclude;

import java.util.List;

import lombok.Getter;
import lombok.Setter;
import lombok.ToString;

/**
 * The type SubAccountEvtInfo.
 */
@Getter
@Setter
@ToString
public class SubAccountEvtInfo {

    private String accountId;

    private List<String> events;

    /**
     * Left out of Jackson output while null.
     */
    @JsonInclude(JsonInclude.Include.NON_NULL)
    private Integer errorCode;

}
