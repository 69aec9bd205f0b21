/*
 * Runs network diagnostics on background threads and reports each result through a
 * CheckCompleteListener. The checks cover basic connectivity, DNS resolution of the static-page
 * host, pinging of resolved IPs, and downloading a check page from the main host and each CDN
 * host, whose body MD5 is compared with a fixed expected value. The constructor reads the URL
 * scheme and upload URL from shared preferences, then rebuilds the check URLs with a date-stamped
 * path and loads the CDN list. Those URLs live in static fields, so every instance and the static
 * helpers see the latest rebuild. Each public check starts its own thread and calls the listener
 * from it, so callbacks arrive off the UI thread; for the CDN check they also arrive concurrently.
 */
package com.sybelio.library.checknetwork;

import android.app.Activity;
import android.content.Context;
import android.net.Proxy;
import android.net.Uri;
import android.widget.Toast;

import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSJSONArrayInstrumentation;
import com.sybelio.network.HttpManager;
import com.sybelio.network.HttpUtils;
import com.sybelio.network.NetConnSwitchManager;
import com.sybelio.network.NetworkUtils;
import com.sybelio.statuscode.HttpStatus;
import com.sybelio.utils.IOUtils;
import com.sybelio.utils.SharedPreferencesManager;
import com.sybelio.utils.Utils;

import java.io.IOException;
import java.io.InputStream;
import java.net.InetAddress;
import java.net.UnknownHostException;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import okhttp3.FormBody;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

@NBSInstrumented
public class CheckNetUtils {

	public static final String PATH_PUBLIC_HTML = ".html";

	/**
	 * Initial value only; buildCheckList replaces it with a date-stamped path, and it is later
	 * prefixed with the scheme, e.g. "https" + "://host/public/check/check-V<date>.html".
	 */
	public static String STATIC_PAGE = "://www.studyportal.example/public/check/check.html";

	protected String scheme;

	protected Context mContext;

	/**
	 * Sequential step indices 0 to 4, in the same order as the five labels in checkNames.
	 */
	public static int CHECK_NET_CONNECT = 0x0;

	public static int CHECK_DOMAIN_PARSE = CHECK_NET_CONNECT + 1;

	public static int CHECK_IP = CHECK_DOMAIN_PARSE + 1;

	public static int CHECK_STATIC_PAGE = CHECK_IP + 1;

	public static int CHECK_STATIC_RESOURCE = CHECK_STATIC_PAGE + 1;

	public static final String PATH_PUBLIC_CHECK = "/public/check/check-V";

	/**
	 * Suffix appended to a CDN authority or to a caller's base URL; rebuilt per instance by
	 * buildCheckList.
	 */
	public static String PATH_RESOURCE = "/public/check/check.html";

	public static String[] checkNames = { "检测网络连接", "检测域名解析", "检测IP", "检测静态页面", "检测静态资源" };
	public static String DOMAIN_STATIC_PAGE = "www.studyportal.example";

	public static String DOMAIN_CDN = ".studycdn.example";
	public static String DOMAIN_CDN_BSY = "cdn-bsy" + DOMAIN_CDN;
	public static String DOMAIN_CDN_ALI = "cdn-ali" + DOMAIN_CDN;
	public static String DOAMIN_CDN_CNC = "cdn-cnc" + DOMAIN_CDN;

	/**
	 * The three CDN_ URLs start with "://" so that the scheme read from preferences can be
	 * prefixed before each request.
	 */
	public static String CDN_BSY = "://" + DOMAIN_CDN_BSY + PATH_RESOURCE;
	public static String CDN_ALI = "://" + DOMAIN_CDN_ALI + PATH_RESOURCE;
	public static String CDN_CNC = "://" + DOAMIN_CDN_CNC + PATH_RESOURCE;

	/**
	 * Expected MD5 of the check page body, compared case-insensitively with the downloaded page's
	 * hash.
	 */
	public static String MD5 = "93ab35c31d691bc31c01e41df1355352";

	/**
	 * Parallel arrays: staticResource[i] is the check URL (without scheme) for host
	 * staticResourceDomain[i]; buildCdnList keeps both at the same length.
	 */
	public static String[] staticResource = { CDN_BSY, CDN_ALI, CDN_CNC };

	public static String[] staticResourceDomain = { DOMAIN_CDN_BSY, DOMAIN_CDN_ALI, DOAMIN_CDN_CNC };

