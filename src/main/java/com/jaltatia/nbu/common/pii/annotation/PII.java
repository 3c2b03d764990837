/*
 * Marks a field that holds personal data; when the field is logged, its value is replaced as the
 * strategy says (see PIIJacksonUtil).
 */
package com.jaltatia.nbu.common.pii.annotation;

import com.jaltatia.nbu.common.pii.constant.PIIMaskStrategy;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.FIELD)
public @interface PII {

    PIIMaskStrategy strategy();
}
