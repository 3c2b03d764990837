/*
 * Defines fixed lookup tables that map request field paths to a masking strategy (MASK, HASH or
 * ENCRYPT). Four private mutable maps are filled by static blocks. The last block wraps each one
 * as a read-only public constant. Static initializers run in textual order, so the block that
 * fills defaultStrategyMap must stay above the two V1 blocks that copy it.
 */
package com.jaltatia.nbu.common.global;

import com.jaltatia.nbu.common.pii.constant.PIIMaskStrategy;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

public class PIIStrategyMap {

    /**
     * Throwing here, not just hiding the constructor, also blocks instantiation through
     * reflection.
     */
    private PIIStrategyMap() { throw new IllegalStateException("Constant class"); }

    /**
     * Backing maps are written only in this class's static blocks; outside code reads them through
     * the unmodifiable constants below.
     */
    private static final Map<String, PIIMaskStrategy> defaultStrategyMap = new HashMap<>();
    private static final Map<String, PIIMaskStrategy> piiV1InternalStrategyMap = new HashMap<>();
    private static final Map<String, PIIMaskStrategy> piiV1StrategyMap = new HashMap<>();
    private static final Map<String, PIIMaskStrategy> defaultPIIV2InternalStrategyMap = new HashMap<>();

    /**
     * common PII, also included in the V1 strategy maps
     */
    public static final Map<String, PIIMaskStrategy> DEFAULT_STRATEGY_MAP;
    public static final Map<String, PIIMaskStrategy> V1_INTERNAL_STRATEGY_MAP;
    public static final Map<String, PIIMaskStrategy> V1_STRATEGY_MAP;
    public static final Map<String, PIIMaskStrategy> DEFAULT_V2_INTERNAL_STRATEGY_MAP;

    static {
        defaultStrategyMap.put("$.params.password", PIIMaskStrategy.MASK);
        defaultStrategyMap.put("$.params.cloudPassword", PIIMaskStrategy.MASK);
        defaultStrategyMap.put("$.params.oldCloudPassword", PIIMaskStrategy.MASK);
        defaultStrategyMap.put("$.params.newCloudPassword", PIIMaskStrategy.MASK);
    }

    static {
        // The default entries are copied before the specific puts, so a key repeated below would
        // override it; for example, adding "$.params.password" with HASH here would replace MASK.
        piiV1InternalStrategyMap.putAll(defaultStrategyMap);
        piiV1InternalStrategyMap.put("$.params.username", PIIMaskStrategy.HASH);
        piiV1InternalStrategyMap.put("$.params.toAddress", PIIMaskStrategy.HASH);
        piiV1InternalStrategyMap.put("$.params.token", PIIMaskStrategy.HASH);
        piiV1InternalStrategyMap.put("$.params.email", PIIMaskStrategy.HASH);
        piiV1InternalStrategyMap.put("$.params.deviceToken", PIIMaskStrategy.HASH);
        piiV1InternalStrategyMap.put("$.params.deviceId", PIIMaskStrategy.ENCRYPT);
        piiV1InternalStrategyMap.put("$.params.content", PIIMaskStrategy.MASK);
        piiV1InternalStrategyMap.put("$.params.data", PIIMaskStrategy.MASK);
        piiV1InternalStrategyMap.put("$.params.payload", PIIMaskStrategy.MASK);
    }

    static {
        // This map shares the password entries and the email, deviceToken and deviceId keys with
        // the internal map, but adds its own account and list fields.
        piiV1StrategyMap.putAll(defaultStrategyMap);
        piiV1StrategyMap.put("$.params.cloudUserName", PIIMaskStrategy.HASH);
        piiV1StrategyMap.put("$.params.userAccount", PIIMaskStrategy.HASH);
        piiV1StrategyMap.put("$.params.userAccountList", PIIMaskStrategy.HASH);
        piiV1StrategyMap.put("$.params.ownerAccount", PIIMaskStrategy.HASH);
        piiV1StrategyMap.put("$.params.resendRegEmail", PIIMaskStrategy.HASH);
        piiV1StrategyMap.put("$.params.email", PIIMaskStrategy.HASH);
        piiV1StrategyMap.put("$.params.deviceToken", PIIMaskStrategy.HASH);
        piiV1StrategyMap.put("$.params.deviceId", PIIMaskStrategy.ENCRYPT);
        piiV1StrategyMap.put("$.params.deviceIdList", PIIMaskStrategy.ENCRYPT);
        piiV1StrategyMap.put("$.params.requestData", PIIMaskStrategy.MASK);
    }

    static {
        // Keys for V2 are rooted at "$." rather than "$.params.", and none of the default entries
        // are copied in.
        defaultPIIV2InternalStrategyMap.put("$.cloudPassword", PIIMaskStrategy.MASK);
    }

    static {
        // Writes through these views throw UnsupportedOperationException; since the backing maps
        // are private, the constants stay fixed after class initialization.
        DEFAULT_STRATEGY_MAP = Collections.unmodifiableMap(defaultStrategyMap);
        V1_INTERNAL_STRATEGY_MAP = Collections.unmodifiableMap(piiV1InternalStrategyMap);
        V1_STRATEGY_MAP = Collections.unmodifiableMap(piiV1StrategyMap);
        DEFAULT_V2_INTERNAL_STRATEGY_MAP = Collections.unmodifiableMap(defaultPIIV2InternalStrategyMap);
    }
}
