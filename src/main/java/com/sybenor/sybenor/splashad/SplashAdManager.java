package com.sybenor.sybenor.splashad;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;

import com.trello.rxlifecycle2.android.ActivityEvent;
import com.trello.rxlifecycle2.components.support.RxAppCompatActivity;
import com.sybenor.sybenor.SybeNorApp;
import com.sybenor.sybenor.common.image.ImageLoadHelper;
import com.sybenor.sybenor.common.titlebar.TextSizeUtils;
import com.sybenor.sybenor.util.StringUtils2;
import com.sybenor.sybenor.util.NetworkUtils2;
import com.sybenor.sybenor.login.LoginManager;
import com.sybenor.sybenor.course.list.CourseListHelper;
import com.sybenor.sybenor.request.AppApi;
import com.sybenor.sybenor.main.MainActivity;
import com.sybenor.sybenor.main.body.SelectTabRespBody;
import com.sybenor.sybenor.message.body.MessageTotalRespData;
import com.sybenor.sybenor.model.ADListModel;
import com.sybenor.sybenor.request.XueError;
import com.sybenor.sybenor.request.body.RespBody;
import com.sybenor.sybenor.splashad.body.SplashAdPreRespBody;

import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

@SuppressLint("CheckResult")
public class SplashAdManager {

    /**
     * It is volatile so double-checked locking in getInstance publishes a fully built instance.
     */
    private static volatile SplashAdManager instance;

    private String tabIndex;
    /**
     * -1 means no count has been fetched yet, or the state has been reset.
     */
    private int messageCount = -1;
    private ADListModel.Resource resource;

    private SplashAdManager() {

    }

    public interface OnTabIndexListener {
        void onTabIndex(String Index);
    }

    public interface OnMessageCountListener {
        void onMessageCount(int count);
    }

    public interface OnAdLoadedListener {
        void onAdLoaded(ADListModel.Resource resource);
    }

    public static SplashAdManager getInstance() {
        if (instance == null) {
            synchronized (SplashAdManager.class) {
                if (instance == null) {
                    instance = new SplashAdManager();
                }
            }
        }
        return instance;
    }

