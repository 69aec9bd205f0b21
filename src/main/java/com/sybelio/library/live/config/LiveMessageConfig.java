/*
 * Deprecated empty class with no members or behavior.
 */
package com.sybelio.library.live.config;

@Deprecated
public class LiveMessageConfig {
}
