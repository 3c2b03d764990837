/*
 * Tests OAuthServerApiImpl against scripted replies. Each call posts a flat JSON body, with no
 * method or params envelope and no query string, to a path under /oauth2/api, and the reply is
 * converted into a result entity. The second test shows that a missing scope or authCode raises
 * JSONParamMissException and that a negative error_code raises CloudException.
 */
package com.jaltatia.nbu.common.cloud.api.impl;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.jaltatia.nbu.common.StandInTest;
import com.jaltatia.nbu.common.cloud.entity.OAuthClientInfo;
import com.jaltatia.nbu.common.cloud.monitor.impl.DefaultRegionUrlMonitor;
import com.jaltatia.nbu.common.exception.CloudException;
import com.jaltatia.nbu.common.exception.JSONParamMissException;

import java.util.List;
import java.util.Map;

import org.json.JSONObject;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

class OAuthServerApiImplTest extends StandInTest {

    private static OAuthServerApiImpl api;

    @BeforeAll
    static void start() throws Exception {
        startStandIn("ak", "sk");
        api = new OAuthServerApiImpl(mgmt, new DefaultRegionUrlMonitor());
    }

    /** Checks that the last request went to path with no query and returns its flat body. */
    private static Map<String, Object> sentFlat(String path) {
        JSONObject body = sent(path);
        // Unlike the internal API, these calls send the token only in the body, never in the
        // query.
        assertNull(last().query());
        return body.toMap();
    }

    @Test
    void oauthCalls() throws Exception {
        cloud.reply("getValidClientList",
                "{\"clientList\":[{\"createdAt\":1700000000000,\"scope\":\"read\",\"clientIdInternal\":\"c-1\"}]}");
        List<OAuthClientInfo> clients = api.getValidClientList(url, "tok-1");
        // Map equality proves the body holds the token and nothing else.
        assertEquals(Map.of("token", "tok-1"), sentFlat("/oauth2/api/getValidClientList"));
        assertEquals(1, clients.size());
        // The reply key createdAt is read through getCreateAt and keeps its millisecond value as a
        // long.
        assertEquals(1700000000000L, clients.get(0).getCreateAt());
        assertEquals("read", clients.get(0).getScope());
        assertEquals("c-1", clients.get(0).getClientIdInternal());

        cloud.reply("getAuthCode", "{\"authCode\":\"code-1\"}");
        assertEquals("code-1", api.getAuthCodeByToken(url, "tok-1", "c-1").getAuthCode());
        assertEquals(Map.of("token", "tok-1", "clientIdInternal", "c-1"), sentFlat("/oauth2/api/getAuthCode"));

        cloud.reply("revoke", "{\"error_code\":0}");
        // revokeToken returns the reply's error_code as revokeCode, so 0 here comes straight from
        // the scripted reply.
        assertEquals(0, api.revokeToken(url, "tok-1", "c-1").getRevokeCode());
        assertEquals(Map.of("token", "tok-1", "clientIdInternal", "c-1"), sentFlat("/oauth2/api/revoke"));
    }

    @Test
    void missingFieldsAndErrorCode() {
        // This client entry lacks scope, which is required even though createdAt and
        // clientIdInternal are present.
        cloud.reply("getValidClientList", "{\"clientList\":[{\"createdAt\":1,\"clientIdInternal\":\"c-1\"}]}");
        JSONParamMissException e = assertThrows(JSONParamMissException.class, () -> api.getValidClientList(url, "tok-1"));
        assertTrue(e.getMessage().contains("scope"));
        cloud.reply("getAuthCode", "{}");
        e = assertThrows(JSONParamMissException.class, () -> api.getAuthCodeByToken(url, "tok-1", "c-1"));
        assertTrue(e.getMessage().contains("authCode"));
        cloud.reply("revoke", "{\"error_code\":-1,\"msg\":\"unknown client\"}");
        CloudException c = assertThrows(CloudException.class, () -> api.revokeToken(url, "tok-1", "c-9"));
        assertEquals(-1, c.getErrorCode());
        assertEquals("unknown client", c.getMsg());
    }
}
