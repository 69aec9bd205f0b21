/*
 * Exposes native actions to page JavaScript: each @JavascriptInterface method is callable from
 * script and forwards its arguments to the WebViewCallback given to the constructor. Every method
 * that reaches the handler first checks it for null. Without a handler, void methods do nothing,
 * getAppIsLogin and getInitParams return null, and isExistApp and the localStorage methods return
 * an empty string. A few methods work on their arguments first: setInitParams unwraps a JSON
 * field, log_b records statistics, seekAudio truncates its position and the one-argument
 * updateTitle adds fixed colors. Script calls arrive on a WebView background thread, not the main
 * thread.
 */
package com.sybenor.sybenor.webkit;

import android.graphics.Color;
import android.webkit.JavascriptInterface;

import com.sybelio.logger.YrLogger;
import com.sybelio.utils.GsonUtils;
import com.sybenor.sybenor.util.LogHelper;
import com.sybenor.sybenor.util.StatsUtil;

import java.util.Map;

import org.json.JSONObject;

/**
 * js 到 java 的桥
 */
public class JsBridge {
    /**
     * Set once in the constructor and may be null, which each forwarding method checks before use.
     */
    private WebViewCallback handler;

    public JsBridge(WebViewCallback handler) {
        this.handler = handler;
    }

    @JavascriptInterface
    public void commonNotification(String title, String content) {
        if (this.handler != null) {
            this.handler.showCommonNotification(title, content);
        }
    }

    @JavascriptInterface
    public void redirectLogin(String json) {
        if (handler != null) {
            handler.redirectLogin(json);
        }
    }

    @JavascriptInterface
    public void openSecondWebview(String json) {
        if (null != handler) {
            handler.openSecondWebview(json);
        }
    }

    /**
     * Script calls this as needSybeNorCookieJump while the handler method is needCookieJump. The
     * Java method name is what pages call, so renaming it changes the script-visible name.
     */
    @JavascriptInterface
    public void needSybeNorCookieJump(String params){
        if(null != handler){
            handler.needCookieJump(params);
        }
    }

    @JavascriptInterface
    public void openBrowser(String json) {
        if (handler != null) {
            handler.openBrowser(json);
        }
    }

    @JavascriptInterface
    public void goHome(String json) {
        if (handler != null) {
            handler.goHome(json);
        }
    }
    // 拍照
    @JavascriptInterface
    public void showTakePhoto(String json) {
        if (handler != null) {
            handler.showTakePhoto(json);
        }
    }

    // 相册
    @JavascriptInterface
    public void showPhotoBrowser(String json) {
        if (handler != null) {
            handler.showPhotoBrowser(json);
        }
    }

    @JavascriptInterface
    public void showVoicePanel(String json) {
        if (handler != null) {
            handler.showVoicePanel(json);
        }
    }

    @JavascriptInterface
    public void externalConfig(String json) {
        if (handler != null) {
            handler.externalConfig(json);
        }
    }

    @JavascriptInterface
    public void disMissView() {
        if (handler != null) {
            handler.disMissView();
        }
    }

    @JavascriptInterface
    public void innerJump(String json) {
        if (handler != null) {
            handler.innerJump(json);
        }
    }

    // 获取是否登录
    @JavascriptInterface
    public String getAppIsLogin() {
        if (handler != null) {
            return handler.getAppIsLogin();
        }
        return null;
    }

    /**
     * Takes both colors as int values from script and forwards them unchanged; the one-argument
     * overload below supplies fixed ones.
     */
    @JavascriptInterface
    public void updateTitle(String json, int textColor, int backColor) {
        YrLogger.e("color--->", "textColor===" + textColor + ":::" + backColor + "::" + backColor);
        if (handler != null) {
            handler.updateTitle(json, textColor, backColor);
        }
    }

    @JavascriptInterface
    public void updateTitle(String json) {
        if (handler != null) {
            // Passes a fixed text color constant and Color.WHITE as the background.
            handler.updateTitle(json, -7497054, Color.WHITE);
        }
    }

    @JavascriptInterface
    public void pageQueueNew(String json) {
        if (handler != null) {
            handler.pageQueueNew(json);
        }
    }

    @JavascriptInterface
    public void pageQueueBack(String json) {
        if (handler != null) {
            handler.pageQueueBack(json);
        }
    }

    @JavascriptInterface
    public void pageQueueRefresh(String json) {
        if (handler != null) {
            handler.pageQueueRefresh(json);
        }
    }

    @JavascriptInterface
    public void pageQueueQuit() {
        if (handler != null) {
            handler.pageQueueQuit();
        }
    }

