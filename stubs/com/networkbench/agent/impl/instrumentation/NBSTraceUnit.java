// Stand-in for Tingyun/NetworkBench APM agent (not served by any registry): trace handle kept in fragments, records nothing.
package com.networkbench.agent.impl.instrumentation;

public class NBSTraceUnit {
}
