/*
 * Shared NativeCallJsFunctionName constants naming the JavaScript functions that native code calls
 * in the H5 container. Each constant pairs a function name with the namespace string that holds
 * it.
 */
package com.sybelio.library.framgent;

import com.sybelio.webkit.NativeCallJsFunctionName;

/**
 * 基础H5容器中原生调js方法集合
 */
public class BaseNativeCallJsFunctionName {

    /**
     * Every function except dispatchEvent lives under this namespace.
     */
    private static final String VOX_TASK = "vox.task";

    /**
     * Audio load progress and play progress are separate functions under the same namespace.
     */
    public static NativeCallJsFunctionName loadAudioProgress = new NativeCallJsFunctionName("loadAudioProgress", VOX_TASK);
    public static NativeCallJsFunctionName playAudioProgress = new NativeCallJsFunctionName("playAudioProgress", VOX_TASK);

    public static NativeCallJsFunctionName onPlaybackComplete = new NativeCallJsFunctionName("onPlaybackComplete", VOX_TASK);
    public static NativeCallJsFunctionName onScoreComplete = new NativeCallJsFunctionName("onScoreComplete", VOX_TASK);

    public static NativeCallJsFunctionName pauseHTML = new NativeCallJsFunctionName("pauseHTML", VOX_TASK);
    public static NativeCallJsFunctionName refreshData = new NativeCallJsFunctionName("refreshData", VOX_TASK);

    /**
     * 自定义事件分发：document.dispatchEvent(CustomEvent)
     */
    public static NativeCallJsFunctionName dispatchEvent = new NativeCallJsFunctionName("dispatchEvent", "window.document");
}
