/*
 * Holds a list of label/value pairs returned by a listing call.
 */
package com.jaltatia.nbu.common.tpdata.entity;

import com.fasterxml.jackson.annotation.JsonInclude;

import java.util.List;

import lombok.Getter;
import lombok.Setter;
import lombok.ToString;

@Getter
@Setter
@ToString
public class ListInfoResp {

    /**
     * When serialized, an InfoResult with a null label or value leaves that key out rather than
     * writing null.
     */
    private List<InfoResult> list;

    /**
     * info result
     */
    @JsonInclude(JsonInclude.Include.NON_NULL)
    @Getter
    @Setter
    public static class InfoResult {

        /**
         * label
         */
        private String label;

        /**
         * value
         */
        private String value;

    }

}
