/*
 * Holds one request's signing values, built by AuthenticateManageImpl.getCredential through the
 * package-private constructor or by the public builder, and read back by getHeaders to form the
 * authorization headers.
 */
package com.jaltatia.nbu.common.cloudv2.security;

import lombok.AccessLevel;
import lombok.AllArgsConstructor;
import lombok.Builder;
import lombok.Getter;
import lombok.ToString;

@AllArgsConstructor(access = AccessLevel.PACKAGE)
@Builder
@Getter
@ToString
public class ApiCredential {
    /** unix timestamp */
    private Long timestamp;

    /** A random, unique value */
    private String nonce;

    private String accessKey;

    /** HMAC-SHA1 signature of the request with the secret key */
    private String signature;

    /** md5 value of content */
    private String contentMd5;
}
