/*
 * Holds one global live flag, set by LiveStartCommand and cleared by LiveStopCommand.
 */
package com.zalrerex.sdk.config;

public final class LiveState {
    public static boolean isLive = false;
}
