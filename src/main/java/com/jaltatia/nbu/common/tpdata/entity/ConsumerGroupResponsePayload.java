/*
 * Adds a result of caller-chosen type T to the inherited error fields.
 */
package com.jaltatia.nbu.common.tpdata.entity;

import lombok.Getter;
import lombok.Setter;

@Getter
@Setter
public class ConsumerGroupResponsePayload<T> extends ConsumerGroupResponseBase {

    private T result;

}
