package com.sybenor.standin.oss;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.Charset;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ConcurrentSkipListMap;

/**
 * Stands in for Aliyun OSS (the object storage the dubbing upload puts its video into): a small
 * HTTP server on 127.0.0.1 (JDK HttpServer) that keeps the bytes of every PUT under its path and answers like OSS: 200 with an ETag, or,
 * after failNext(), one error reply with OSS's XML error body. A multipart upload (POST ?uploads,
 * PUT ?partNumber=&uploadId=, POST ?uploadId=) keeps its parts and stores them joined in part order
 * when completed. A GET answers a kept object's bytes.
 */
public class OssStandInServer {

    private static final Charset UTF8 = Charset.forName("UTF-8");

    private HttpServer server;
    private final Map<String, byte[]> objects = new ConcurrentHashMap<>();
    /** The parts of each multipart upload not yet completed, by upload id and part number. */
    private final Map<String, Map<Integer, byte[]>> uploads = new ConcurrentHashMap<>();
    private volatile int failNextStatus;
    private volatile int requestCount;

    public synchronized OssStandInServer start() throws IOException {
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", new HttpHandler() {
            @Override
            public void handle(HttpExchange exchange) throws IOException {
                serve(exchange);
            }
        });
        server.start();
        return this;
    }

    public synchronized void stop() {
        if (server != null) {
            server.stop(0);
            server = null;
        }
    }

    /**
     * The endpoint to hand the OSS client: "http://localhost:port". The client treats a host that
     * is not an OSS domain as the bucket's own domain and puts to "/object" on it; a numeric host
     * would instead take its Host header from ClientConfiguration.setIpWithHeader, which the app
     * leaves unset. (Under Robolectric any resolvable name counts as numeric unless a test shadows
     * libcore's InetAddressUtils as Android parses it.)
     */
    public String endpoint() {
        return "http://localhost:" + server.getAddress().getPort();
    }

    /** The next request is answered with this HTTP status and an OSS error body; nothing is stored. */
    public void failNext(int status) {
        failNextStatus = status;
    }

    public Map<String, byte[]> objects() {
        return objects;
    }

    public int requestCount() {
        return requestCount;
    }

    private void serve(HttpExchange exchange) throws IOException {
        requestCount++;
        byte[] body = readAll(exchange.getRequestBody());
        String path = exchange.getRequestURI().getPath();
        exchange.getResponseHeaders().set("x-oss-request-id", "standin-" + requestCount);
        exchange.getResponseHeaders().set("Server", "AliyunOSS");
        int status = failNextStatus;
        if (status != 0) {
            failNextStatus = 0;
            byte[] error = ("<?xml version=\"1.0\" encoding=\"UTF-8\"?><Error><Code>AccessDenied</Code>"
                    + "<Message>refused by the stand-in</Message><RequestId>standin-" + requestCount
                    + "</RequestId><HostId>127.0.0.1</HostId></Error>").getBytes(UTF8);
            exchange.getResponseHeaders().set("Content-Type", "application/xml");
            exchange.sendResponseHeaders(status, error.length);
            OutputStream out = exchange.getResponseBody();
            out.write(error);
            out.close();
            exchange.close();
            return;
        }
        String query = exchange.getRequestURI().getQuery() == null ? "" : exchange.getRequestURI().getQuery();
        String uploadId = param(query, "uploadId");
        byte[] reply = null;
        if ("POST".equals(exchange.getRequestMethod()) && query.startsWith("uploads")) {
            uploadId = "upload-" + requestCount;
            uploads.put(uploadId, new ConcurrentSkipListMap<Integer, byte[]>());
            reply = xml("InitiateMultipartUploadResult", path, "<UploadId>" + uploadId + "</UploadId>");
        } else if ("PUT".equals(exchange.getRequestMethod()) && uploadId != null) {
            uploads.get(uploadId).put(Integer.valueOf(param(query, "partNumber")), body);
        } else if ("POST".equals(exchange.getRequestMethod()) && uploadId != null) {
            ByteArrayOutputStream joined = new ByteArrayOutputStream();
            for (byte[] part : uploads.remove(uploadId).values()) {
                joined.write(part);
            }
            objects.put(path, joined.toByteArray());
            reply = xml("CompleteMultipartUploadResult", path, "<Location>" + path + "</Location>");
        } else if ("PUT".equals(exchange.getRequestMethod())) {
            objects.put(path, body);
        }
        exchange.getResponseHeaders().set("ETag", "\"" + Integer.toHexString(java.util.Arrays.hashCode(body)) + "\"");
        exchange.getResponseHeaders().set("Content-Type", "application/xml");
        if ("GET".equals(exchange.getRequestMethod()) && objects.containsKey(path)) {
            reply = objects.get(path);
            exchange.getResponseHeaders().set("Content-Type", "application/octet-stream");
        }
        exchange.sendResponseHeaders(200, reply == null ? -1 : reply.length);
        if (reply != null) {
            exchange.getResponseBody().write(reply);
        }
        exchange.close();
    }

    private static String param(String query, String name) {
        for (String pair : query.split("&")) {
            if (pair.startsWith(name + "=")) {
                return pair.substring(name.length() + 1);
            }
        }
        return null;
    }

    /** An OSS XML answer for the object at path ("/key" on the bucket's own domain). */
    private static byte[] xml(String root, String path, String more) {
        return ("<?xml version=\"1.0\" encoding=\"UTF-8\"?><" + root + "><Key>" + path.substring(1)
                + "</Key>" + more + "</" + root + ">").getBytes(UTF8);
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[8192];
        int n;
        while ((n = in.read(buffer)) > 0) {
            out.write(buffer, 0, n);
        }
        return out.toByteArray();
    }
}
