// Stand-in for the classroom cloud service (the access-token, playback-preload, network-line and
// play-stats endpoints the SDK names, and its file hosts): a NanoHTTPD server on 127.0.0.1 that
// answers from seeded rooms and files and records every request. SdkConfig.serverOverride points
// the SDK at it.
package com.zalrerex.sdk;

import fi.iki.elonen.NanoHTTPD;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class ClassroomCloudStandIn extends NanoHTTPD {
    /** accessAuth -> access token; any other accessAuth is refused with code 10001. */
    public final Map<String, String> tokens = new ConcurrentHashMap<>();
    /** access token -> playback data (the preLoad.php answer). */
    public final Map<String, String> playbacks = new ConcurrentHashMap<>();
    /** path -> file body. */
    public final Map<String, byte[]> files = new ConcurrentHashMap<>();
    /** "line/stream" -> pull addresses. */
    public final Map<String, List<String>> lines = new ConcurrentHashMap<>();
    /** Every request as "path?query". */
    public final List<String> requests = new CopyOnWriteArrayList<>();

    public ClassroomCloudStandIn() throws IOException {
        super("127.0.0.1", 0);
        start(NanoHTTPD.SOCKET_READ_TIMEOUT, true);
    }

    /** The SDK's setting value for this server. */
    public String address() {
        return "http://127.0.0.1:" + getListeningPort();
    }

    public int count(String path) {
        int n = 0;
        for (String r : requests) {
            if (r.startsWith(path)) n++;
        }
        return n;
    }

    @Override
    public Response serve(IHTTPSession session) {
        String path = session.getUri();
        String query = session.getQueryParameterString();
        requests.add(path + (query == null ? "" : "?" + query));
        Map<String, String> params = session.getParms();
        try {
            switch (path) {
                case "/apps/access.php": {
                    String token = tokens.get(String.valueOf(params.get("accessAuth")));
                    JSONObject answer = new JSONObject();
                    if (token == null) {
                        answer.put("code", 10001).put("msg", "token invalid");
                    } else {
                        answer.put("code", 0).put("data", new JSONObject().put("access_token", token));
                    }
                    return json(answer.toString());
                }
                case "/live/preLoad.php": {
                    String data = playbacks.get(String.valueOf(params.get("access_token")));
                    if (data == null) {
                        return newFixedLengthResponse(Response.Status.FORBIDDEN, "text/plain", "");
                    }
                    return json(data);
                }
                case "/live/network.php": {
                    List<String> urls = lines.get(params.get("type") + "/" + params.get("sourceName"));
                    JSONObject answer = new JSONObject();
                    answer.put("code", urls == null ? 1 : 0);
                    if (urls != null) answer.put("data", new JSONArray(urls));
                    return json(answer.toString());
                }
                case "/stats/play.html":
                    return newFixedLengthResponse(Response.Status.OK, "text/plain", "ok");
                default:
                    return file(path, session.getHeaders().get("range"));
            }
        } catch (JSONException e) {
            return newFixedLengthResponse(Response.Status.INTERNAL_ERROR, "text/plain", e.getMessage());
        }
    }

    private Response json(String body) {
        return newFixedLengthResponse(Response.Status.OK, "application/json", body);
    }

    private Response file(String path, String range) {
        byte[] body = files.get(path);
        if (body == null) {
            return newFixedLengthResponse(Response.Status.NOT_FOUND, "text/plain", "");
        }
        int start = 0;
        if (range != null && range.startsWith("bytes=")) {
            // Only the start of a Range is read: its end is ignored and all bytes from the start
            // are sent, and a 206 from here carries no Content-Range header, which HTTP expects
            // with partial content.
            start = Integer.parseInt(range.substring(6, range.indexOf('-')));
            if (start >= body.length) {
                return newFixedLengthResponse(Response.Status.RANGE_NOT_SATISFIABLE, "text/plain", "");
            }
        }
        Response response = newFixedLengthResponse(start > 0 ? Response.Status.PARTIAL_CONTENT : Response.Status.OK,
                "application/octet-stream", new ByteArrayInputStream(body, start, body.length - start), body.length - start);
        response.addHeader("X-Origin", "stand-in");
        return response;
    }
}
