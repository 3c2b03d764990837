/*
 * Signs outgoing cloud API requests and writes the result as HTTP headers. getCredential stamps a
 * request's body and path with the current second and a random UUID nonce, MD5-hashes the body and
 * signs the newline-joined values with the configured secret, and configRequest sets the headers
 * from getHeaders on an Apache HttpRequest. All reads go through reflection helpers that try a
 * public no-arg method, then a declared field. The only shared state is the key config given to
 * the constructor.
 */
package com.jaltatia.nbu.common.cloudv2.security;

import com.jaltatia.nbu.common.utils.CipherUtil;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.stream.Collectors;

import org.apache.http.HttpRequest;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class AuthenticateManageImpl implements AuthenticateManage {

    private static final Logger log = LoggerFactory.getLogger(AuthenticateManageImpl.class);

    private PlatformCloudKeyConfig keyConfig;

    public AuthenticateManageImpl(PlatformCloudKeyConfig keyConfig) {
        this.keyConfig = keyConfig;
    }
    
    @Override
    public ApiCredential getCredential(AuthenticatedRequest request) {
        // Seconds, not milliseconds: 12345678 ms becomes 12345.
        long timestamp = System.currentTimeMillis() / 1000;
        String nonce = UUID.randomUUID().toString();

        // A null body or path is treated as an empty string below, so a request without a body
        // still gets an MD5 and a signature.
        String payload = readString(request, "getPayload", "getBody");
        String path = readString(request, "getPath", "getUri");
        String contentMd5 = CipherUtil.httpContentMd5(payload == null ? "" : payload);
        String signature = getSignature(contentMd5, timestamp, nonce, path == null ? "" : path);
        // The access key is read from the config on every call, so a change made through its
        // setter applies to the next credential; a missing key stays null here and getHeaders
        // writes it as an empty AccessKey value.
        return new ApiCredential(timestamp, nonce, readString(keyConfig, "getAccessKey"), signature, contentMd5);
    }

    @Override
    public void configRequest(HttpRequest request, ApiCredential credential) {
        Map<String, String> headers = getHeaders(credential);
        // setHeader replaces any existing header of the same name instead of adding a second one.
        headers.forEach(request::setHeader);
    }

    @Override
    public void configRequest(HttpRequest httpRequest, AuthenticatedRequest basicRequestInfo) {
        configRequest(httpRequest, getCredential(basicRequestInfo));
    }

    /**
     * The signature is the HMAC-SHA1 with the secret of a string assembled from
     * {@code contentMd5}, {@code timestamp}, {@code nonce} and {@code path} with a '\n' separator.
     * @param contentMd5 md5 of the request body
     * @param timestamp unix time in second
     * @param nonce non-repeatable random string for each request
     * @param path path of the request
     * @return the signature
     */
    public String getSignature(String contentMd5, long timestamp, String nonce, String path) {
        // The order of the four values is part of the signed text: md5 "abc", timestamp 17, nonce
        // "n" and path "/p" join to "abc\n17\nn\n/p".
        List<String> params = Arrays.asList(contentMd5, String.valueOf(timestamp), nonce, path);
        String strToSign = params.stream()
                .collect(Collectors.joining("\n"));

        // The secret is read through reflection on every call, and a null secret is passed on as
        // null.
        return CipherUtil.hamcsha1(strToSign, readString(keyConfig, "getSecret"));
    }

    /**
     * generate headers from given info
     * <code>X-Authorization: Timestamp={timestamp}, Nonce={nonce}, AccessKey={accessKey}, Signature={signature}</code>
     * <code>Content-MD5: {md5 of request body}</code>
     */
    public Map<String, String> getHeaders(ApiCredential credential) {
        Map<String, String> headers = new HashMap<>();

        // A null value becomes an empty string, so a credential with no nonce still yields
        // "Nonce=" in the header.
        String ts = defaultString(readAny(credential, "getTimestamp", "timestamp"));
        String nonce = defaultString(readAny(credential, "getNonce", "nonce"));
        String accessKey = defaultString(readAny(credential, "getAccessKey", "accessKey"));
        String signature = defaultString(readAny(credential, "getSignature", "signature"));
        String contentMd5 = defaultString(readAny(credential, "getContentMd5", "contentMd5"));
        List<String> params = Arrays.asList(
                "Timestamp=".concat(ts),
                "Nonce=".concat(nonce),
                "AccessKey=".concat(accessKey),
                "Signature=".concat(signature)
        );
        // Joined with comma and space, e.g. "Timestamp=5, Nonce=n, AccessKey=k, Signature=s".
        headers.put("X-Authorization", params.stream().collect(Collectors.joining(", ")));
        headers.put("Content-MD5", contentMd5);
        log.debug("generate headers: {}", headers);
        return headers;
    }

    private String readString(Object target, String... getterNames) {
        Object value = readAny(target, getterNames);
        return value == null ? null : String.valueOf(value);
    }

    /**
     * For each name, a public no-arg method (inherited ones included) is tried first, then a field
     * declared on the target's own class. Any exception, even one thrown by the getter itself, is
     * swallowed and the next name is tried. A getter that returns null ends the search with null.
     */
    private Object readAny(Object target, String... getterOrFieldNames) {
        if (target == null || getterOrFieldNames == null) {
            return null;
        }
        for (String name : getterOrFieldNames) {
            try {
                Method method = target.getClass().getMethod(name);
                return method.invoke(target);
            } catch (Exception ignored) {
            }
            // fall back to a declared field of that name
            try {
                Field field = target.getClass().getDeclaredField(name);
                field.setAccessible(true);
                return field.get(target);
            } catch (Exception ignored) {
            }
        }
        // Reached only when no name matched as a method or a field.
        return null;
    }

    private String defaultString(Object value) {
        return value == null ? "" : String.valueOf(value);
    }
}
