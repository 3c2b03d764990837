/*
 * Digests for signing cloud v2 requests: the Base64 Content-MD5 of a body and the Base64
 * HMAC-SHA1 signature of a string under a secret. Neither throws a checked exception.
 */
package com.jaltatia.nbu.common.utils;

import java.nio.charset.StandardCharsets;
import java.util.Base64;

import lombok.experimental.UtilityClass;

import org.apache.commons.codec.digest.DigestUtils;
import org.apache.commons.codec.digest.HmacAlgorithms;
import org.apache.commons.codec.digest.HmacUtils;

@UtilityClass
public class CipherUtil {

    /**
     * Base64 of the MD5 of the UTF-8 body, the value of a Content-MD5 header.
     */
    public String httpContentMd5(String body) {
        return Base64.getEncoder().encodeToString(DigestUtils.md5(body.getBytes(StandardCharsets.UTF_8)));
    }

    /**
     * Base64 of HMAC-SHA1 of the UTF-8 data keyed with the UTF-8 secret; a null or empty secret
     * gives null.
     */
    public String hamcsha1(String data, String secret) {
        if (secret == null || secret.isEmpty()) {
            return null;
        }
        byte[] mac = new HmacUtils(HmacAlgorithms.HMAC_SHA_1, secret.getBytes(StandardCharsets.UTF_8))
                .hmac(data.getBytes(StandardCharsets.UTF_8));
        return Base64.getEncoder().encodeToString(mac);
    }
}
