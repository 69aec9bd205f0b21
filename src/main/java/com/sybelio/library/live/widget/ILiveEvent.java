/*
 * Declares a pair of calls that add and remove event listeners.
 */
package com.sybelio.library.live.widget;

public interface ILiveEvent {
    void addEventListener();

    void removeEventListener();
}
