// Stand-in for Tingyun/NetworkBench APM agent (not served by any registry): URLConnection pass-through.
package com.networkbench.agent.impl.instrumentation;

import java.net.URLConnection;

public class NBSInstrumentation {

    public static URLConnection openConnection(URLConnection connection) {
        return connection;
    }
}
