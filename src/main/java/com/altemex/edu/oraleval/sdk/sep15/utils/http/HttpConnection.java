/*
 * Wraps one HttpURLConnection for an evaluation POST. The caller creates it, sets the voice buffer
 * and calls open, upload, endRequest and readResponse in that order. It then reads getResponse and
 * finally calls close. Text and mode go into the query string; session, request, device, vkey and
 * ds-code go into headers, sent as empty strings when null. The body is streamed in chunks, so its
 * length need not be known in advance. The response map collects the status, the Session-Id header
 * and either the result or the error text.
 */
package com.altemex.edu.oraleval.sdk.sep15.utils.http;

import com.altemex.edu.oraleval.sdk.sep15.utils.Logger;
import com.altemex.edu.oraleval.sdk.sep15.utils.OralEvalEnum;
import com.altemex.edu.oraleval.sdk.sep15.utils.VoiceBuffer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.Proxy;
import java.net.URL;
import java.net.URLEncoder;
import java.util.HashMap;

/**
 * One HTTP evaluation request: a chunked POST of the Opus frames (each with its 2-byte length
 * prefix) to the server URL, with the text and mode as query parameters and the identities as
 * headers. The server answers 200 with the result text as body, or another status with an error
 * message as body (501: a word of the text is unknown); its Session-Id header ("a:b:c") names the
 * stored recording.
 */
public class HttpConnection {
	static final String TAG = "HttpConnection";

	public static final String KEY_URL = "url";
	public static final String KEY_CODE = "code";
	public static final String KEY_ERROR = "error";
	public static final String KEY_RESULT = "result";

	/**
	 * HTTP proxy for every connection opened afterwards; null connects directly.
	 */
	private static Proxy sProxy;

	private final int connectTimeout;
	private final int readTimeout;
	private final String sessionId;
	private final String requestId;
	private final String text;
	private final String userId;
	private final String vkey;
	private final String dsCode;
	private final OralEvalEnum coreType;

	private HttpURLConnection connection;
	private OutputStream body;
	private VoiceBuffer voiceSource;
	private final HashMap<String, Object> response = new HashMap<String, Object>();

	private HttpConnection(int connectTimeout, int readTimeout, String sessionId, String requestId, String text,
			String userId, String vkey, String dsCode, OralEvalEnum coreType) {
		this.connectTimeout = connectTimeout;
		this.readTimeout = readTimeout;
		this.sessionId = sessionId;
		this.requestId = requestId;
		this.text = text;
		this.userId = userId;
		this.vkey = vkey;
		this.dsCode = dsCode;
		this.coreType = coreType;
	}

	public static HttpConnection create(int connectTimeout, int readTimeout, String sessionId, String requestId,
			String text, String userId, String vkey, String dsCode, OralEvalEnum coreType) {
		return new HttpConnection(connectTimeout, readTimeout, sessionId, requestId, text, userId, vkey, dsCode,
				coreType);
	}

	public static void setProxy(Proxy proxy) {
		sProxy = proxy;
	}

	/**
	 * Connects to the server (or the proxy) and prepares the POST; the request itself is sent by
	 * upload.
	 */
	public void open(String serverUrl) throws IOException {
		StringBuilder url = new StringBuilder(serverUrl);
		url.append(serverUrl.indexOf('?') < 0 ? '?' : '&');
		url.append("text=").append(URLEncoder.encode(text == null ? "" : text, "UTF-8"));
		// With a null core type the mode parameter is sent empty, not left out.
		url.append("&mode=").append(coreType == null ? "" : URLEncoder.encode(coreType.getMode(), "UTF-8"));
		Proxy proxy = sProxy;
		connection = (HttpURLConnection) (proxy == null ? new URL(url.toString()).openConnection()
				: new URL(url.toString()).openConnection(proxy));
		connection.setConnectTimeout(connectTimeout);
		connection.setReadTimeout(readTimeout);
		connection.setRequestMethod("POST");
		connection.setDoOutput(true);
		connection.setDoInput(true);
		connection.setUseCaches(false);
		// Zero lets HttpURLConnection pick its default chunk size.
		connection.setChunkedStreamingMode(0);
		connection.setRequestProperty("Content-Type", "application/octet-stream");
		connection.setRequestProperty("session-id", nonNull(sessionId));
		connection.setRequestProperty("request-id", nonNull(requestId));
		connection.setRequestProperty("device-id", nonNull(userId));
		connection.setRequestProperty("vkey", nonNull(vkey));
		connection.setRequestProperty("ds-code", nonNull(dsCode));
		connection.connect();
		Logger.instance.info(TAG, "connected for " + serverUrl);
	}

	public void setVoiceSource(VoiceBuffer voiceSource) {
		this.voiceSource = voiceSource;
	}

	/**
	 * Sends the request headers and the whole voice buffer, blocking until written.
	 */
	public void upload() throws IOException {
		// getOutputStream sends the request line and headers; connection must have been set by
		// open first.
		body = connection.getOutputStream();
		if (voiceSource != null) {
			voiceSource.writeTo(body);
			// Only what was in the buffer at this moment is sent; later writes to it do not reach
			// the server.
			Logger.instance.info(TAG, "uploaded " + voiceSource.size() + " bytes of voice");
		}
		body.flush();
	}

	/**
	 * Ends the chunked body.
	 */
	public void endRequest() throws IOException {
		if (body != null) {
			body.close();
			body = null;
		}
	}

	/**
	 * Waits for the answer and keeps its status, Session-Id, and body as result (200) or error.
	 */
	public void readResponse() throws IOException {
		// getResponseCode blocks until the answer arrives or the read timeout expires.
		int code = connection.getResponseCode();
		response.put(KEY_CODE, code);
		String sessionHeader = connection.getHeaderField("Session-Id");
		if (sessionHeader != null) {
			response.put(KEY_URL, sessionHeader);
		}
		// Any status of 400 or more comes with an error stream, which may be null; a null stream
		// gives an empty body.
		InputStream in = code >= 400 ? connection.getErrorStream() : connection.getInputStream();
		String text = in == null ? "" : readAll(in);
		if (code == HttpURLConnection.HTTP_OK) {
			response.put(KEY_RESULT, text);
		} else {
			// An empty error body falls back to the status message; String.valueOf turns a missing
			// message into the text "null".
			response.put(KEY_ERROR, text.length() > 0 ? text : String.valueOf(connection.getResponseMessage()));
		}
	}

	public HashMap<String, Object> getResponse() {
		return response;
	}

	/**
	 * Safe to call twice, because the field is cleared.
	 */
	public void close() {
		if (connection != null) {
			connection.disconnect();
			connection = null;
		}
	}

	private static String readAll(InputStream in) throws IOException {
		try {
			ByteArrayOutputStream out = new ByteArrayOutputStream();
			byte[] buf = new byte[1024];
			int n;
			while ((n = in.read(buf)) != -1) {
				out.write(buf, 0, n);
			}
			// The body is decoded as UTF-8 whatever charset the server declares.
			return out.toString("UTF-8");
		} finally {
			// The stream is closed even when reading fails.
			in.close();
		}
	}

	private static String nonNull(String s) {
		return s == null ? "" : s;
	}
}
