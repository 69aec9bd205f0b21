package com.sybelio.logger.internal;

/**
 * Argument type of a logger flush. Every flush in the code passes null, meaning a plain flush of
 * all buffered entries.
 */
public class FlushInfo {
}