	private static final int SOCKET_TIMEOUT = 20 * 1000;
	private static final int CONNECTION_TIMEOUT = 20 * 1000;

	private String mUploadUrl;

	private CheckCompleteListener checkCompleteListener;

	/**
	 * Preferences are read before buildCheckList runs, and buildCheckList must run before
	 * buildCdnList because the latter copies CDN_ and PATH_RESOURCE values that the former
	 * rewrites.
	 */
	public CheckNetUtils(Context context) {
		mContext = context;
		scheme = SharedPreferencesManager.getString("shared_preferences_set", "shared_preferences_http_scheme",
				"https");
		mUploadUrl = SharedPreferencesManager.getString("shared_preferences_set", "shared_preferences_check_upload_url",
				"http://203.0.113.10/upload");
		buildCheckList();
		buildCdnList();
	}

	/**
	 * Callbacks run on the worker threads that perform the checks, never on the UI thread;
	 * implementations must post to the UI themselves.
	 */
	public interface CheckCompleteListener {

		public void netConnectComplete(boolean netConnect, String message, JSONObject jsonObject, String type);

		public void domainParseComplete(boolean parseSuccess, String domain, List<String> ips, JSONObject jsonObject, String type);

		/**
		 * finish is false for interim updates with the partial IP list and true for the single
		 * last call of a pingHostList run.
		 */
		public void checkIPComplete(boolean connect, List<IPCheckResultInfo> ipCheckResultInfo, JSONObject jsonObject, String type, boolean finish);

		public void staticPageComplete(boolean parseSuccess, DomainCheckResultInfo checkInfo, JSONObject jsonObject, String type, boolean finish);

		/**
		 * Called several times per CDN host on failure; the final call for a failed host passes a
		 * null checkInfo and the JSON with the per-IP results.
		 */
		public void staticSourceComplete(boolean parseSuccess, DomainCheckResultInfo checkInfo, JSONObject jsonObject, boolean finish);
	}

	public void setCheckCompleteListener(CheckCompleteListener checkCompleteListener) {
		this.checkCompleteListener = checkCompleteListener;
	}

	protected void buildCheckList() {
		// Stamps every check URL with the current time in LONG_TIME_FORMAT, so the path differs
		// between runs.
		String checkDate = CheckNetWorkDateUtil.longTimetoString(System.currentTimeMillis(), CheckNetWorkDateUtil.LONG_TIME_FORMAT);
		CDN_BSY = "://" + DOMAIN_CDN_BSY + PATH_PUBLIC_CHECK + checkDate + PATH_PUBLIC_HTML;
		CDN_ALI = "://" + DOMAIN_CDN_ALI + PATH_PUBLIC_CHECK + checkDate + PATH_PUBLIC_HTML;
		CDN_CNC = "://" + DOAMIN_CDN_CNC + PATH_PUBLIC_CHECK + checkDate + PATH_PUBLIC_HTML;
		STATIC_PAGE = "://" + DOMAIN_STATIC_PAGE + PATH_PUBLIC_CHECK + checkDate + PATH_PUBLIC_HTML;
		PATH_RESOURCE = PATH_PUBLIC_CHECK + checkDate + PATH_PUBLIC_HTML;
	}

	protected void buildCdnList() {
		// Expects a JSON array of full CDN URLs; only each URL's authority is kept, and the path
		// is always PATH_RESOURCE.
		String cdnList = SharedPreferencesManager.getString("shared_preferences_set", "cdn_list_path", "");
		if (Utils.isStringEmpty(cdnList)) {
			// No stored list: fall back to the three built-in CDN hosts, using the freshly
			// date-stamped CDN_ URLs.
			staticResource = new String[] { CDN_BSY, CDN_ALI, CDN_CNC };
			staticResourceDomain = new String[] { DOMAIN_CDN_BSY, DOMAIN_CDN_ALI, DOAMIN_CDN_CNC };
			return;
		}
		try {
			JSONArray jsonArray = NBSJSONArrayInstrumentation.init(cdnList);
			staticResource = new String[jsonArray.length()];
			staticResourceDomain = new String[jsonArray.length()];
			for (int i = 0; i < jsonArray.length(); i++) {
				String cdnUrl = jsonArray.optString(i);
				Uri cdnUri = Uri.parse(cdnUrl);
				staticResourceDomain[i] = cdnUri.getAuthority();
				staticResource[i] = "://" + cdnUri.getAuthority() + PATH_RESOURCE;
			}
		} catch (Exception e) {

		}

	}

