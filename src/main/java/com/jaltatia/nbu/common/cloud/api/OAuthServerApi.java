/*
 * Client for the OAuth server: lists the clients a user token has authorised, gets an
 * authorisation code for one client and revokes a client's token. Each call posts a flat JSON body
 * holding the token to a path under url.
 */
package com.jaltatia.nbu.common.cloud.api;

import com.jaltatia.nbu.common.cloud.entity.AuthCodeRes;
import com.jaltatia.nbu.common.cloud.entity.OAuthClientInfo;
import com.jaltatia.nbu.common.cloud.entity.RevokeRes;
import com.jaltatia.nbu.common.exception.CloudException;
import com.jaltatia.nbu.common.exception.JSONException;

import java.io.IOException;
import java.util.List;

public interface OAuthServerApi extends CloudApiBean {

    List<OAuthClientInfo> getValidClientList(String url, String token)
            throws CloudException, JSONException, IOException;

    AuthCodeRes getAuthCodeByToken(String url, String token, String clientIdInternal)
            throws JSONException, CloudException, IOException;

    /**
     * Returns RevokeRes(0) whenever the server accepts the request.
     */
    RevokeRes revokeToken(String url, String token, String clientIdInternal)
            throws JSONException, CloudException, IOException;
}
