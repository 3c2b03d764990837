/*
 * Checks that AuthenticateManageImpl signs a POST so that the StandInCloud server, set up with the
 * same access key and secret, answers 200, and that a request signed with another secret gets 401.
 * The helper send attaches the JSON body, lets configRequest add the signing headers, runs the
 * request through one shared SyncHttpClientImpl and returns the status. The test then inspects the
 * headers left on the first request: the Content-MD5 value and the X-Authorization fields. The
 * server and client are static, created once in start and released in stop.
 */
package com.jaltatia.nbu.common.cloudv2.security;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.jaltatia.nbu.common.httpclient.request.sync.SyncHttpClientImpl;
import com.jaltatia.nbu.common.httpclient.response.sync.impl.SimpleSyncResponseHandlerImpl;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.Base64;

import org.apache.http.client.methods.HttpPost;
import org.apache.http.entity.StringEntity;
import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

import standin.StandInCloud;

class AuthenticateManageImplTest {

    /**
     * The same text is used both as the entity and as the payload handed to the signer, so the
     * Content-MD5 the server checks matches the bytes it receives.
     */
    private static final String PAYLOAD = "{\"accountId\":\"100000001\",\"nickname\":\"Zoë\"}";
    private static StandInCloud cloud;
    private static final SyncHttpClientImpl sync = SyncHttpClientImpl.createDefault();

    @BeforeAll
    static void start() throws Exception {
        cloud = StandInCloud.start(0, null, "test-access-key", "test-secret");
        // Gives getAccountInfo a reply body so the accepted request comes back with 200.
        cloud.reply("getAccountInfo", "{\"accountId\":\"100000001\"}");
    }

    @AfterAll
    static void stop() {
        sync.destroy();
        cloud.stop();
    }

    /** Signs and sends the request as PlatformCloudV2ApiImpl does; returns the status. */
    private static int send(String secret, HttpPost request) throws Exception {
        PlatformCloudKeyConfig keyConfig = new PlatformCloudKeyConfig();
        keyConfig.setAccessKey("test-access-key");
        keyConfig.setSecret(secret);
        // The entity is set before signing; send passes the payload to the builder as well, so
        // both carry the same UTF-8 bytes.
        request.setEntity(new StringEntity(PAYLOAD, StandardCharsets.UTF_8));
        new AuthenticateManageImpl(keyConfig).configRequest(request,
                AuthenticatedRequest.builder().path(request.getURI().getPath()).payload(PAYLOAD).build());
        SimpleSyncResponseHandlerImpl handler = new SimpleSyncResponseHandlerImpl();
        sync.execute(request, handler);
        return handler.getStatusCode();
    }

    @Test
    void signedRequestIsAcceptedAndWrongSecretRefused() throws Exception {
        HttpPost request = new HttpPost(cloud.baseUrl() + "/api/v2/account/getAccountInfo");
        assertEquals(200, send("test-secret", request));
        // Content-MD5 is expected as Base64 of the raw 16-byte digest, not as hex.
        String md5 = Base64.getEncoder().encodeToString(
                MessageDigest.getInstance("MD5").digest(PAYLOAD.getBytes(StandardCharsets.UTF_8)));
        assertEquals(md5, request.getFirstHeader("Content-MD5").getValue());
        // The nonce must be 36 characters of hex digits and hyphens, and the signature 28 Base64
        // characters.
        assertTrue(request.getFirstHeader("X-Authorization").getValue().matches(
                "Timestamp=\\d+, Nonce=[-0-9a-f]{36}, AccessKey=test-access-key, Signature=[A-Za-z0-9+/=]{28}"));
        // The regex keeps only the digits after "Timestamp=", dropping everything from the first
        // comma on.
        long seconds = Long.parseLong(request.getFirstHeader("X-Authorization").getValue().replaceAll("Timestamp=(\\d+),.*", "$1"));
        // A millisecond value would differ from the current seconds by about a thousandfold, so
        // the 60-second window fails unless the timestamp is in seconds.
        assertTrue(Math.abs(System.currentTimeMillis() / 1000 - seconds) < 60, "Timestamp is in seconds");

        // A fresh HttpPost is used because the first one already carries an entity and signed
        // headers.
        assertEquals(401, send("wrong-secret", new HttpPost(cloud.baseUrl() + "/api/v2/account/getAccountInfo")));
    }
}