	/**
	 * Reports success when the static-page host resolves to at least one address; the listener
	 * receives every resolved IP so they can be fed to pingHostList.
	 */
	public void domainParseList() {
		new Thread() {
			public void run() {
				String errorMsg = "";
				StringBuffer parseMessage = new StringBuffer();
				JSONObject json = new JSONObject();
				boolean netConnect = false;
				List<String> staticPageIp = domainParseIPList(DOMAIN_STATIC_PAGE);
				if (staticPageIp != null && staticPageIp.size() != 0) {
					netConnect = true;
				}
				parseMessage.append(DOMAIN_STATIC_PAGE);

				try {
					json.put("domain", DOMAIN_STATIC_PAGE);
					json.put("IPs", staticPageIp);
					if (checkCompleteListener != null) {
						// errorMsg stays empty on success, and listener implementations can use
						// that to tell the outcomes apart.
						if (!netConnect) {
							json.put("errorStr", "get_ip_error");
							errorMsg = mContext.getString(R.string.network_check_domain_parse_failed);
						}
						checkCompleteListener.domainParseComplete(netConnect, parseMessage.toString(), staticPageIp, json, errorMsg);
					}
				} catch (JSONException e) {
				}

			}
		}.start();

	}

	/**
	 * Returns one address for the host, or an empty string if resolution fails, which pingHost
	 * then treats as a failure.
	 */
	private static String domainParse(String url) {
		String ip = "";
		InetAddress ia;
		try {
			ia = InetAddress.getByName(url);
			ip = ia.getHostAddress();
		} catch (UnknownHostException e) {
			e.printStackTrace();
		}
		return ip;
	}

	/**
	 * Returns every resolved address; an unknown host yields an empty list rather than null.
	 */
	private static List<String> domainParseIPList(String url) {
		List<String> ipList = new ArrayList<String>();
		try {
			InetAddress[] ia = InetAddress.getAllByName(url);
			for (InetAddress item : ia) {
				ipList.add(item.getHostAddress());
			}
		} catch (UnknownHostException e) {
			e.printStackTrace();
		}
		return ipList;
	}

