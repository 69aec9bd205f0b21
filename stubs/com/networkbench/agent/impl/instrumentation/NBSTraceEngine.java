// Stand-in for Tingyun/NetworkBench APM agent (not served by any registry): tracing hooks that record nothing.
package com.networkbench.agent.impl.instrumentation;

public class NBSTraceEngine {

    public static void startTracingInFragment(String fragmentName) {
    }
}
