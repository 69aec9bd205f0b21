/*
 * Host-side callbacks for web chrome events. They are expressed with the kernel-neutral hydra
 * types, so a host implements them without touching android.webkit classes. The file chooser comes
 * in two overloads: one delivers a single Uri, the other a Uri array.
 */
package com.sybelio.webkit;

import android.net.Uri;
import android.view.View;

import com.sybelio.webkit.hydra.ICustomViewCallback;
import com.sybelio.webkit.hydra.IValueCallback;

/**
 * WebChromeClient回调转发给页面宿主（选择文件、标题、全屏视频）
 */
public interface OnLocalJsCallBack {

    /**
     * 选择单个文件
     */
    void openFileChooser(IValueCallback<Uri> uploadFile, String acceptType);

    /**
     * 选择文件（Android 5.0以上）
     */
    void openFileChooser(IValueCallback<Uri[]> filePathCallback);

    void onReceivedTitle(String title);

    void onShowCustomView(View view, ICustomViewCallback callback);

    void onHideCustomView();

    void onFullscreenToggled(boolean isFullscreen);
}
