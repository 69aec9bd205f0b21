/*
 * Holds one process-wide mutable HashSet of strings, shared statically.
 */
package com.zalrerex.sdk.constants;

import java.util.HashSet;
import java.util.Set;

public final class StringSets {
    public static Set<String> values = new HashSet<String>();
}
