/*
 * Base for internal request bodies that carry an optional path segment, which Jackson never reads
 * or writes.
 */
package com.jaltatia.nbu.common.cloudv2.entity;

import com.fasterxml.jackson.annotation.JsonIgnore;

import lombok.Getter;
import lombok.Setter;

@Getter
public abstract class AbstractV2InternalRequest {
    @JsonIgnore
    @Setter(onMethod = @__(@JsonIgnore))
    private String customPath;

    @JsonIgnore
    public String getCustomPathWithSuffix() {
        // A null or empty path gives "", so callers can always concatenate the result; a path of
        // "v1" gives "v1/".
        if (customPath != null && !customPath.isEmpty()) {
            return customPath + "/";
        }
        return "";
    }
}
