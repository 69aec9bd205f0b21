// Stand-in for Tingyun/NetworkBench APM agent (not served by any registry): plain OkHttp 3 builder.
package com.networkbench.agent.impl.instrumentation;

import okhttp3.OkHttpClient;

public class NBSOkHttp3Instrumentation {

    public static OkHttpClient.Builder builderInit() {
        return new OkHttpClient.Builder();
    }
}
