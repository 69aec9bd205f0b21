/*
 * Declares three lifecycle-state callbacks for fragments to implement; the interface is marked
 * deprecated.
 */
package com.sybelio.library.live.fragment;

@Deprecated
public interface IFragment {

    void onDestroyState();

    void onStartState();

    void onStopState();

}
