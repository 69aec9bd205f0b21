/*
 * Chooses the next stream line to play from the line type last stored in SharedPreferences, with
 * separate keys for live and playback. A caller gives the list to setStreamItems and records the
 * chosen type with storeLineType. getLineIndex then finds the stored enabled item and returns the
 * position one past it, and getLineName reads that position's name. numberForCycle counts
 * getLineIndex calls so isEndForCycle can compare it with the list size. recoverLastLine returns
 * the stored item's own index instead of the next one.
 */
package com.sybelio.library.live.manager.autoswitchline;

import android.content.Context;

import com.sybelio.library.live.socket.kodec.StreamItem;
import com.sybelio.library.live.utils.SharedPreferencesUtils;

import java.util.List;

public class AutomaticSwitchLineManager {
    private boolean isLive;
    private List<StreamItem> streamItems;
    /**
     * Raised by each getLineIndex call and never reset here, so it counts every line tried so far.
     */
    private int numberForCycle;

    private Context context;
    private static final String LIVE_LINE_TYPE = "live";

    private static final String PLAY_BACK_LINE_TYPE = "playback";

    public AutomaticSwitchLineManager(Context context, boolean isLive) {
        this.context = context;
        this.isLive = isLive;
    }

    public void storeLineType(boolean isLive, String name) {
        if (isLive) {
            SharedPreferencesUtils.init(context).putString(LIVE_LINE_TYPE, name);
        } else {
            SharedPreferencesUtils.init(context).putString(PLAY_BACK_LINE_TYPE, name);

        }
    }

    public void setStreamItems(List<StreamItem> streamItems) {
        this.streamItems = streamItems;
    }


    /**
     * Returns false only when the call count equals the list size, or when no list is set; with 3
     * items it is false right after the third getLineIndex call.
     */
    public boolean isEndForCycle() {
        if (streamItems == null) {
            return false;
        } else {
            return !(numberForCycle == streamItems.size());
        }
    }

    /**
     * Returns the first item whose line_type equals the stored name and whose auto-switch flag is
     * set, or null when none matches.
     */
    private StreamItem getLineType() {
        if (streamItems == null) {
            return null;
        }
        String result;
        String name;
        if (isLive){
            name = LIVE_LINE_TYPE;
        }else{
            name = PLAY_BACK_LINE_TYPE;
        }
        result = SharedPreferencesUtils.init(context).getString(name);
        StreamItem streamItem = null;
        for (StreamItem item : streamItems) {
            if (result.equals(item.line_type) && item.is_auto_switch_enabled) {
                streamItem = item;
                break;
            }
        }
        return streamItem;
    }

    /**
     * A null or unlisted item yields 0; otherwise the index wraps, so with 4 items a match at
     * index 3 gives (3+1)%4 = 0.
     */
    private int calculatorLineIndex(StreamItem streamItem) {
        int currentPosition;
        if (streamItem == null) {
            currentPosition = 0;
            return currentPosition;
        } else {
            int indexOf = streamItems.indexOf(streamItem);
            if (indexOf == -1) {
                currentPosition = 0;
            } else {
                if (indexOf > streamItems.size() - 1) {
                    currentPosition = 0;
                } else {
                    // Steps one line on from the matched (last stored) line, wrapping round to
                    // stay within the list.
                    currentPosition = (indexOf + 1) % streamItems.size();
                }
            }
            return currentPosition;
        }
    }


    public int getLineIndex() {
        numberForCycle++;
        return calculatorLineIndex(getLineType());
    }

    public String getLineName(int position) {
        return streamItems.get(position).name;
    }


    /**
     * Also replaces isLive for later calls, and neither steps past the match nor counts toward the
     * cycle.
     */
    public int recoverLastLine(boolean live) {
        isLive = live;
        StreamItem streamItem = getLineType();
        int indexOf = streamItems.indexOf(streamItem);
        if (indexOf == -1) {
            return 0;
        } else {
            return indexOf;
        }
    }

}
