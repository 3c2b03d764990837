/*
 * Writes log text with personal values replaced through PIIStrategyUtil: maskPIIStr by JSON paths
 * such as "$.params.password" (object keys from the root; arrays are not entered, an array value
 * is replaced whole), parseToStr by the @PII fields of the object and of the objects it holds. A
 * value that is not a string is replaced as its JSON text. Neither method throws: a text that is
 * not JSON, or an object that cannot be written, gives the MASK text, so nothing raw is logged.
 */
package com.jaltatia.nbu.common.pii.utils;

import com.jaltatia.nbu.common.global.CustomObjectMapper;
import com.jaltatia.nbu.common.pii.annotation.PII;
import com.jaltatia.nbu.common.pii.constant.PIIMaskStrategy;

import java.util.Map;

import lombok.RequiredArgsConstructor;
import lombok.experimental.UtilityClass;
import lombok.extern.slf4j.Slf4j;

import tools.jackson.core.JsonGenerator;
import tools.jackson.databind.JsonNode;
import tools.jackson.databind.ObjectMapper;
import tools.jackson.databind.SerializationContext;
import tools.jackson.databind.ValueSerializer;
import tools.jackson.databind.cfg.MapperConfig;
import tools.jackson.databind.introspect.Annotated;
import tools.jackson.databind.introspect.JacksonAnnotationIntrospector;
import tools.jackson.databind.json.JsonMapper;
import tools.jackson.databind.node.ObjectNode;

@Slf4j
@UtilityClass
public class PIIJacksonUtil {

    private final ObjectMapper MAPPER = new CustomObjectMapper();

    /**
     * Serialises @PII properties (by the name Jackson writes) through PIISerializer.
     */
    private final ObjectMapper PII_MAPPER = JsonMapper.builder()
            .annotationIntrospector(new PIIAnnotationIntrospector()).build();

    public String maskPIIStr(String json, Map<String, PIIMaskStrategy> pathToStrategy) {
        try {
            JsonNode root = MAPPER.readTree(json);
            pathToStrategy.forEach((path, strategy) -> replace(root, path, strategy));
            return MAPPER.writeValueAsString(root);
        } catch (RuntimeException e) {
            log.warn("cannot mask PII in log text: {}", e.getClass().getSimpleName());
            return PIIStrategyUtil.MASK_TEXT;
        }
    }

    public String parseToStr(Object obj) {
        try {
            return PII_MAPPER.writeValueAsString(obj);
        } catch (RuntimeException e) {
            log.warn("cannot write PII object for log: {}", e.getClass().getSimpleName());
            return PIIStrategyUtil.MASK_TEXT;
        }
    }

    private void replace(JsonNode root, String path, PIIMaskStrategy strategy) {
        String[] keys = path.substring("$.".length()).split("\\.");
        JsonNode parent = root;
        for (int i = 0; i < keys.length - 1 && parent != null; i++) {
            parent = parent.get(keys[i]);
        }
        String last = keys[keys.length - 1];
        if (parent instanceof ObjectNode && parent.hasNonNull(last)) {
            ((ObjectNode) parent).put(last, PIIStrategyUtil.apply(strategy, text(parent.get(last))));
        }
    }

    private String text(JsonNode value) {
        return value.isString() ? value.asString() : value.toString();
    }

    private static class PIIAnnotationIntrospector extends JacksonAnnotationIntrospector {

        private static final long serialVersionUID = 1L;

        @Override
        public Object findSerializer(MapperConfig<?> config, Annotated a) {
            PII pii = a.getAnnotation(PII.class);
            return pii == null ? super.findSerializer(config, a) : new PIISerializer(pii.strategy());
        }
    }

    @RequiredArgsConstructor
    private static class PIISerializer extends ValueSerializer<Object> {

        private final PIIMaskStrategy strategy;

        @Override
        public void serialize(Object value, JsonGenerator gen, SerializationContext ctxt) {
            String text = value instanceof String ? (String) value : MAPPER.writeValueAsString(value);
            gen.writeString(PIIStrategyUtil.apply(strategy, text));
        }
    }
}
