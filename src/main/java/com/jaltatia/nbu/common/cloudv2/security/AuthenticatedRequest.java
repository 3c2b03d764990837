/*
 * Carries the body and path that getCredential hashes and signs; callers build it with the
 * builder, since the all-args constructor is package-private.
 */
package com.jaltatia.nbu.common.cloudv2.security;

import lombok.AccessLevel;
import lombok.AllArgsConstructor;
import lombok.Builder;
import lombok.Getter;

@AllArgsConstructor(access = AccessLevel.PACKAGE)
@Builder
@Getter
public class AuthenticatedRequest {

    /**
     * request body
     */
    private String payload;

    /**
     * request path
     */
    private String path;
}
