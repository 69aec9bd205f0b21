/*
 * UI client installed by XWalkBaseWebView. It logs page console output, suppresses alerts from a
 * destroyed view, and forwards title, fullscreen and file-chooser events to a JsCallJavaListener,
 * which is the view's XWalkLocalJsCallFunction. Events are passed on only while that listener is
 * non-null.
 */
package com.sybelio.library.xwalk;

import android.net.Uri;
import android.webkit.ValueCallback;

import com.sybelio.config.BaseAppInfoConfig;
import com.sybelio.logger.YrLogger;
import com.sybelio.view.toast.YQZYToast;

import org.xwalk.core.XWalkUIClient;
import org.xwalk.core.XWalkView;
import org.xwalk.core.XWalkJavascriptResult;

public class XWalkInternalWebChromeClient extends XWalkUIClient {
    private static final int INDEX_CALLBACK = 1;
    private static final int INDEX_MAXSIZE = 2;
    private static final int INDEX_PARAM = 0;
    private final JsCallJavaListener mCallBackObject;
    private YrLogger mLogger = new YrLogger("XInternalWebChromeClient");
    private ValueCallback<Uri> mUploadMessage;

    /**
     * This client calls only onReceivedTitle, openFileChooser and onFullscreenToggled; onCallBack
     * and onCallError are left to implementers.
     */
    public interface JsCallJavaListener {
        void onCallBack();

        void onCallError(String errorString);

        void onFullscreenToggled(XWalkView view, boolean enterFullscreen);

        void onReceivedTitle(XWalkView view, String title);

        void openFileChooser(XWalkView view, ValueCallback<Uri> uploadMsg, String acceptType, String capture);
    }

    public XWalkInternalWebChromeClient(XWalkView view, JsCallJavaListener callBackObject) {
        super(view);
        this.mCallBackObject = callBackObject;
        this.mLogger.i("init");
    }

    @Override
    public boolean onConsoleMessage(XWalkView view, String message, int lineNumber, String sourceId,
            ConsoleMessageType messageType) {
        // ERROR messages are logged as errors and saved as a JS crash with their source, and in
        // the test environment they are also shown as a toast. All other types are logged at info
        // level, and every message then goes on to the default handling.
        switch (messageType) {
            case ERROR:
                this.mLogger.e(message + "------>" + sourceId + "====" + lineNumber);
                YrLogger.saveJsCrash(message + " : " + sourceId);
                if (BaseAppInfoConfig.isTestEnv()) {
                    YQZYToast.getCustomToast("js_error:" + message).show();
                    break;
                }
                break;
            default:
                this.mLogger.i(message + "------>" + sourceId + "====" + lineNumber);
                break;
        }
        return super.onConsoleMessage(view, message, lineNumber, sourceId, messageType);
    }

    @Override
    public void onReceivedTitle(XWalkView view, String title) {
        // The listener sees the title before the default handling runs.
        if (this.mCallBackObject != null) {
            this.mLogger.i("openFileChooser openFileChooser");
            this.mCallBackObject.onReceivedTitle(view, title);
        }
        super.onReceivedTitle(view, title);
    }

    @Override
    public void openFileChooser(XWalkView view, ValueCallback<Uri> uploadMsg, String acceptType, String capture) {
        this.mLogger.i("openFileChooser openFileChooser");
        if (this.mCallBackObject != null) {
            this.mLogger.i("openFileChooser openFileChooser");
            this.mCallBackObject.openFileChooser(view, uploadMsg, acceptType, capture);
        }
    }

    @Override
    public boolean onJsAlert(XWalkView view, String url, String message, XWalkJavascriptResult result) {
        // Alerts from a live view, or from any view that is not an XWalkBaseWebView, get the
        // default dialog. After destroy the alert is cancelled and reported as handled, so no
        // dialog appears.
        if (!(view instanceof XWalkBaseWebView) || !((XWalkBaseWebView) view).mIsDestroy) {
            return super.onJsAlert(view, url, message, result);
        }
        result.cancel();
        return true;
    }

    @Override
    public void onFullscreenToggled(XWalkView view, boolean enterFullscreen) {
        // Here the default handling runs first, the reverse of onReceivedTitle.
        super.onFullscreenToggled(view, enterFullscreen);
        if (this.mCallBackObject != null) {
            this.mCallBackObject.onFullscreenToggled(view, enterFullscreen);
        }
    }
}
