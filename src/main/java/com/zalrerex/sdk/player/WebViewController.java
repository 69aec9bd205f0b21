/*
 * Wraps one MtWebView, created by createWebView and placed into a container by attachTo, and
 * forwards timing, script calls, votes, operators and event handlers to it. Most forwarding
 * methods do nothing while no web view exists. hide, show and attachTo use the field directly, so
 * they need createWebView to have run first. detach removes the view but keeps it for
 * re-attaching, while release removes it, releases it and drops it.
 */
package com.zalrerex.sdk.player;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.zalrerex.sdk.event.Callback;
import com.zalrerex.sdk.event.MtEventListener;
import com.zalrerex.sdk.event.ResultListener;
import com.zalrerex.sdk.widget.MtWebView;

import org.json.JSONObject;

public class WebViewController {
    private Context context;
    private MtWebView webView;
    private ViewGroup container;

    public WebViewController(Context context) {
        this.context = context;
    }

    /**
     * Passes the time to MtWebView.pause. setStartOffset forwards to MtWebView.seekTo and
     * setPlayTime to MtWebView.seek.
     */
    public void seekTo(long mills) {
        if (webView != null) {
            webView.pause(mills);
        }
    }

    public void hide() {
        webView.setVisibility(View.INVISIBLE);
    }

    public void setPlayDuration(int time) {
        if (webView != null) {
            webView.setPlayDuration(time);
        }
    }

    public void show() {
        webView.setVisibility(View.VISIBLE);
    }

    /**
     * Removes the view from the container first, then releases it and clears the field, so every
     * null-guarded method afterwards does nothing until createWebView runs again.
     */
    public void release() {
        if (container != null) {
            container.removeView(webView);
        }
        if (webView != null) {
            webView.release();
            webView = null;
        }
    }

    public void onStart() {

    }

    public void onStop() {

    }

    /**
     * The view object is kept, so attachTo can add it to a container again.
     */
    public void detach() {
        if (container == null) {
            return;
        }
        if (webView != null) {
            container.removeView(webView);
        }
    }

    public void setKeyListener(View.OnKeyListener keyListener) {
        if (webView != null) {
            webView.setOnKeyListener(keyListener);
        }
    }

    /**
     * The view is inserted at index 0, so it is drawn beneath the container's existing children.
     */
    public void attachTo(ViewGroup webContainer) {
        this.container = webContainer;
        container.addView(webView, 0);
    }

    public void setEventListener(MtEventListener mtEventListener) {
        if (webView != null) {
            webView.setMtEventListener(mtEventListener);
        }
    }

    public void setStartOffset(long time) {
        if (webView != null) {
            webView.seekTo(time);
        }
    }

    public void loadPage(String url) {
        if (webView != null) {
            webView.loadUrl(url);
        }
    }

    /**
     * The three invokeScript overloads map to different MtWebView calls: getVoteData with a method
     * name only, sendMessage when a description string is given, and sendCommand when a JSON
     * object is given.
     */
    public void invokeScript(String methodName, Callback callback) {
        if (webView != null) {
            webView.getVoteData(methodName, callback);
        }
    }

    public void setPlayTime(long time) {
        if (webView != null) {
            webView.seek(time);
        }
    }

    /**
     * Forwards to MtWebView.clear. reset below forwards to MtWebView.noOp.
     */
    public void reload() {
        if (webView != null) {
            webView.clear();
        }
    }

    public void refreshFocus() {
        if (webView != null) {
            webView.requestFocus();
            webView.requestLayout();
        }
    }

    /**
     * pause stops the view's duration calls through stopDurationCall, and resume restarts playback
     * through initPlay.
     */
    public void pause() {
        if (webView != null) {
            webView.stopDurationCall();
        }
    }

    public void resume() {
        if (webView != null) {
            webView.initPlay();
        }
    }

    public void registerEventHandler(String cmd, ResultListener resultListener) {
        if (webView != null) {
            webView.registerEventHandler(cmd, resultListener);
        }
    }

    public void setOperator(String callSource, String operatorJson) {
        if (webView != null) {
            webView.setOperator(callSource, operatorJson);
        }
    }

    public void fetchOperators() {
        if (webView != null) {
            webView.getOperators();
        }
    }

    public void invokeScript(String methodName, String description, Callback callback) {
        if (webView != null) {
            webView.sendMessage(methodName, description, callback);
        }
    }

    public void invokeScript(String methodName, JSONObject jsonObject, Callback callback) {
        if (webView != null) {
            webView.sendCommand(methodName, jsonObject, callback);
        }
    }

    public void sendFlower() {
        if (webView != null) {
            webView.sendFlower();
        }
    }

    public void removeEventHandler(String cmd) {
        if (webView != null) {
            webView.removeEventHandler(cmd);
        }
    }

    /**
     * Builds the view to fill its parent and makes it focusable in touch mode and focused, so key
     * listeners set through setKeyListener can receive input. Calling it again replaces the field
     * without removing an earlier view from its container.
     */
    public void createWebView() {
        webView = new MtWebView(context);
        webView.setFocusableInTouchMode(true);
        webView.requestFocus();
        webView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
    }

    public void postVote(String vid, String options, Callback callback) {
        if (webView != null) {
            webView.postVote(vid, options, callback);
        }
    }

    public void reset() {
        if (webView != null) {
            webView.noOp();
        }
    }

    public void syncTime() {
        if (webView != null) {
            webView.syncTime();
        }
    }

    public void bringToFront() {
        if (webView != null) {
            webView.bringToFront();
        }
    }
}
