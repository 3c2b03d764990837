/*
 * Holds the key that the HASH and ENCRYPT strategies need and applies a strategy to a value. The
 * embedding service calls init at start; until then HASH and ENCRYPT give the MASK text too.
 * HASH is the hex HMAC-SHA256 of the value under the key. ENCRYPT is AES/GCM under the first 16
 * bytes of SHA-256 of the key, written as Base64 of the 12-byte IV followed by the cipher text.
 */
package com.jaltatia.nbu.common.pii.utils;

import com.jaltatia.nbu.common.pii.constant.PIIMaskStrategy;

import java.nio.charset.StandardCharsets;
import java.security.GeneralSecurityException;
import java.security.SecureRandom;
import java.util.Arrays;
import java.util.Base64;

import javax.crypto.Cipher;
import javax.crypto.spec.GCMParameterSpec;
import javax.crypto.spec.SecretKeySpec;

import lombok.experimental.UtilityClass;

import org.apache.commons.codec.digest.DigestUtils;
import org.apache.commons.codec.digest.HmacAlgorithms;
import org.apache.commons.codec.digest.HmacUtils;

@UtilityClass
public class PIIStrategyUtil {

    public final String MASK_TEXT = "******";

    private final int IV_LENGTH = 12;
    private final int TAG_BITS = 128;
    private final SecureRandom RANDOM = new SecureRandom();

    private volatile byte[] hashKey;
    private volatile SecretKeySpec aesKey;

    /**
     * Sets the key; a null or empty key leaves the strategies uninitialised.
     */
    public void init(String key) {
        if (key == null || key.isEmpty()) {
            hashKey = null;
            aesKey = null;
            return;
        }
        byte[] bytes = key.getBytes(StandardCharsets.UTF_8);
        aesKey = new SecretKeySpec(Arrays.copyOf(DigestUtils.sha256(bytes), 16), "AES");
        hashKey = bytes;
    }

    public boolean isInitialized() {
        return hashKey != null;
    }

    /**
     * The text that replaces value under the strategy; never throws.
     */
    public String apply(PIIMaskStrategy strategy, String value) {
        byte[] hmacKey = hashKey;
        SecretKeySpec cipherKey = aesKey;
        if (strategy == PIIMaskStrategy.MASK || hmacKey == null || cipherKey == null || value == null) {
            return MASK_TEXT;
        }
        if (strategy == PIIMaskStrategy.HASH) {
            return new HmacUtils(HmacAlgorithms.HMAC_SHA_256, hmacKey).hmacHex(value);
        }
        try {
            byte[] iv = new byte[IV_LENGTH];
            RANDOM.nextBytes(iv);
            Cipher cipher = Cipher.getInstance("AES/GCM/NoPadding");
            cipher.init(Cipher.ENCRYPT_MODE, cipherKey, new GCMParameterSpec(TAG_BITS, iv));
            byte[] encrypted = cipher.doFinal(value.getBytes(StandardCharsets.UTF_8));
            byte[] out = Arrays.copyOf(iv, IV_LENGTH + encrypted.length);
            System.arraycopy(encrypted, 0, out, IV_LENGTH, encrypted.length);
            return Base64.getEncoder().encodeToString(out);
        } catch (GeneralSecurityException e) {
            return MASK_TEXT;
        }
    }
}
