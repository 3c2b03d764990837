/*
 * Calls three OAuth2 endpoints through a private AppServerCommon. Each call appends a fixed path
 * to the given base URL and posts a JSON body carrying the token. Each response must contain its
 * required key, or JSONParamMissException is thrown. The response is then mapped to a list of
 * OAuthClientInfo, an AuthCodeRes or a RevokeRes. Timeout and handler settings are forwarded to
 * the AppServerCommon and apply to every later call.
 */
package com.jaltatia.nbu.common.cloud.api.impl;

import com.jaltatia.nbu.common.cloud.api.OAuthServerApi;
import com.jaltatia.nbu.common.cloud.entity.AuthCodeRes;
import com.jaltatia.nbu.common.cloud.entity.OAuthClientInfo;
import com.jaltatia.nbu.common.cloud.entity.RevokeRes;
import com.jaltatia.nbu.common.cloud.monitor.RegionUrlMonitor;
import com.jaltatia.nbu.common.exception.CloudException;
import com.jaltatia.nbu.common.exception.JSONException;
import com.jaltatia.nbu.common.exception.JSONParamMissException;
import com.jaltatia.nbu.common.httpclient.handler.HttpRequestHandler;
import com.jaltatia.nbu.common.httpclient.mgmt.HttpClientMgmt;
import com.jaltatia.nbu.common.utils.JSONUtil;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class OAuthServerApiImpl implements OAuthServerApi {
    private final AppServerCommon appServerCommon;

    private static final String GET_VALID_CLIENT_LIST_PATH = "/oauth2/api/getValidClientList";
    private static final String GET_AUTH_CODE_PATH = "/oauth2/api/getAuthCode";
    private static final String REVOKE_AUTH_PATH = "/oauth2/api/revoke";

    private static final String TOKEN = "token";
    private static final String CLIENT_ID_INTERNAL = "clientIdInternal";
    private static final String AUTH_CODE = "authCode";
    private static final String ERROR_CODE = "error_code";

    private static final String CLIENT_LIST = "clientList";
    private static final String CREATE_AT = "createdAt";
    private static final String SCOPE = "scope";

    /**
     * These keys are passed as the first array to JSONUtil.validateParams for each clientList
     * entry before it is read.
     */
    private static final String[] CLIENT_INFO_PARAMS = {CREATE_AT, SCOPE, CLIENT_ID_INTERNAL};

    /**
     * Each instance owns its own AppServerCommon, so settings made here do not reach other
     * instances.
     */
    public OAuthServerApiImpl(HttpClientMgmt httpClientMgmt, RegionUrlMonitor regionUrlMonitor) {
        this.appServerCommon = new AppServerCommon(httpClientMgmt, regionUrlMonitor);
    }

    @Override
    public void setBeforeRequest(HttpRequestHandler handler) {
        this.appServerCommon.setBeforeRequest(handler);
    }

    @Override
    public void setSocketTimeoutMs(int socketTimeoutMs) {
        this.appServerCommon.setSocketTimeoutMs(socketTimeoutMs);
    }

    @Override
    public List<OAuthClientInfo> getValidClientList(String url, String token) throws CloudException, JSONException,
            IOException {
        JSONObject req = buildGetValidClientList(token);
        // A base of "b" becomes "b/oauth2/api/getValidClientList"; a base ending in a slash gives
        // a double slash, and a null url throws NullPointerException.
        JSONObject res = appServerCommon.sendToAppServer(url.concat(GET_VALID_CLIENT_LIST_PATH), req);
        if (!res.has(CLIENT_LIST)) {
            throw new JSONParamMissException(res, CLIENT_LIST);
        }
        JSONArray clientList = res.getJSONArray(CLIENT_LIST);
        List<OAuthClientInfo> oAuthClientInfos = new ArrayList<>();
        // Each element is cast to JSONObject, so an entry of another type throws
        // ClassCastException; an empty clientList returns an empty list.
        for (Object obj : clientList) {
            JSONObject client = (JSONObject) obj;
            JSONUtil.validateParams(client, CLIENT_INFO_PARAMS, new String[0]);
            oAuthClientInfos.add(new OAuthClientInfo(client.getLong(CREATE_AT), client.getString(SCOPE),
                    client.getString(CLIENT_ID_INTERNAL)));
        }
        return oAuthClientInfos;
    }

    @Override
    public AuthCodeRes getAuthCodeByToken(String url, String token, String clientIdInternal)
            throws JSONException, CloudException, IOException {
        JSONObject req = buildAuthTokenParams(token, clientIdInternal);
        JSONObject res = appServerCommon.sendToAppServer(url.concat(GET_AUTH_CODE_PATH), req);
        if (!res.has(AUTH_CODE)) {
            throw new JSONParamMissException(res, AUTH_CODE);
        }
        // Only the authCode string is kept; any other response fields are dropped.
        return new AuthCodeRes(res.getString(AUTH_CODE));
    }

    @Override
    public RevokeRes revokeToken(String url, String token, String clientIdInternal)
            throws JSONException, CloudException, IOException {
        JSONObject req = buildAuthTokenParams(token, clientIdInternal);
        // The parsed response is discarded; reaching the next line means nothing was thrown, and
        // the result is then always RevokeRes(0).
        appServerCommon.sendToAppServer(url.concat(REVOKE_AUTH_PATH), req);
        return new RevokeRes(0);
    }

    private JSONObject buildGetValidClientList(String token) {
        JSONObject req = new JSONObject();
        req.put(TOKEN, token);
        return req;
    }

    /**
     * Shared by getAuthCodeByToken and revokeToken, so both endpoints receive the same two-key
     * body.
     */
    private JSONObject buildAuthTokenParams(String token, String clientIdInternal) {
        JSONObject req = new JSONObject();
        req.put(TOKEN, token);
        req.put(CLIENT_ID_INTERNAL, clientIdInternal);
        return req;
    }
}
