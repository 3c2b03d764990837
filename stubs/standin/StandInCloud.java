/*
 * A plain stand-in for the cloud servers, for the tests and the README example. It plays the V1
 * and V2 app servers with their internal paths, the OAuth server and the consumer-group data
 * service on 127.0.0.1, answering each request from a reply table (key to JSON value) that a JSON
 * file and the caller fill. It does not sign users in, command devices or check tokens; the only
 * check it makes is the V2 request signature. All data it serves is made up. It records every
 * request so that a test can read what the library sent.
 */
package standin;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;
import java.util.concurrent.ConcurrentHashMap;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

import org.json.JSONArray;
import org.json.JSONObject;
import org.json.JSONTokener;

public class StandInCloud {

    /** One request as received; header names are looked up without regard to case. */
    public record Recorded(String method, String path, String query, Map<String, String> headers, String body) {
    }

    private static final Set<String> V1_PATHS =
            Set.of("/", "/api/v1/account", "/internal", "/internal/iot", "/internal/account", "/dt");
    private static final String RESULT_FILE_PATH = "/v2/tp-data/task/result_file/";

    private final Map<String, Object> replies = new ConcurrentHashMap<>();
    private final Map<String, Integer> statuses = new ConcurrentHashMap<>();
    private final List<Recorded> requests = Collections.synchronizedList(new ArrayList<>());
    private final String accessKey;
    private final String secret;
    private final HttpServer server;

    private StandInCloud(int port, String accessKey, String secret) throws IOException {
        this.accessKey = accessKey;
        this.secret = secret;
        this.server = HttpServer.create(new InetSocketAddress(InetAddress.getByName("127.0.0.1"), port), 0);
        this.server.createContext("/", this::handle);
    }

    /**
     * Starts serving on the port (0 = any free port) with the replies in dataFile (null = none).
     * V2 requests must be signed with accessKey and secret.
     */
    public static StandInCloud start(int port, String dataFile, String accessKey, String secret)
            throws IOException {
        StandInCloud cloud = new StandInCloud(port, accessKey, secret);
        if (dataFile != null) {
            JSONObject data = new JSONObject(Files.readString(Path.of(dataFile)));
            data.keySet().forEach(key -> cloud.reply(key, data.get(key)));
        }
        cloud.server.start();
        return cloud;
    }

    public void stop() {
        server.stop(0);
    }

    public String baseUrl() {
        return "http://127.0.0.1:" + server.getAddress().getPort();
    }

    /**
     * Sets the reply for a key. A JSONObject, a JSONArray or any JSON value is kept as it is; a
     * string that starts with '{' or '[' is read as JSON text, any other string is kept as text.
     * null removes the reply.
     */
    public void reply(String key, Object json) {
        if (json == null) {
            replies.remove(key);
        } else if (json instanceof String s && (s.startsWith("{") || s.startsWith("["))) {
            replies.put(key, new JSONTokener(s).nextValue());
        } else {
            replies.put(key, json);
        }
    }

    /** Sets the HTTP status of the reply for a key (to try error paths); 200 restores the default. */
    public void status(String key, int status) {
        statuses.put(key, status);
    }

    public List<Recorded> requests() {
        return List.copyOf(requests);
    }

    public void clearRequests() {
        requests.clear();
    }

    private void handle(HttpExchange exchange) throws IOException {
        try (exchange) {
            String path = exchange.getRequestURI().getPath();
            String query = exchange.getRequestURI().getRawQuery();
            byte[] bytes = exchange.getRequestBody().readAllBytes();
            String body = new String(bytes, StandardCharsets.UTF_8);
            Map<String, String> headers = new TreeMap<>(String.CASE_INSENSITIVE_ORDER);
            exchange.getRequestHeaders().forEach((name, values) -> headers.put(name, String.join(",", values)));
            requests.add(new Recorded(exchange.getRequestMethod(), path, query, headers, body));

            JSONObject json = body.trim().startsWith("{") ? new JSONObject(body) : new JSONObject();
            String key;
            JSONObject params;
            if (V1_PATHS.contains(path)) {
                key = json.optString("method");
                params = json.optJSONObject("params", new JSONObject());
            } else if (path.startsWith("/api/v2/") || path.startsWith("/v2/internal/email-notification/")) {
                if (!signatureOk(path, bytes, headers)) {
                    send(exchange, 401, new JSONObject().put("error_code", -40401)
                            .put("msg", "signature check failed").put("message", "signature check failed"));
                    return;
                }
                key = lastSegment(path);
                params = json;
            } else if (path.startsWith("/oauth2/api/")) {
                key = lastSegment(path);
                params = json;
            } else if (path.startsWith("/v2/tp-data/") || path.startsWith("/v3/tp-data/")
                    || path.equals("/v2/auth/login/")) {
                key = path;
                params = json;
                queryParams(query).forEach(params::put);
            } else {
                exchange.sendResponseHeaders(404, -1);
                return;
            }

            Object entry = replies.get(key);
            int status = statuses.getOrDefault(key, 200);
            if (entry == null) {
                send(exchange, status, new JSONObject().put("error_code", -40210).put("msg", "unsupported method " + key));
            } else if (path.equals(RESULT_FILE_PATH)) {
                byte[] raw = entry.toString().getBytes(StandardCharsets.UTF_8);
                exchange.getResponseHeaders().set("Content-Type", "text/plain; charset=UTF-8");
                exchange.sendResponseHeaders(status, raw.length);
                exchange.getResponseBody().write(raw);
            } else if (entry instanceof JSONObject obj && obj.has("error_code")) {
                send(exchange, status, obj);
            } else {
                send(exchange, status, new JSONObject().put("error_code", 0).put("msg", "").put("message", "")
                        .put("result", page(entry, params)));
            }
        }
    }