    @JavascriptInterface
    public void registerCallBackFunction(String json) {
        if (handler != null) {
            handler.registerCallBackFunction(json);
        }
    }

    @JavascriptInterface
    public void unregisterCallBackFunction(String json) {
        if (handler != null) {
            handler.unregisterCallBackFunction(json);
        }
    }

    @JavascriptInterface
    public void setScreenOrientation(String json) {
        if (handler != null) {
            handler.setScreenOrientation(json);
        }
    }

    @JavascriptInterface
    public String getInitParams() {
        if (handler != null) {
            return handler.getInitParams();
        }
        return null;
    }

    @JavascriptInterface
    public void closeLoading(String json) {
        if (handler != null) {
            handler.closeLoading(json);
        }
    }

    @JavascriptInterface
    public void showLoading(String json) {
        if (handler != null) {
            handler.showLoading(json);
        }
    }

    @JavascriptInterface
    public void openApp(String json) {
        if (handler != null) {
            handler.openApp(json);
        }
    }

    @JavascriptInterface
    public void showToast(String json) {
        if (handler != null) {
            handler.showToast(json);
        }
    }

    @JavascriptInterface
    public String isExistApp(String json) {
        if (handler != null) {
            return handler.isExistApp(json);
        }
        return "";
    }

    @JavascriptInterface
    public void playerVideo(String data) {
        if (handler != null) {
            handler.playerVideo(data);
        }
    }

    //打开直播
    @JavascriptInterface
    public void openLiveStream(String json) {
        if (handler != null) {
            handler.openLiveStream(json);
        }
    }

    @JavascriptInterface
    public void setCanGoBack() {
        if (handler != null) {
            handler.setCanGoBack();
        }
    }

    /**
     * doHomework做作业
     */
    @JavascriptInterface
    public void doHomework(String data) {
        if (handler != null) {
            handler.doHomework(data);
        }
    }


    /**
     * 初始化参数
     *
     * @param params 默认没有参数传参 json{"initParams"：“”}
     */
    @JavascriptInterface
    public void setInitParams(String params) {
        // Expects an object such as {"initParams":"a=1"} and passes only that field's string, here
        // a=1. A missing field gives an empty string through optString. Malformed or null input
        // throws inside the try, so the handler is not called and nothing is reported.
        if (handler != null) {
            if (handler != null) {
                try {
                    JSONObject object = new JSONObject(params);
                    String initParams = object.optString("initParams");
                    handler.setInitParams(initParams);
                } catch (Exception e) {
                }
            }
        }
    }

    @JavascriptInterface
    public void timeStatistics(String data) {
        if (handler != null) {
            handler.timeStatistics(data);
        }
    }

    @JavascriptInterface
    public void closeVideo(String params) {
        // Script's closeVideo reaches the handler's requestProxy with the same string; the
        // bridge's own requestProxy below does not forward.
        if (handler != null) {
            handler.requestProxy(params);
        }
    }


    /**
     * 播放声音控制
     */
    @JavascriptInterface
    public void playAudioControl(String params) {
        if (handler != null) {
            handler.playAudioControl(params);
        }
    }

    @JavascriptInterface
    public void playAudio(String voiceUrlList) {
        if (handler != null) handler.playAudio(voiceUrlList);
    }

    @JavascriptInterface
    public void stopAudio(String data) {
        if (handler != null) handler.stopAudio(data);
    }

    @JavascriptInterface
    public void pauseAudio(String data) {
        if (handler != null) handler.pauseAudio(data);
    }

    @JavascriptInterface
    public void seekAudio(String url, float position) {
        // The float position is cast to int, dropping the fraction toward zero: 12.9 becomes 12
        // and -0.5 becomes 0.
        if (handler != null) handler.seekAudio(url, (int) position);
    }

    @JavascriptInterface
    public void loadAudio(String data) {
        if (handler != null) handler.loadAudio(data);
    }

    @JavascriptInterface
    public void setAudioVolume(String url, float volume) {
        // Volume goes through as a float, without the int cast that seekAudio applies.
        if (handler != null) handler.setAudioVolume(url, volume);
    }

    @JavascriptInterface
    public void oralStartRecord(String data) {
        if (handler != null) handler.oralStartRecord(data);
    }

    @JavascriptInterface
    public void oralStartPlayback(String data) {
        if (handler != null) handler.oralStartPlayback(data);
    }

    @JavascriptInterface
    public void oralStopRecord(String data) {
        if (handler != null) handler.oralStopRecord(data);
    }

    @JavascriptInterface
    public void oralStopPlayback(String data) {
        if (handler != null) handler.oralStopPlayback(data);
    }

