/*
 * Signs a cloud V2 request: builds the credential for its body and path, and writes it onto the
 * HTTP request as headers.
 */
package com.jaltatia.nbu.common.cloudv2.security;

import org.apache.http.HttpRequest;

public interface AuthenticateManage {

    ApiCredential getCredential(AuthenticatedRequest request);

    /**
     * Sets the headers for {@code credential} on {@code request}, replacing any of the same name.
     */
    void configRequest(HttpRequest request, ApiCredential credential);

    /**
     * Builds a credential for {@code basicRequestInfo} and sets its headers on {@code httpRequest}.
     */
    void configRequest(HttpRequest httpRequest, AuthenticatedRequest basicRequestInfo);
}