    /** Cuts the one array field of an object entry to [index, index + limit) when both are numbers. */
    private static Object page(Object entry, JSONObject params) {
        Integer index = number(params.opt("index"));
        Integer limit = number(params.opt("limit"));
        if (index == null || limit == null || !(entry instanceof JSONObject obj)) {
            return entry;
        }
        List<String> arrays = obj.keySet().stream().filter(k -> obj.get(k) instanceof JSONArray).toList();
        if (arrays.size() != 1) {
            return entry;
        }
        JSONArray all = obj.getJSONArray(arrays.get(0));
        JSONArray cut = new JSONArray();
        for (int i = Math.max(index, 0); i < Math.min(index + limit, all.length()); i++) {
            cut.put(all.get(i));
        }
        JSONObject copy = new JSONObject();
        obj.keySet().forEach(k -> copy.put(k, obj.get(k)));
        return copy.put(arrays.get(0), cut);
    }

    private static Integer number(Object value) {
        if (value instanceof Number n) {
            return n.intValue();
        }
        return value instanceof String s && s.matches("-?\\d+") ? Integer.valueOf(s) : null;
    }

    /** Content-MD5 = Base64(MD5(body)); signature = Base64(HMAC-SHA1(secret, md5\nts\nnonce\npath)). */
    private boolean signatureOk(String path, byte[] body, Map<String, String> headers) {
        String auth = headers.get("X-Authorization");
        String contentMd5 = headers.get("Content-MD5");
        if (auth == null || contentMd5 == null || secret == null || secret.isEmpty()) {
            return false;
        }
        Map<String, String> fields = new TreeMap<>();
        for (String part : auth.split(",")) {
            String[] pair = part.trim().split("=", 2);
            fields.put(pair[0], pair.length > 1 ? pair[1] : "");
        }
        try {
            String md5 = Base64.getEncoder().encodeToString(MessageDigest.getInstance("MD5").digest(body));
            String toSign = String.join("\n", md5, fields.get("Timestamp"), fields.get("Nonce"), path);
            Mac mac = Mac.getInstance("HmacSHA1");
            mac.init(new SecretKeySpec(secret.getBytes(StandardCharsets.UTF_8), "HmacSHA1"));
            String signature = Base64.getEncoder().encodeToString(mac.doFinal(toSign.getBytes(StandardCharsets.UTF_8)));
            return md5.equals(contentMd5) && signature.equals(fields.get("Signature"))
                    && String.valueOf(accessKey).equals(fields.get("AccessKey"));
        } catch (Exception e) {
            return false;
        }
    }

    private static String lastSegment(String path) {
        return path.substring(path.lastIndexOf('/') + 1);
    }

    private static Map<String, String> queryParams(String rawQuery) {
        Map<String, String> params = new TreeMap<>();
        if (rawQuery != null) {
            for (String pair : rawQuery.split("&")) {
                String[] kv = pair.split("=", 2);
                params.put(URLDecoder.decode(kv[0], StandardCharsets.UTF_8),
                        kv.length > 1 ? URLDecoder.decode(kv[1], StandardCharsets.UTF_8) : "");
            }
        }
        return params;
    }

    private static void send(HttpExchange exchange, int status, JSONObject json) throws IOException {
        byte[] out = json.toString().getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=UTF-8");
        exchange.sendResponseHeaders(status, out.length);
        try (OutputStream os = exchange.getResponseBody()) {
            os.write(out);
        }
    }

    /** Arguments: port dataFile [accessKey secret]. Serves until the process is stopped. */
    public static void main(String[] args) throws IOException {
        String accessKey = args.length > 3 ? args[2] : "stand-in-access-key";
        String secret = args.length > 3 ? args[3] : "stand-in-secret";
        StandInCloud cloud = start(Integer.parseInt(args[0]), args[1], accessKey, secret);
        System.out.println(cloud.baseUrl());
    }
}
