/*
 * Holds one shared string key for a player load-state listener.
 */
package com.zalrerex.sdk.constants;

public final class PlayerKeys {
    public static String PLAYER_LOAD_STATE_LISTENER_KEY = "playerLoadStateChangeListener";
}
