/*
 * Null-safe collection checks.
 */
package com.jaltatia.nbu.common.utils;

import java.util.Collection;

import lombok.experimental.UtilityClass;

@UtilityClass
public class CollectionUtil {

    /**
     * True when the collection is null or has no elements.
     */
    public boolean isEmpty(Collection<?> collection) {
        return collection == null || collection.isEmpty();
    }
}
