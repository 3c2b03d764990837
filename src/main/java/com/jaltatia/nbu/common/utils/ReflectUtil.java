/*
 * Reads the type argument that an anonymous DeserializeCallback subclass records, so that a reply
 * can be parsed into the type the callback expects.
 */
package com.jaltatia.nbu.common.utils;

import com.jaltatia.nbu.common.cloudv2.DeserializeCallback;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

import lombok.experimental.UtilityClass;

@UtilityClass
public class ReflectUtil {

    /**
     * The class of T for a subclass such as new DeserializeCallback<JsonNode>(cb) {}; a
     * parameterised argument gives its raw class. Without a recorded argument (a plain instance)
     * it gives Object.class.
     */
    @SuppressWarnings("unchecked")
    public <T> Class<T> getGenericType(DeserializeCallback<T> obj) {
        Type superType = obj.getClass().getGenericSuperclass();
        if (superType instanceof ParameterizedType) {
            Type arg = ((ParameterizedType) superType).getActualTypeArguments()[0];
            if (arg instanceof ParameterizedType) {
                arg = ((ParameterizedType) arg).getRawType();
            }
            if (arg instanceof Class) {
                return (Class<T>) arg;
            }
        }
        return (Class<T>) Object.class;
    }
}
