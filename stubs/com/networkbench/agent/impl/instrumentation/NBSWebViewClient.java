// Stand-in for Tingyun/NetworkBench APM agent (not served by any registry): a plain WebViewClient.
package com.networkbench.agent.impl.instrumentation;

import android.webkit.WebViewClient;

public class NBSWebViewClient extends WebViewClient {
}
