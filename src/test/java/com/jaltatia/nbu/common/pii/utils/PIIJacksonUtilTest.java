/*
 * Checks how PII fields are written under the V1 strategy map before and after
 * PIIStrategyUtil.init is given a key. Without a key, password, email and device ID are all
 * replaced by asterisks; with a key, the password is still masked, the email becomes a hex
 * HMAC-SHA256, and the device ID becomes AES-GCM ciphertext that decrypt turns back into the plain
 * value. The same rules apply when a request object is written by parseToStr. PIIStrategyUtil
 * holds static state, so the test clears it first and reset clears it again afterwards for other
 * tests.
 */
package com.jaltatia.nbu.common.pii.utils;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.jaltatia.nbu.common.cloudv2.entity.requestwithtoken.GetDeviceOwnerInfoReq;
import com.jaltatia.nbu.common.global.PIIStrategyMap;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.Arrays;
import java.util.Base64;
import java.util.HexFormat;

import javax.crypto.Cipher;
import javax.crypto.Mac;
import javax.crypto.spec.GCMParameterSpec;
import javax.crypto.spec.SecretKeySpec;

import org.json.JSONObject;
import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.Test;

class PIIJacksonUtilTest {

    private static final String KEY = "made-up-pii-key";
    private static final String LOGIN = "{\"method\":\"login\",\"params\":{\"cloudPassword\":\"Secret#123\","
            + "\"email\":\"alice@example.com\",\"deviceId\":\"FAKEDEVICE01\",\"locale\":\"en_US\"}}";

    @AfterAll
    static void reset() {
        PIIStrategyUtil.init(null);
    }

    /**
     * Lowercase hex of the HMAC-SHA256 of the value, keyed with the UTF-8 bytes of KEY.
     */
    private static String hash(String value) throws Exception {
        Mac mac = Mac.getInstance("HmacSHA256");
        mac.init(new SecretKeySpec(KEY.getBytes(StandardCharsets.UTF_8), "HmacSHA256"));
        return HexFormat.of().formatHex(mac.doFinal(value.getBytes(StandardCharsets.UTF_8)));
    }

    /**
     * The decoded bytes are a 12-byte IV followed by ciphertext and a 128-bit tag; the AES key is
     * the first 16 bytes of SHA-256 of KEY.
     */
    private static String decrypt(String base64) throws Exception {
        byte[] all = Base64.getDecoder().decode(base64);
        byte[] key = Arrays.copyOf(MessageDigest.getInstance("SHA-256").digest(KEY.getBytes(StandardCharsets.UTF_8)), 16);
        Cipher cipher = Cipher.getInstance("AES/GCM/NoPadding");
        cipher.init(Cipher.DECRYPT_MODE, new SecretKeySpec(key, "AES"), new GCMParameterSpec(128, all, 0, 12));
        return new String(cipher.doFinal(all, 12, all.length - 12), StandardCharsets.UTF_8);
    }

    @Test
    void masksBeforeInitAndHashesAndEncryptsAfter() throws Exception {
        GetDeviceOwnerInfoReq req = new GetDeviceOwnerInfoReq("fake-token-0001", "FAKEDEVICE01");
        // Clears any key left by another test so the masking branch runs.
        PIIStrategyUtil.init(null);
        assertFalse(PIIStrategyUtil.isInitialized());
        JSONObject masked = new JSONObject(PIIJacksonUtil.maskPIIStr(LOGIN, PIIStrategyMap.V1_STRATEGY_MAP))
                .getJSONObject("params");
        assertEquals("******", masked.getString("cloudPassword"));
        assertEquals("******", masked.getString("email"));
        assertEquals("******", masked.getString("deviceId"));
        // locale is not in the strategy map and passes through unchanged.
        assertEquals("en_US", masked.getString("locale"));
        // Compared as an exact string, so the field order deviceId then token is part of what is
        // checked.
        assertEquals("{\"deviceId\":\"******\",\"token\":\"******\"}", PIIJacksonUtil.parseToStr(req));

        PIIStrategyUtil.init(KEY);
        assertTrue(PIIStrategyUtil.isInitialized());
        JSONObject params = new JSONObject(PIIJacksonUtil.maskPIIStr(LOGIN, PIIStrategyMap.V1_STRATEGY_MAP))
                .getJSONObject("params");
        // The password stays masked even with a key.
        assertEquals("******", params.getString("cloudPassword"));
        assertEquals(hash("alice@example.com"), params.getString("email"));
        assertEquals("FAKEDEVICE01", decrypt(params.getString("deviceId")));
        JSONObject written = new JSONObject(PIIJacksonUtil.parseToStr(req));
        assertEquals(hash("fake-token-0001"), written.getString("token"));
        assertEquals("FAKEDEVICE01", decrypt(written.getString("deviceId")));
    }
}