	/**
	 * Connectivity requires both an ICMP ping and an HTTPS GET answering 200 from a fixed public
	 * host; either failing marks the network as down.
	 */
	@SuppressWarnings("deprecation")
	public void checkNetConnect() {
		new Thread() {
			@Override
			public void run() {
				super.run();
				try {

					String errorStr = "";
					// Reads the system-wide default proxy so it can be shown in the message; a
					// blank host means no proxy.
					String proxyHost = Proxy.getDefaultHost();
					int proxyPort = Proxy.getDefaultPort();
					boolean netConnect = false;
					String netType = "no network";
					StringBuffer checkMessage = new StringBuffer();
					JSONObject json = new JSONObject();
					String showMessage = "";
					if (!NetworkUtils.isNetworkAvailable()) {
						showMessage = mContext.getString(R.string.network_check_not_network);
					} else {
						netType = NetworkUtils.getCurrentNetType(mContext);
						// The host name is resolved first, so a DNS failure gives an empty IP and
						// pingHost returns false immediately.
						boolean connectSuccess = pingHost(domainParse("www.baidu.com"));
						boolean baidu = checkNetworkGet("https://www.baidu.com/", "www.baidu.com", false, false);
						netConnect = connectSuccess && baidu;
						if (Utils.isStringEmpty(netType)) {
							netType = "未知网络";
						}

						if (!netConnect) {
							if ("wifi".equals(netType)) {
								showMessage = mContext.getString(R.string.network_check_wifi_exception);
							} else {
								showMessage = mContext.getString(R.string.network_check_mobile_net_exception);
							}
							// Encodes which half failed, e.g. ping worked but the GET did not
							// gives "ping_success/get_error".
							StringBuffer pingSb = new StringBuffer();
							if (connectSuccess) {
								pingSb.append("ping_success/");
							} else {
								pingSb.append("ping_error/");
							}
							if (baidu) {
								pingSb.append("get_success");
							} else {
								pingSb.append("get_error");
							}
							errorStr = pingSb.toString();
						}

					}
					// Message layout: network type, optional "host:port" proxy, then a newline and
					// the error code when one exists.
					checkMessage.append(netType);
					if (!Utils.isStringEmpty(proxyHost)) {
						checkMessage.append("   当前代理:");
						checkMessage.append(proxyHost);
						checkMessage.append(":");
						checkMessage.append(proxyPort);
					}
					if (!Utils.isStringEmpty(errorStr)) {
						checkMessage.append("\n");
						checkMessage.append(errorStr);
					}
					String message = checkMessage.toString();
					try {
						json.put("connect", netConnect);
						json.put("type", netType);
						json.put("errorStr", errorStr);
					} catch (JSONException e) {
					}

					if (checkCompleteListener != null) {
						// showMessage is empty when connected or is a localized hint chosen by
						// wifi versus mobile.
						checkCompleteListener.netConnectComplete(netConnect, message, json, showMessage);
					}

				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		}.start();
	}

	/**
	 * Only the first IP is fully checked with ping plus a GET to the static-page root; the GET
	 * goes through the domain, not the IP. When that passes, the remaining IPs are skipped and a
	 * single final callback is sent.
	 */
	public void pingHostList(final List<String> checkips) {
		new Thread() {
			public void run() {
				super.run();
				String showErrorMsg = "";
				JSONObject jsonObject = new JSONObject();
				JSONArray jsonArray = new JSONArray();
				List<IPCheckResultInfo> parseSuccess = new ArrayList<IPCheckResultInfo>();
				if (checkips != null && checkips.size() > 0) {
					boolean connect = false;
					boolean getSuccess = true;
					String ip = checkips.get(0);
					connect = pingHost(ip);
					getSuccess = checkNetworkGet(scheme + "://" + DOMAIN_STATIC_PAGE + "/", DOMAIN_STATIC_PAGE, false, false);
					IPCheckResultInfo ipCheckResultInfo = new IPCheckResultInfo();
					ipCheckResultInfo.setmIp(ip);
					// false as soon as any of the pinged IPs fails
					boolean allConnect = true;
					try {
						JSONObject item = new JSONObject();
						item.put("ip", ip);
						item.put("connect", connect && getSuccess);
						if (connect && getSuccess) {
							ipCheckResultInfo.setmEtc("");
							parseSuccess.add(ipCheckResultInfo);
						} else {
							StringBuffer checkMessage = new StringBuffer();
							if (connect) {
								checkMessage.append("  ping_success/");
								ipCheckResultInfo.setmEtc("ping_success");
							} else {
								ipCheckResultInfo.setmEtc("ping_error");
								// Result type 1 marks a ping failure; type 2, set below, marks a
								// ping that worked with a failed GET.
								ipCheckResultInfo.setmCheckResultType(1);
								checkMessage.append("  ping_error/");
								allConnect = false;
							}
							if (getSuccess) {
								checkMessage.append("get_success");
							} else {
								checkMessage.append("get_error");
								if (connect) {
									ipCheckResultInfo.setmCheckResultType(2);
								}
							}
							item.put("errorStr", checkMessage.toString());
							parseSuccess.add(ipCheckResultInfo);
							if (checkCompleteListener != null) {
								// Interim callbacks get jsonObject before "IPs" is added, so it is
								// still empty at this point.
								checkCompleteListener.checkIPComplete(allConnect, parseSuccess, jsonObject, "", false);
							}
							// After a first-IP failure, the other IPs are only pinged, and the
							// listener is updated after each one with finish false.
							if (checkips.size() > 1) {
								for (int i = 1; i < checkips.size(); i++) {
									IPCheckResultInfo info = new IPCheckResultInfo();
									String ip2 = checkips.get(i);
									info.setmIp(ip2);
									boolean connect2 = pingHost(ip2);
									StringBuffer checkMessage2 = new StringBuffer();
									if (connect2) {
										checkMessage2.append("  ping_success/");
										info.setmEtc("ping_success");
									} else {
										checkMessage2.append("  ping_error/");
										info.setmEtc("ping_error");
										allConnect = false;
										info.setmCheckResultType(1);
									}
									parseSuccess.add(info);
									JSONObject item2 = new JSONObject();
									item2.put("ip", ip2);
									item2.put("connect", connect2);
									if (!connect) {
										item2.put("errorStr", checkMessage2.toString());
									}
									jsonArray.put(item2);
									if (checkCompleteListener != null) {
										checkCompleteListener.checkIPComplete(allConnect, parseSuccess, jsonObject, "", false);
									}
								}
							}
							showErrorMsg = mContext.getString(R.string.network_check_ping_ip_failed);
						}
						// The first IP's item is appended after the others, so in the JSON it
						// comes last even though it was checked first.
						jsonArray.put(item);
						jsonObject.put("IPs", jsonArray);
					} catch (JSONException e) {
					}
					if (checkCompleteListener != null) {
						checkCompleteListener.checkIPComplete(allConnect, parseSuccess, jsonObject, showErrorMsg, true);
					}
				} else {
					// Null or empty input is reported as a finished failure with an empty "IPs"
					// array.
					try {
						jsonObject.put("IPs", jsonArray);
					} catch (JSONException e) {
					}
					String message = mContext.getString(R.string.network_check_ping_ip_failed);
					if (checkCompleteListener != null) {
						checkCompleteListener.checkIPComplete(false, parseSuccess, jsonObject, message, true);
					}
				}

			}
		}.start();

	}

	/**
	 * Posts the given text as form field "info" to the upload URL from preferences; any failure is
	 * silently dropped.
	 */
	public void uploadInfo(final String result) {
		new Thread() {
			public void run() {
				super.run();
				try {
					FormBody body = new FormBody.Builder().add("info", result).build();
					HttpUtils.httpReq(HttpUtils.HttpMethod.HTTP_METHOD_POST_COMPRESS, mUploadUrl, body, "");
				} catch (Exception e) {

				}
			}
		}.start();
	}

	/**
	 * 检测域名
	 * 
	 * @param domain
	 */
	private static boolean pingHost(String domain) {
		if (Utils.isStringEmpty(domain)) {
			return false;
		}
		boolean result = false;
		try {
			// Sends three echo requests with a 10-second deadline; exit code 0 means at least one
			// reply arrived.
			Process ping = Runtime.getRuntime().exec("ping -c 3 -w 10000 " + domain);
			PingWorker pingWorker = new PingWorker(ping);
			pingWorker.start();
			try {
				// Waits up to 30 seconds; if ping has not exited by then, exit keeps its initial
				// -1 and the result stays false.
				pingWorker.join(30000);
				if (null != pingWorker.exit) {
					if (pingWorker.exit == 0) {
						result = true;
					} else if (pingWorker.exit == 2) {
						result = false;
					}
				} else {
					result = false;
				}
			} catch (InterruptedException ex) {
				pingWorker.interrupt();
				Thread.currentThread().interrupt();
				// The interrupt flag is restored before rethrowing, and the outer catch turns the
				// exception into false.
				throw ex;
			} finally {
				// Always kills the process, including after a timeout, so no ping process outlives
				// this call.
				ping.destroy();
			}
		} catch (IOException e) {
			result = false;
		} catch (InterruptedException e) {
			result = false;
		}
		return result;
	}

	/**
	 * Passes only when the page downloads with status 200 and a non-empty body whose MD5 matches
	 * MD5; the elapsed time is reported in milliseconds.
	 */
	public void checkStaticPage() {
		new Thread() {
			public void run() {
				super.run();
				String showErrorMsg = "";
				StringBuffer mess = new StringBuffer();
				DomainCheckResultInfo domainCheckResultInfo = new DomainCheckResultInfo();
				long now = System.currentTimeMillis();
				String md5 = checkNetworkHijacking(scheme + STATIC_PAGE, "", false, true);
				long spend = System.currentTimeMillis() - now;
				JSONObject json = new JSONObject();
				boolean result = true;
				try {
					if (Utils.isStringEmpty(md5)) {
						// An empty result (request error, non-200 or empty body) is recorded as
						// remote MD5 "0" with error "get_error".
						md5 = "0";
						mess.append("失败(" + md5 + ")");
						json.put("errorStr", "get_error");
						result = false;
						showErrorMsg = mContext.getString(R.string.network_check_static_exception);
					} else {
						if (!Utils.isStringEquals(md5.toLowerCase(), MD5.toLowerCase())) {
							mess.append("失败(不匹配)");
							json.put("errorStr", "mismatch_error");
							showErrorMsg = mContext.getString(R.string.network_check_parse_static_page_failed);
							result = false;
						} else {
							mess.append("成功(" + spend + "ms)");
						}
					}

					json.put("domain", DOMAIN_STATIC_PAGE);
					json.put("remote_md5", md5);
					json.put("local_md5", MD5);
					domainCheckResultInfo.setmCheckResult(result);
					domainCheckResultInfo.setmEtc(mess.toString());
					domainCheckResultInfo.setmDomain(DOMAIN_STATIC_PAGE);
				} catch (JSONException e) {
				}
				if (checkCompleteListener != null) {
					checkCompleteListener.staticPageComplete(result, domainCheckResultInfo, json, showErrorMsg, true);
				}

			}
		}.start();

	}

	/**
	 * Starts one thread per CDN entry, so results for different hosts arrive concurrently and in
	 * no fixed order.
	 */
	public void checkStaticResource() {
		for (int i = 0; i < staticResource.length; i++) {
			resourceCheckIndex(i);
		}

	}

	/**
	 * On success sends one finished callback. On failure sends an unfinished callback, then
	 * resolves and pings each IP of that host with an update per IP, then a finished callback
	 * carrying the JSON.
	 */
	private void resourceCheckIndex(final int index) {
		new Thread() {
			public void run() {
				super.run();
				DomainCheckResultInfo domainCheckResultInfo = new DomainCheckResultInfo();
				domainCheckResultInfo.setmDomain(staticResourceDomain[index]);
				String checkUrl = scheme + staticResource[index];
				String md5;
				boolean parseSuccess = true;
				StringBuffer mess = new StringBuffer();
				long now = System.currentTimeMillis();
				md5 = checkNetworkHijacking(checkUrl, "", false, true);
				long spend = System.currentTimeMillis() - now;
				if (!Utils.isStringEmpty(md5)) {
					if (Utils.isStringEquals(md5.toLowerCase(), MD5.toLowerCase())) {
						mess.append("成功(" + spend + "ms)");
					} else {
						mess.append("失败(不匹配)");
						parseSuccess = false;
					}
				} else {
					md5 = "0";
					mess.append("失败(" + md5 + ")");
					parseSuccess = false;
				}

				domainCheckResultInfo.setmEtc(mess.toString());
				domainCheckResultInfo.setmCheckResult(parseSuccess);
				JSONObject json = new JSONObject();
				try {
					json.put("domain", staticResourceDomain[index]);
					json.put("remote_md5", md5);
					json.put("local_md5", MD5);
					if (parseSuccess) {
						if (checkCompleteListener != null) {
							checkCompleteListener.staticSourceComplete(parseSuccess, domainCheckResultInfo, json, true);
						}
					} else {
						if (checkCompleteListener != null) {
							checkCompleteListener.staticSourceComplete(parseSuccess, domainCheckResultInfo, null, false);
						}
						String domain = staticResourceDomain[index];
						List<String> staticIP = domainParseIPList(domain);
						if (staticIP != null && staticIP.size() > 0) {
							List<IPCheckResultInfo> items = new ArrayList<IPCheckResultInfo>();
							// The list is attached before it is filled, so each per-IP callback
							// sees the entries added so far.
							domainCheckResultInfo.setmIps(items);
							JSONArray jsonArray = new JSONArray();
							for (String ip : staticIP) {
								IPCheckResultInfo info = new IPCheckResultInfo();
								info.setmIp(ip);
								StringBuffer ipCheckMsg = new StringBuffer();
								JSONObject jsonIp = new JSONObject();
								jsonIp.put("ip", ip);
								boolean connect = pingHost(ip);
								StringBuffer errorSb = new StringBuffer();
								if (connect) {
									ipCheckMsg.append("ping_success/");
								} else {
									ipCheckMsg.append("ping_error/");
									errorSb.append("ping_error");
								}
								jsonIp.put("connect", connect);
								if (!connect) {
									jsonIp.put("errorStr", errorSb.toString());
								}
								jsonArray.put(jsonIp);
								// Re-put on each pass with the same array, so "IPs" always holds
								// every IP pinged so far.
								json.put("IPs", jsonArray);

								info.setmEtc(ipCheckMsg.toString());
								info.setmCheckResult(connect);
								items.add(info);
								if (checkCompleteListener != null) {
									checkCompleteListener.staticSourceComplete(connect, domainCheckResultInfo, null, false);
								}
							}
						}
						if (checkCompleteListener != null) {
							checkCompleteListener.staticSourceComplete(parseSuccess, null, json, true);
						}
					}
				} catch (JSONException e) {
				}

			}
		}.start();
	}

	/**
	 * Waits for the ping process on its own thread so that pingHost can bound the wait with join.
	 */
	static class PingWorker extends Thread {
		private final Process process;
		/**
		 * Starts at -1 so that a process that never exits reads as neither success (0) nor error
		 * (2).
		 */
		private Integer exit = -1;

		public PingWorker(Process process) {
			this.process = process;
		}

		@Override
		public void run() {
			try {
				exit = process.waitFor();
			} catch (InterruptedException ignore) {
			}
		}
	}

	/**
	 * Returns the MD5 of the response body when useMd5 is set (only for status 200),
	 * otherwise the response status code; empty on failure.
	 */
	public static String checkNetworkHijacking(String url, String host, boolean checkHost, boolean useMd5) {
		String result = "";
		InputStream is = null;

		ResponseBody entity = null;
		try {
			// The Host header is overridden only when checkHost is set; otherwise host is ignored.
			Request.Builder builder = new Request.Builder().url(url);
			if (checkHost) {
				builder.header("Host", host);
			}
			Response response1 = HttpManager.execute(builder);
			// With useMd5 false, any status is returned as text, e.g. "404"; with useMd5 true,
			// only a 200 with a non-empty body yields a hash.
			int responseCode = response1.code();
			if (!useMd5) {
				result = String.valueOf(responseCode);
			} else {
				if (responseCode == HttpStatus.SC_OK) {
					entity = response1.body();
					is = entity.byteStream();
					String content = Utils.convertStreamToString(is);
					if (!Utils.isStringEmpty(content)) {
						result = Utils.md5(content);
					}
				}
			}
		} catch (Exception e) {

		} finally {
			// entity stays null unless the body was read, so cleanup covers both paths.
			IOUtils.closeStream(is);
			HttpManager.consumeContent(entity);
		}
		return result;
	}

	/**
	 * With useMd5 true, passes when the body hash equals MD5; otherwise passes only for status
	 * "200". An empty result, e.g. after a network error, gives false.
	 */
	public static boolean checkNetworkGet(String url, String host, boolean checkHost, boolean useMd5) {
		boolean result = false;
		String status = checkNetworkHijacking(url, host, checkHost, useMd5);
		if (!Utils.isStringEmpty(status)) {
			if (useMd5) {
				if (Utils.isStringEquals(status.toLowerCase(), MD5.toLowerCase())) {
					return true;
				}
			} else if (!Utils.isStringEmpty(status) && Integer.parseInt(status) == HttpStatus.SC_OK) {
				return true;
			}
		}
		return result;
	}

	public static void checkCdnSmooth(final String url, final CheckCdnSmoothListener listener) {
		new Thread(new Runnable() {
			@Override
			public void run() {
				try {
					String requestUrl = url + PATH_RESOURCE;
					boolean success = checkNetworkGet(requestUrl, Uri.parse(requestUrl).getAuthority(), false, false);
					if (listener != null) {
						listener.checkSmoothComplete(success, url);
					}
				} catch (Exception e) {
					if (listener != null) {
						listener.checkSmoothComplete(false, url);
					}
				}
			}

		}).start();

	}

	public interface CheckCdnSmoothListener {
		void checkSmoothComplete(boolean success, String url);
	}

	/**
	 * Does nothing if the proxy is already in use; otherwise, if the fixed public host answers a
	 * ping, it turns on the local proxy and tells the user on the UI thread.
	 */
	public void checkAndOpenProxy() {
		boolean isUseProxy = NetConnSwitchManager.getInstance().isUseProxy();
		if (isUseProxy) {
			return;
		}
		new Thread() {
			public void run() {
				super.run();
				try {
					if (pingHost("www.baidu.com")) {
						NetConnSwitchManager.getInstance().setUseProxyLocal(true);
						((Activity) mContext).runOnUiThread(new Runnable() {
							@Override
							public void run() {
								if (mContext != null) {
									Toast.makeText(mContext, String.format(Locale.getDefault(), "已开启网络优化，请重试之前的操作"), Toast.LENGTH_LONG).show();
								}
							}
						});
					}
				} catch (Throwable throwable) {
				}
			}
		}.start();
	}
}
