// Stand-in for Aliyun OSS (the object storage the dubbing upload puts its video into): a small
// HTTP server on 127.0.0.1 (NanoHTTPD, which sends header names as written: the OSS client reads
// "Content-Type" case-sensitively).
package com.sybenor.standin.oss;

import fi.iki.elonen.NanoHTTPD;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.IOException;
import java.nio.charset.Charset;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ConcurrentSkipListMap;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * Keeps the bytes of every PUT under its path and answers like OSS: 200 with an ETag, or, after
 * failNext(), one error reply with OSS's XML error body. A multipart upload (POST ?uploads, PUT
 * ?partNumber=&uploadId=, POST ?uploadId=) keeps its parts and stores them joined in part order
 * when completed. A GET answers a kept object's bytes.
 */
public class OssStandInServer {

    private static final Charset UTF8 = Charset.forName("UTF-8");

    private NanoHTTPD server;
    private final Map<String, byte[]> objects = new ConcurrentHashMap<>();
    /** The parts of each multipart upload not yet completed, by upload id and part number. */
    private final Map<String, Map<Integer, byte[]>> uploads = new ConcurrentHashMap<>();
    private volatile int failNextStatus;
    private final AtomicInteger requestCount = new AtomicInteger();

    public synchronized OssStandInServer start() throws IOException {
        server = new NanoHTTPD("127.0.0.1", 0) {
            @Override
            public Response serve(IHTTPSession session) {
                try {
                    return OssStandInServer.this.serve(session);
                } catch (IOException e) {
                    return newFixedLengthResponse(Response.Status.INTERNAL_ERROR, "text/plain", e.getMessage());
                }
            }
        };
        server.start(NanoHTTPD.SOCKET_READ_TIMEOUT, true);
        return this;
    }

    public synchronized void stop() {
        if (server != null) {
            server.stop();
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
        return "http://localhost:" + server.getListeningPort();
    }

    /** The next request is answered with this HTTP status and an OSS error body; nothing is stored. */
    public void failNext(int status) {
        failNextStatus = status;
    }

    public Map<String, byte[]> objects() {
        return objects;
    }

    public int requestCount() {
        return requestCount.get();
    }

    private NanoHTTPD.Response serve(NanoHTTPD.IHTTPSession session) throws IOException {
        int count = requestCount.incrementAndGet();
        String length = session.getHeaders().get("content-length");
        byte[] body = new byte[length == null ? 0 : Integer.parseInt(length)];
        new DataInputStream(session.getInputStream()).readFully(body);
        String path = session.getUri();
        String method = session.getMethod().name();
        Map<String, List<String>> params = session.getParameters();
        String uploadId = params.containsKey("uploadId") ? params.get("uploadId").get(0) : null;
        int status = failNextStatus;
        NanoHTTPD.Response response;
        if (status != 0) {
            failNextStatus = 0;
            // Whatever the status, the error body always names the code AccessDenied, whereas OSS
            // gives a code that fits the error, such as NoSuchKey with a 404.
            response = xml(NanoHTTPD.Response.Status.lookup(status), "<?xml version=\"1.0\" encoding=\"UTF-8\"?><Error><Code>AccessDenied</Code>"
                    + "<Message>refused by the stand-in</Message><RequestId>standin-" + count
                    + "</RequestId><HostId>127.0.0.1</HostId></Error>");
        } else if ("GET".equals(method) && objects.containsKey(path)) {
            byte[] object = objects.get(path);
            response = NanoHTTPD.newFixedLengthResponse(NanoHTTPD.Response.Status.OK, "application/octet-stream",
                    new ByteArrayInputStream(object), object.length);
        } else if ("POST".equals(method) && params.containsKey("uploads")) {
            uploadId = "upload-" + count;
            uploads.put(uploadId, new ConcurrentSkipListMap<Integer, byte[]>());
            response = result("InitiateMultipartUploadResult", path, "<UploadId>" + uploadId + "</UploadId>");
        } else if ("POST".equals(method) && uploadId != null) {
            // The request body of a completion is not read: every part kept under the id is joined
            // in part-number order, whereas OSS joins only the parts the request lists and checks
            // their ETags.
            ByteArrayOutputStream joined = new ByteArrayOutputStream();
            for (byte[] part : uploads.remove(uploadId).values()) {
                joined.write(part);
            }
            objects.put(path, joined.toByteArray());
            response = result("CompleteMultipartUploadResult", path, "<Location>" + path + "</Location>");
        } else {
            if ("PUT".equals(method) && uploadId != null) {
                uploads.get(uploadId).put(Integer.valueOf(params.get("partNumber").get(0)), body);
            } else if ("PUT".equals(method)) {
                objects.put(path, body);
            }
            response = xml(NanoHTTPD.Response.Status.OK, "");
        }
        // The ETag is the hex Java hash of this request's own body, not the MD5 that OSS gives for
        // a simple upload.
        response.addHeader("ETag", "\"" + Integer.toHexString(java.util.Arrays.hashCode(body)) + "\"");
        response.addHeader("x-oss-request-id", "standin-" + count);
        response.addHeader("Server", "AliyunOSS");
        return response;
    }

    /** An OSS XML answer about the object at path ("/key" on the bucket's own domain). */
    private static NanoHTTPD.Response result(String root, String path, String more) {
        return xml(NanoHTTPD.Response.Status.OK, "<?xml version=\"1.0\" encoding=\"UTF-8\"?><" + root + "><Key>"
                + path.substring(1) + "</Key>" + more + "</" + root + ">");
    }

    private static NanoHTTPD.Response xml(NanoHTTPD.Response.Status status, String body) {
        byte[] bytes = body.getBytes(UTF8);
        return NanoHTTPD.newFixedLengthResponse(status, "application/xml", new ByteArrayInputStream(bytes), bytes.length);
    }
}
