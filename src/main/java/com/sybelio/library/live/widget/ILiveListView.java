/*
 * Declares a view that takes an untyped list to display and a flag toggling pull-to-refresh.
 */
package com.sybelio.library.live.widget;

import java.util.List;

public interface ILiveListView {
    void updateListView(List liveObjects);

    void setPullToRefreshEnable(boolean bool);
}
