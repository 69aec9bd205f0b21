// Stand-in for Crosswalk 23 (not served by any registry): XWalkUIClient with Crosswalk's default behaviour.
package org.xwalk.core;

import android.net.Uri;
import android.webkit.ConsoleMessage;
import android.webkit.ValueCallback;

public class XWalkUIClient {

    public enum ConsoleMessageType {
        DEBUG, ERROR, LOG, INFO, WARNING;

        static ConsoleMessageType from(ConsoleMessage.MessageLevel level) {
            if (level == null) {
                return LOG;
            }
            switch (level) {
                case DEBUG:
                    return DEBUG;
                case ERROR:
                    return ERROR;
                case WARNING:
                    return WARNING;
                case TIP:
                    return INFO;
                default:
                    return LOG;
            }
        }
    }

    public XWalkUIClient(XWalkView view) {
    }

    public boolean onConsoleMessage(XWalkView view, String message, int lineNumber, String sourceId,
            ConsoleMessageType messageType) {
        return false;
    }

    public void onReceivedTitle(XWalkView view, String title) {
    }

    /** By default no file is chosen. */
    public void openFileChooser(XWalkView view, ValueCallback<Uri> uploadFile, String acceptType, String capture) {
        uploadFile.onReceiveValue(null);
    }

    /** Returning false leaves the alert to the web view's own dialog. */
    public boolean onJsAlert(XWalkView view, String url, String message, XWalkJavascriptResult result) {
        return false;
    }

    public void onFullscreenToggled(XWalkView view, boolean enterFullscreen) {
    }
}