    /**
     * Each localStorage method hands the handler's string back to script synchronously, so the
     * calling script waits until the handler returns.
     */
    @JavascriptInterface
    public String localStorageSet(String data) {
        if (handler != null) {
            return handler.localStorageSet(data);
        }
        return "";
    }

    @JavascriptInterface
    public String localStorageGet(String data) {
        if (handler != null) {
            return handler.localStorageGet(data);
        }
        return "";
    }

    @JavascriptInterface
    public String localStorageRemove(String data) {
        if (handler != null) {
            return handler.localStorageRemove(data);
        }
        return "";
    }

    @JavascriptInterface
    public String localStorageClear(String data) {
        if (handler != null) {
            return handler.localStorageClear(data);
        }
        return "";
    }

    @JavascriptInterface
    public void openFairylandPage(String fairylandParam) {
        LogHelper.logDebugWithTag("abc", "");
    }

    /**
     * 统计
     */
    @JavascriptInterface
    public void log_b(String pageName, String RecordingContent) {
        // The raw pageName and content are logged first, whatever the content holds.
        LogHelper.logInfoWithTag("HTML5", pageName + "," + RecordingContent);
        try {

            // Only content with a key field becomes an event: key names it and etc must be JSON
            // text for a map. For example, {"key":"tap","etc":"{\"a\":\"1\"}"} sends event tap
            // with {a=1}. A missing etc yields an empty string, which Gson parses to null, so the
            // map passed is null.
            JSONObject jsonObject = new JSONObject(RecordingContent);
            if (jsonObject.has("key")) {
                String key = jsonObject.optString("key");
                String value = jsonObject.optString("etc");
                Map<String, String> map = GsonUtils.getGson().fromJson(value, Map.class);
                StatsUtil.sendUmengEventWithMap(key, map);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        // Runs after the try, so the raw content is logged as a JS event even when parsing failed
        // or there was no key.
        StatsUtil.logJsEvent(RecordingContent);

    }

    @JavascriptInterface
    public void requestProxy(String type) {
        //do nothing
    }

    @JavascriptInterface
    public void openTelPhone(final String number) {
        if (null != handler) {
            handler.openTelPhone(number);
        }
    }

    @JavascriptInterface
    public void openVideoWebview(String url) {
        //do nothing
    }

    @JavascriptInterface
    public void changeSegmentSuccess(long segmentId) {
        if (null != handler) {
            handler.changeSegment(segmentId);
        }
    }

    /**
     * Several script names map to differently named handler methods, mostly ending in 2, such as
     * modifyAddress to modifyAddress2; recipient and address go through as its two arguments in
     * order.
     */
    @JavascriptInterface
    public void modifyAddress(final String recipient, String address) {
        if (null != handler) {
            handler.modifyAddress2(recipient, address);
        }
    }

    @JavascriptInterface
    public void modifyBlackCover(final String title, String subTitle) {
        if (null != handler) {
            handler.modifyBlackCover2(title, subTitle);
        }
    }

    @JavascriptInterface
    public void blackCoverItemClicked(String url) {
        if (null != handler) {
            handler.onBlackCoverItemClicked(url);
        }
    }

    @JavascriptInterface
    public void blackCoverClosed() {
        if (null != handler) {
            handler.closeBlackCover();
        }
    }

    @JavascriptInterface
    public void coursePay(String url, String callbackUrl) {
        if (null != handler) {
            handler.coursePay2(url, callbackUrl);
        }
    }

    @JavascriptInterface
    public void showAlert(String content) {
        if (null != handler) {
            handler.showAlert2(content);
        }
    }

    @JavascriptInterface
    public void reDirectCourseDetail(String url) {
        if (null != this.handler) {
            this.handler.redirectCourseDetail(url);
        }
    }

    @JavascriptInterface
    public void openCouponList() {
        if (null != this.handler) {
            this.handler.openCouponList2();
        }
    }

    /**
     * The argument order data, title, url matches showShareWindow's data, shareTitle, shareUrl, so
     * swapping them in script swaps them at the handler.
     */
    @JavascriptInterface
    public void popupShareWindow(String data, String title, String url) {
        if (null != this.handler) {
            this.handler.showShareWindow(data, title, url);
        }
    }

    @JavascriptInterface
    public void openProfile() {
        if (null != this.handler) {
            this.handler.openProfile2();
        }
    }

    /**
     * The tab index arrives as an int from script and is passed on as is; any bounds handling is
     * left to switchTab2.
     */
    @JavascriptInterface
    public void switchTab(int tabIndex) {
        if (null != this.handler) {
            this.handler.switchTab2(tabIndex);
        }
    }
}
