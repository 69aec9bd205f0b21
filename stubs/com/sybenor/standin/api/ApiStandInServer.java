// Stand-in for the app's API server (the appserver, student, www, static and api hosts that
// ApiConstant and ServerConfig name; not served anywhere). NOT app code: a small HTTP server that a
// run or a test starts on 127.0.0.1, pointed at by ServerConfig.setServerAddress("127.0.0.1", port).
// It keeps its data in memory, filled through its own calls by whoever starts it, and answers each
// request from that data and the request's parameters, in the envelope the app's request layer
// (YqRequestClient, RequestUtils) parses: {"success":true,"data":...} or
// {"success":false,"errorCode":N,"info":"...","errorData":{...}}.
package com.sybenor.standin.api;

import com.google.gson.Gson;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.Charset;
import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * The base layer of the stand-in: request parsing, the common parameters every request of the app
 * carries, the session tokens behind the kick-off errors 10030 and 10031, the "sig" signature that
 * RequestUtils adds, and the H5 page list the h5 package asks for. Each part adds the endpoints
 * its jobs call with {@link #route} or {@link #routeForUser}.
 */
public class ApiStandInServer {

    /** The session was taken over by a login elsewhere (the app logs out and shows the kick-off dialog). */
    public static final int ERROR_KICKED_OFF = 10030;
    /** The session's token is unknown or expired (handled by the app like 10030). */
    public static final int ERROR_TOKEN_INVALID = 10031;
    /** Stand-in's own code: a common parameter is missing. The app has no code of its own for it. */
    public static final int ERROR_MISSING_COMMON_PARAM = 10001;
    /** Stand-in's own code: the "sig" parameter is missing or wrong. */
    public static final int ERROR_BAD_SIGNATURE = 10002;
    /** Stand-in's own code: the endpoint needs a logged-in token and the request has none. */
    public static final int ERROR_NOT_LOGGED_IN = 10003;

    /** Parameters both request clients always send with a value. */
    public static final List<String> COMMON_PARAMS =
            Collections.unmodifiableList(Arrays.asList("deviceid", "appid", "timestamp", "osType"));

    /** Path of the H5 page list (AppApi.fetchH5Urls, RequestManager.getH5Url). */
    public static final String H5_LIST_PATH = "/app/h5/list.vpage";

    private static final Charset UTF8 = Charset.forName("UTF-8");

    /** Answers one request. */
    public interface Endpoint {
        Reply answer(Call call) throws Exception;
    }

    /** One request as the server received it. */
    public static final class Call {
        public final String method;
        public final String path;
        /** Query and form parameters; for a repeated name the last value. */
        public final Map<String, String> params;
        /** Files of a multipart request, by part name, each part in the order sent. */
        public final Map<String, List<byte[]>> files;
        public final Map<String, List<String>> headers;
        /** The session of the request's token, or null without a (valid) token. */
        public Session session;

        Call(String method, String path, Map<String, String> params, Map<String, List<byte[]>> files,
                Map<String, List<String>> headers) {
            this.method = method;
            this.path = path;
            this.params = params;
            this.files = files;
            this.headers = headers;
        }

        public String param(String name) {
            return params.get(name);
        }

        public long longParam(String name, long defValue) {
            String value = params.get(name);
            if (value == null || value.length() == 0) {
                return defValue;
            }
            try {
                return Long.parseLong(value);
            } catch (NumberFormatException e) {
                return defValue;
            }
        }

        public String token() {
            return params.get("token");
        }
    }

    /** A logged-in user's token and what the starter stored for it. */
    public static final class Session {
        public final String token;
        /** Free data of the user (profile, id, ...), filled by the starter. */
        public final Map<String, Object> user = new ConcurrentHashMap<>();
        volatile int state;

        Session(String token) {
            this.token = token;
        }
    }

    /** The answer to a request. */
    public static final class Reply {
        final int httpStatus;
        final String body;

        private Reply(int httpStatus, String body) {
            this.httpStatus = httpStatus;
            this.body = body;
        }

        /** success:true with data (a Map, List, bean, org.json value or null). */
        public static Reply ok(Object data) {
            return new Reply(200, "{\"success\":true,\"data\":" + toJson(data) + "}");
        }

        /** success:false with the error code and its text. */
        public static Reply error(int errorCode, String info) {
            return error(errorCode, info, null);
        }

        /** success:false with the error code, its text and an errorData object. */
        public static Reply error(int errorCode, String info, Object errorData) {
            Map<String, Object> map = new LinkedHashMap<>();
            map.put("success", false);
            map.put("errorCode", errorCode);
            map.put("info", info);
            String json = new Gson().toJson(map);
            if (errorData != null) {
                json = json.substring(0, json.length() - 1) + ",\"errorData\":" + toJson(errorData) + "}";
            }
            return new Reply(200, json);
        }

        /** A body in another envelope (the dubbing API answers {"result":"success",...}). */
        public static Reply json(String body) {
            return new Reply(200, body);
        }

        /** An HTTP status without an envelope, for a server that fails (503, 504, ...). */
        public static Reply httpStatus(int status) {
            return new Reply(status, "");
        }

        public String body() {
            return body;
        }
    }

    private final Map<String, Endpoint> routes = new ConcurrentHashMap<>();
    private final Map<String, Boolean> loginRoutes = new ConcurrentHashMap<>();
    private final Map<String, Session> sessions = new ConcurrentHashMap<>();
    private final Map<String, Object> data = new ConcurrentHashMap<>();
    private final List<Call> calls = new CopyOnWriteArrayList<>();
    private volatile String signSecret;
    private volatile boolean commonParamsRequired = true;
    private HttpServer server;

    public ApiStandInServer() {
        route(H5_LIST_PATH, new Endpoint() {
            @Override
            public Reply answer(Call call) {
                Object urls = data.get(H5_LIST_PATH);
                if (urls == null) {
                    return Reply.ok(new LinkedHashMap<String, Object>());
                }
                return Reply.ok(urls);
            }
        });
    }

    /** Starts on 127.0.0.1 with a free port. */
    public synchronized ApiStandInServer start() throws IOException {
        server = HttpServer.create(new InetSocketAddress(InetAddress.getByName("127.0.0.1"), 0), 0);
        server.createContext("/", this::handle);
        server.start();
        return this;
    }

    public synchronized void stop() {
        if (server != null) {
            server.stop(0);
            server = null;
        }
    }

    public String host() {
        return "127.0.0.1";
    }

    public int port() {
        return server.getAddress().getPort();
    }

    public String baseUrl() {
        return "http://" + host() + ":" + port();
    }

    /* ------------------------------ data ------------------------------ */

    /** Adds or replaces the endpoint for path. */
    public ApiStandInServer route(String path, Endpoint endpoint) {
        routes.put(path, endpoint);
        loginRoutes.remove(path);
        return this;
    }

    /** An endpoint that answers only requests with a logged-in token (call.session is set). */
    public ApiStandInServer routeForUser(String path, Endpoint endpoint) {
        routes.put(path, endpoint);
        loginRoutes.put(path, true);
        return this;
    }

    /** Free data for the endpoints: put and read under any name. */
    public void put(String name, Object value) {
        data.put(name, value);
    }

    public Object get(String name) {
        return data.get(name);
    }

    /** The H5 pages the app opens (confirm, result, pay, detail, ...). */
    public void setH5Urls(Map<String, String> urls) {
        data.put(H5_LIST_PATH, new LinkedHashMap<>(urls));
    }

    /** A token of a logged-in user; requests carrying it pass the session check. */
    public Session login(String token) {
        Session session = new Session(token);
        sessions.put(token, session);
        return session;
    }

    /** The user logged in elsewhere: requests with this token get 10030. */
    public void kickOff(String token) {
        Session session = sessions.get(token);
        if (session != null) {
            session.state = ERROR_KICKED_OFF;
        }
    }

    /** The token expired: requests with it get 10031, like a token the server never issued. */
    public void expire(String token) {
        Session session = sessions.get(token);
        if (session != null) {
            session.state = ERROR_TOKEN_INVALID;
        }
    }

    /**
     * Checks "sig" on every request: it must be the lower-case MD5 hex of the other non-blank
     * parameters sorted by name, joined as k=v with "&", followed by secret (null or "" adds
     * nothing).
     * A request without "sig" fails the check too.
     */
    public void requireSignature(String secret) {
        signSecret = secret == null ? "" : secret;
    }

    /** Accepts requests without checking "sig" (the default). */
    public void acceptUnsigned() {
        signSecret = null;
    }

    /**
     * Answers requests that lack the common parameters (a server of another protocol, such as the
     * dubbing API, whose client sends its own set).
     */
    public void acceptWithoutCommonParams() {
        commonParamsRequired = false;
    }

    /** Every request received, oldest first. */
    public List<Call> calls() {
        return new ArrayList<>(calls);
    }

    public Call lastCall() {
        return calls.isEmpty() ? null : calls.get(calls.size() - 1);
    }

    /* ---------------------------- serving ---------------------------- */

    private void handle(HttpExchange exchange) throws IOException {
        Reply reply;
        try {
            Call call = parse(exchange);
            calls.add(call);
            reply = answer(call);
        } catch (Exception e) {
            reply = Reply.httpStatus(500);
        }
        byte[] bytes = reply.body.getBytes(UTF8);
        exchange.getResponseHeaders().set("Content-Type", "application/json;charset=UTF-8");
        exchange.sendResponseHeaders(reply.httpStatus, bytes.length == 0 ? -1 : bytes.length);
        if (bytes.length > 0) {
            OutputStream out = exchange.getResponseBody();
            out.write(bytes);
            out.close();
        }
        exchange.close();
    }

    Reply answer(Call call) throws Exception {
        Endpoint endpoint = routes.get(call.path);
        if (endpoint == null) {
            return Reply.httpStatus(404);
        }
        for (String name : commonParamsRequired ? COMMON_PARAMS : Collections.<String>emptyList()) {
            String value = call.params.get(name);
            if (value == null || value.length() == 0) {
                return Reply.error(ERROR_MISSING_COMMON_PARAM, "missing common parameter " + name);
            }
        }
        String secret = signSecret;
        if (secret != null) {
            String sig = call.params.get("sig");
            if (sig == null || !sig.equals(sign(call.params, secret))) {
                return Reply.error(ERROR_BAD_SIGNATURE, "bad signature");
            }
        }
        String token = call.token();
        if (token != null && token.length() > 0) {
            Session session = sessions.get(token);
            if (session == null || session.state == ERROR_TOKEN_INVALID) {
                return Reply.error(ERROR_TOKEN_INVALID, "TOKEN invalid, please log in again");
            }
            if (session.state == ERROR_KICKED_OFF) {
                return Reply.error(ERROR_KICKED_OFF, "TOKEN used by a login on another device");
            }
            call.session = session;
        }
        if (loginRoutes.containsKey(call.path) && call.session == null) {
            return Reply.error(ERROR_NOT_LOGGED_IN, "not logged in");
        }
        return endpoint.answer(call);
    }

    /** The signature the check expects for params (without their own "sig"). */
    public static String sign(Map<String, String> params, String secret) {
        List<String> keys = new ArrayList<>(params.keySet());
        Collections.sort(keys);
        StringBuilder builder = new StringBuilder();
        for (String key : keys) {
            String value = params.get(key);
            if ("sig".equals(key) || value == null || value.trim().length() == 0) {
                continue;
            }
            if (builder.length() > 0) {
                builder.append('&');
            }
            builder.append(key).append('=').append(value);
        }
        builder.append(secret == null ? "" : secret);
        try {
            byte[] bytes = MessageDigest.getInstance("MD5").digest(builder.toString().getBytes(UTF8));
            StringBuilder hex = new StringBuilder();
            for (byte b : bytes) {
                hex.append(Character.forDigit((b >> 4) & 0xf, 16)).append(Character.forDigit(b & 0xf, 16));
            }
            return hex.toString();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    private static Call parse(HttpExchange exchange) throws IOException {
        Map<String, String> params = new LinkedHashMap<>();
        Map<String, List<byte[]>> files = new LinkedHashMap<>();
        String rawQuery = exchange.getRequestURI().getRawQuery();
        if (rawQuery != null) {
            decodeForm(rawQuery, params);
        }
        byte[] body = readAll(exchange.getRequestBody());
        String contentType = exchange.getRequestHeaders().getFirst("Content-Type");
        if (body.length > 0 && contentType != null) {
            if (contentType.startsWith("application/x-www-form-urlencoded")) {
                decodeForm(new String(body, UTF8), params);
            } else if (contentType.startsWith("multipart/form-data")) {
                parseMultipart(body, contentType, params, files);
            }
        }
        return new Call(exchange.getRequestMethod(), exchange.getRequestURI().getPath(), params, files,
                new LinkedHashMap<String, List<String>>(exchange.getRequestHeaders()));
    }

    private static void decodeForm(String form, Map<String, String> params) throws UnsupportedEncodingException {
        for (String pair : form.split("&")) {
            if (pair.length() == 0) {
                continue;
            }
            int eq = pair.indexOf('=');
            String name = eq < 0 ? pair : pair.substring(0, eq);
            String value = eq < 0 ? "" : pair.substring(eq + 1);
            params.put(URLDecoder.decode(name, "UTF-8"), URLDecoder.decode(value, "UTF-8"));
        }
    }

    private static void parseMultipart(byte[] body, String contentType, Map<String, String> params,
            Map<String, List<byte[]>> files) {
        int at = contentType.indexOf("boundary=");
        if (at < 0) {
            return;
        }
        String boundary = "--" + contentType.substring(at + "boundary=".length()).replace("\"", "").trim();
        String text = new String(body, Charset.forName("ISO-8859-1"));
        for (String part : text.split(java.util.regex.Pattern.quote(boundary))) {
            int headerEnd = part.indexOf("\r\n\r\n");
            if (headerEnd < 0) {
                continue;
            }
            String headers = part.substring(0, headerEnd);
            String content = part.substring(headerEnd + 4);
            if (content.endsWith("\r\n")) {
                content = content.substring(0, content.length() - 2);
            }
            java.util.regex.Matcher name = java.util.regex.Pattern.compile("name=\"([^\"]*)\"").matcher(headers);
            if (!name.find()) {
                continue;
            }
            byte[] bytes = content.getBytes(Charset.forName("ISO-8859-1"));
            if (headers.contains("filename=")) {
                files.computeIfAbsent(name.group(1), k -> new ArrayList<>()).add(bytes);
            } else {
                params.put(name.group(1), new String(bytes, UTF8));
            }
        }
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[8192];
        int n;
        while ((n = in.read(buffer)) != -1) {
            out.write(buffer, 0, n);
        }
        return out.toByteArray();
    }

    private static String toJson(Object value) {
        if (value == null) {
            return "null";
        }
        String className = value.getClass().getName();
        if (className.equals("org.json.JSONObject") || className.equals("org.json.JSONArray")) {
            return value.toString();
        }
        return new Gson().toJson(value);
    }
}