    /**
     * 预加载图片
     */
    public void preloadImages(Activity activity) {
        // A studentId of 0 is sent when there is no logged-in profile.
        long studentId = 0;
        if (LoginManager.getProfile() != null) {
            studentId = LoginManager.getProfile().studentId;
        }
        AppApi.getInstance()
                .fetchAdInfo(CourseListHelper.buildAdRequestJson(13L), studentId)
                .compose(((RxAppCompatActivity) activity).bindUntilEvent(ActivityEvent.DESTROY))
                .observeOn(io.reactivex.schedulers.Schedulers.io())
                .map(new Function<RespBody<XueError, Map>, List<SplashAdPreRespBody.PreADInfo>>() {
                    @Override
                    public List<SplashAdPreRespBody.PreADInfo> apply(RespBody<XueError, Map> xueErrorMapRespBody) throws Exception {
                        List<SplashAdPreRespBody.PreADInfo> preADList = new ArrayList<>();
                        if (xueErrorMapRespBody.result == null) {
                            return preADList;
                        }
                        Iterator iterator = xueErrorMapRespBody.result.entrySet().iterator();
                        while (iterator.hasNext()) {
                            Map.Entry entry = (Map.Entry) iterator.next();
                            // Every key and value is cast to String. A non-String entry throws
                            // ClassCastException in the mapper.
                            System.out.println((String) entry.getKey() + ":" + (String) entry.getValue());
                            SplashAdPreRespBody.PreADInfo item = new SplashAdPreRespBody.PreADInfo(
                                    (String) entry.getKey(), (String) entry.getValue());
                            preADList.add(item);
                        }
                        return preADList;
                    }
                })
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new Consumer<List<SplashAdPreRespBody.PreADInfo>>() {
                    @Override
                    public void accept(List<SplashAdPreRespBody.PreADInfo> preADInfos) throws Exception {
                        if (preADInfos.size() == 0) {
                            return;
                        }
                        for (SplashAdPreRespBody.PreADInfo item : preADInfos) {
                            // Each image is fetched at full screen size, and the application
                            // context is used so the downloads do not hold the activity.
                            ImageLoadHelper.downloadImage(SybeNorApp.getInstance(), item.url, TextSizeUtils.getScreenWidth(SybeNorApp.getInstance()),
                                    TextSizeUtils.getScreenHeight(SybeNorApp.getInstance()));
                        }
                    }
                });
    }

    /**
     * 获取开屏广告
     */
    public void fetchSplashAd() {
        // This fills the cached resource that SplashADFragment and openSplashOrMain read. It is
        // not bound to any lifecycle, so it can finish after the caller is gone.
        long studentId = 0;
        if (LoginManager.getProfile() != null) {
            studentId = LoginManager.getProfile().studentId;
        }
        AppApi.getInstance()
                .fetchAdList(CourseListHelper.buildAdRequestJson(13L), studentId)
                .subscribe(new Consumer<RespBody<XueError, ADListModel>>() {
                    @Override
                    public void accept(RespBody<XueError, ADListModel> adListModelRespBody) throws Exception {
                        // Only the first ad of the first list is used. Any null or empty step
                        // leaves the previously cached resource unchanged.
                        if (adListModelRespBody.result == null
                                || adListModelRespBody.result.beList == null
                                || adListModelRespBody.result.beList.size() == 0
                                || adListModelRespBody.result.beList.get(0).adInfos == null
                                || adListModelRespBody.result.beList.get(0).adInfos.size() == 0
                                || adListModelRespBody.result.beList.get(0) == null
                                || adListModelRespBody.result.beList.get(0).adInfos.get(0) == null
                                ) {
                            return;
                        }
                        resource = adListModelRespBody.result.beList.get(0).adInfos.get(0);
                    }
                });
    }

    /**
     * 加载闪屏广告
     */
    @SuppressLint("CheckResult")
    public void loadSplashAd(Activity activity, final OnAdLoadedListener listener) {
        long studentId = 0;
        if (LoginManager.getProfile() != null) {
            studentId = LoginManager.getProfile().studentId;
        }
        AppApi.getInstance().fetchAdList(CourseListHelper.buildAdRequestJson(8L), studentId)
                .compose(((RxAppCompatActivity) activity).bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(new Consumer<RespBody<XueError, ADListModel>>() {
                    @Override
                    public void accept(RespBody<XueError, ADListModel> adListModelRespBody) throws Exception {
                        if (adListModelRespBody.result == null
                                || adListModelRespBody.result.beList == null
                                || adListModelRespBody.result.beList.size() == 0
                                || listener == null) {
                            return;
                        }
                        ADListModel adListModel = adListModelRespBody.result;
                        if (adListModel.beList.get(0).adInfos != null && adListModel.beList.get(0).adInfos.size() > 0
                                && !StringUtils2.isEmpty(adListModel.beList.get(0).adInfos.get(0).imgUrl)) {
                            listener.onAdLoaded(adListModel.beList.get(0).adInfos.get(0));
                        }
                    }
                });
    }

    public void openSplashOrMain(Context context) {
        if (context == null) {
            throw new IllegalStateException("context must not be null");
        }
        // The splash ad is shown only when a network is available and an ad with an image is
        // cached. Otherwise this goes straight to main.
        if (!NetworkUtils2.isNetworkAvailable()) {
            MainActivity.start(context);
        } else if (resource == null || TextUtils.isEmpty(resource.imgUrl)) {
            MainActivity.start(context);
        } else {
            SplashADActivity.start(context);
        }
    }

    /**
     * 获取选中的首页tab
     */
    @SuppressLint("CheckResult")
    public void fetchTabIndex(final OnTabIndexListener listener) {
        if (!LoginManager.isLoggedIn()) {
            return;
        }
        AppApi.getInstance()
                .fetchSelectTab()
                .subscribe(new Consumer<RespBody<XueError, SelectTabRespBody>>() {
                    @Override
                    public void accept(RespBody<XueError, SelectTabRespBody> selectTabRespBody) throws Exception {
                        if (selectTabRespBody.result == null
                                || TextUtils.isEmpty(selectTabRespBody.result.index)) {
                            return;
                        }
                        tabIndex = selectTabRespBody.result.index;
                        if (listener != null) {
                            listener.onTabIndex(tabIndex);
                        }
                    }
                });
    }

    /**
     * 获取消息中心的数量
     */
    public void fetchMessageCount(final OnMessageCountListener listener) {
        // It does nothing when logged out. When there is no result, the cached count keeps its old
        // value, which is -1 if never set.
        if (!LoginManager.isLoggedIn()) {
            return;
        }
        AppApi.getInstance()
                .fetchUnreadTotal()
                .subscribe(new Consumer<RespBody<XueError, MessageTotalRespData>>() {
                    @Override
                    public void accept(RespBody<XueError, MessageTotalRespData> messageCountInfoRespBody) throws Exception {
                        if (messageCountInfoRespBody == null || messageCountInfoRespBody.result == null) {
                            return;
                        }
                        messageCount = messageCountInfoRespBody.result.counts;
                        if (listener != null) {
                            listener.onMessageCount(messageCount);
                        }
                    }
                });
    }

    /**
     * This restores the initial state, so the getters return null, -1 and null until the next
     * fetch.
     */
    public void reset() {
        tabIndex = null;
        messageCount = -1;
        resource = null;
    }

    public String getTabIndex() {
        return tabIndex;
    }

    public int getMessageCount() {
        return messageCount;
    }

    public ADListModel.Resource getResource() {
        return resource;
    }
}
