/*
 * Holds two int constants for the started and paused player states.
 */
package com.zalrerex.media.player.state;

public class PlayerState {
    public static final int STATE_STARTED = 1;
    public static final int STATE_PAUSED = 2;
}
