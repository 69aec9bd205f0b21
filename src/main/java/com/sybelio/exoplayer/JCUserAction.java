package com.sybelio.exoplayer;

/**
 * Receives the player's user actions and state events; the codes are defined by the
 * implementing interfaces (see JCUserActionStandard).
 */
public interface JCUserAction {

    /**
     * @param type    the action code
     * @param url     the media being played
     * @param screen  the screen mode of the player
     * @param objects the extra values the player was set up with
     */
    void onEvent(int type, String url, int screen, Object... objects);
}
