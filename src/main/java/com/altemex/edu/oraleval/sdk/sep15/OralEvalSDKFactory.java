/*
 * Checks the arguments of one evaluation and builds the session settings from them. It then picks
 * the server and an optional HTTP proxy, creates the engine that runs the session, and starts it.
 * Without a proxy the engine talks over TCP to "host:port". With a proxy it posts to an HTTP URL,
 * and the static proxy of HttpConnection is set for every later connection. StartConfig only
 * collects the values that start reads.
 */
package com.altemex.edu.oraleval.sdk.sep15;

import android.content.Context;
import android.text.TextUtils;

import com.altemex.edu.oraleval.sdk.sep15.engine.OralEvalEngine;
import com.altemex.edu.oraleval.sdk.sep15.session.OfflineSession;
import com.altemex.edu.oraleval.sdk.sep15.utils.OralEvalEnum;
import com.altemex.edu.oraleval.sdk.sep15.utils.ServerConfig;
import com.altemex.edu.oraleval.sdk.sep15.utils.http.HttpConnection;

import java.net.InetSocketAddress;
import java.net.Proxy;

/**
 * Starts oral evaluations.
 */
public class OralEvalSDKFactory {

	/**
	 * Path of the HTTP evaluation on the server's HTTP port.
	 */
	static final String HTTP_EVAL_PATH = "/eval/opus";

	/**
	 * Starts recording and evaluating the configured text; the callback gets the outcome.
	 * Without a proxy the voice goes over the private TCP protocol to the server; with a proxy
	 * (an HTTP proxy, which can only carry HTTP) it goes as an HTTP request through the proxy.
	 *
	 * @throws IllegalArgumentException when the text is empty or an argument is missing
	 */
	public static IOralEvalSDK start(Context context, StartConfig config, IOralEvalSDK.ICallback callback) {
		// Both checks throw before any state is touched, so a failed start leaves the shared proxy
		// setting as it was.
		if (config == null || callback == null) {
			throw new IllegalArgumentException("config and callback are required");
		}
		if (TextUtils.isEmpty(config.text)) {
			throw new IllegalArgumentException("oral text is empty");
		}
		OfflineSession session = new OfflineSession(config.text);
		session.setEngineType(config.engineType);
		// The core type is filled from the same engine type, so the two always match for sessions
		// made here.
		session.setCoreType(config.engineType);
		// The recognition type is the engine type's mode string, and null when no language was
		// chosen.
		session.setType(config.engineType == null ? null : config.engineType.getMode());
		session.setMode(config.mode);
		// Zero or a negative value keeps the session's own default connect time.
		if (config.connectTimeout > 0) {
			session.setConnectTimeout(config.connectTimeout);
		}

		// Starts from the SDK's main server, which config.host overrides in part or in whole.
		ServerConfig.ServerAddress address = ServerConfig.getAddress(false);
		String host = address.host;
		int port = address.port;
		boolean portGiven = false;
		if (!TextUtils.isEmpty(config.host)) {
			// The last colon splits host and port; for example, "eval.local:9000" gives host
			// "eval.local" and port 9000. A leading colon (index 0) or no colon keeps the whole
			// string as the host with the default port. A port that is not a number makes parseInt
			// throw NumberFormatException.
			int colon = config.host.lastIndexOf(':');
			if (colon > 0) {
				host = config.host.substring(0, colon);
				port = Integer.parseInt(config.host.substring(colon + 1));
				portGiven = true;
			} else {
				host = config.host;
			}
		}

		Proxy proxy = null;
		if (!TextUtils.isEmpty(config.proxy)) {
			int colon = config.proxy.lastIndexOf(':');
			// Without a colon the port is -1, and "p:0" gives 0; neither is positive, so no proxy
			// is used.
			int proxyPort = colon > 0 ? Integer.parseInt(config.proxy.substring(colon + 1)) : -1;
			if (proxyPort > 0) {
				// The proxy address is left unresolved, so the name is looked up when the
				// connection is opened, not here.
				proxy = new Proxy(Proxy.Type.HTTP,
						InetSocketAddress.createUnresolved(config.proxy.substring(0, colon), proxyPort));
			}
		}
		// Set on every start, including to null, so a proxy from an earlier session never carries
		// over to this one.
		HttpConnection.setProxy(proxy);

		OralEvalEngine engine;
		if (proxy != null) {
			String httpUrl = "http://" + host + ":" + ServerConfig.HTTP_PORT + HTTP_EVAL_PATH;
			engine = new OralEvalEngine(session, callback, httpUrl, host, port, portGiven, httpUrl,
					config.offlineFallback);
		} else {
			engine = new OralEvalEngine(session, callback, host + ":" + port, host, port, portGiven, null,
					config.offlineFallback);
		}
		// start only queues the Arbitrator's start message, so this returns before recording
		// begins; onStart follows on the main thread.
		engine.start();
		return engine;
	}

	/**
	 * Start configuration of one evaluation.
	 */
	public static class StartConfig {
		final String text;
		String host;
		String proxy;
		OralEvalEnum engineType;
		float coefficient = 1f;
		int connectTimeout;
		String mode;
		boolean offlineFallback = false;

		/**
		 * @param text the text the user reads
		 */
		public StartConfig(String text) {
			this.text = text;
		}

		/**
		 * Server host, optionally with ":port"; without it the SDK's main server and port are used.
		 */
		public void setHost(String host) {
			this.host = host;
		}

		/**
		 * HTTP proxy as "host:port"; ignored without a positive port.
		 */
		public void setProxy(String proxy) {
			this.proxy = proxy;
		}

		/**
		 * Language of the text.
		 */
		public void setEngineType(OralEvalEnum engineType) {
			this.engineType = engineType;
		}

		/**
		 * Score coefficient chosen by the application; kept with the configuration.
		 */
		public void setCoefficient(float coefficient) {
			this.coefficient = coefficient;
		}

		/**
		 * Time in ms the connection to the server may take.
		 */
		public void setConnectTimeout(int connectTimeout) {
			this.connectTimeout = connectTimeout;
		}

		/**
		 * Evaluation mode.
		 */
		public void setMode(String mode) {
			this.mode = mode;
		}

		/**
		 * Evaluate offline when the server cannot be reached (off by default).
		 */
		public void setOfflineFallback(boolean offlineFallback) {
			this.offlineFallback = offlineFallback;
		}
	}
}
