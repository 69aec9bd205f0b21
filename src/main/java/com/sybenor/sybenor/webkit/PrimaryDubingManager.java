/*
 * Connects the app to the dubbing library's homework flow through a lazily created singleton.
 * openHomeworkDubbingAlubm puts the library in homework mode and registers the singleton as its
 * event callback. It then passes the current user's sid, the homework details and the callback
 * parameters, and opens the album screen. When the library later raises onCallBackActivity, the
 * singleton opens a web page from the params the library gives it. The stored share parameters go
 * to that page as "key_params", so they must be set by the open call first.
 */
package com.sybenor.sybenor.webkit;

import android.content.Context;
import android.content.Intent;

import com.sybelio.dub.manager.DubingInfoManager;
import com.sybelio.dub.manager.DubingOpenActivityManager;
import com.sybenor.sybenor.constants.ApiConstant;
import com.sybenor.sybenor.login.LoginUtils;
import com.sybenor.sybenor.webkit.view.CommonWebViewActivity;

/**
 * 类描述：小配音跳转控制类
 */
public class PrimaryDubingManager implements DubingInfoManager.DubingEventCallBack {
    /**
     * Created only inside getInstance; the field is public, so other code can also replace or
     * clear it.
     */
    public static PrimaryDubingManager mPrimaryDubingManager;
    public static final String LOG_RESOURCE_GROW = "首页八宫格";
    public static final String LOG_RESOURCE_ACTIVE = "活动页";
    private Context mContext;
    /**
     * Written by openHomeworkDubbingAlubm and read back in onCallBackActivity, so it holds the
     * value from the most recent open call.
     */
    public String mResultCallbackParams;

    /**
     * Synchronized so that concurrent first calls build only one instance.
     */
    public synchronized static PrimaryDubingManager getInstance() {
        if (mPrimaryDubingManager == null) {
            mPrimaryDubingManager = new PrimaryDubingManager();
        }
        return mPrimaryDubingManager;
    }

    /**
     * The web page URL is ApiConstant.CUSTOM_API_PRE followed by the params string the library
     * passes in, with no separator added.
     */
    @Override
    public void onCallBackActivity(Context context, String params) {
        Intent intent = new Intent(context, CommonWebViewActivity.class);
        intent.putExtra("load_url", ApiConstant.CUSTOM_API_PRE + params);
        intent.putExtra("key_params", getResultCallbackParams());
        context.startActivity(intent);
    }

    @Override
    public void onShareInfo(Context context, String shareTitle, String shareUrl, String shareParams, String shareFromPage) {

    }

    /**
     * 设置课后配音作业信息
     */
    private void initHomeworkDubing() {
        DubingInfoManager.getInstance().setHomeworkType(true);
        DubingInfoManager.getInstance().setDubingEventListener(this);
    }

    /**
     * 开启课后配音作业列表
     *
     * @param context,
     */
    public void openHomeworkDubbingAlubm(Context context, String homeworkId, String posterPath, String oralCourseType
            , String callbackActivityParams, String sharePageParams, String sourceType) {
        mContext = context;
        // The listener is always the singleton, even when this method runs on another instance, so
        // later library callbacks read the singleton's stored params.
        PrimaryDubingManager.getInstance().initHomeworkDubing();
        setUserId();
        // Stores sharePageParams as the callback params that onCallBackActivity forwards as
        // "key_params".
        SetResultCallbackParams(sharePageParams);
        DubingInfoManager.getInstance().setHomeworkInfoParams(homeworkId, posterPath, oralCourseType);
        DubingInfoManager.getInstance().setHomeworkCallbackUrl(callbackActivityParams);
        // Opened last, after the homework mode, listener, sid and homework data are set, so the
        // album screen starts with its inputs ready.
        DubingOpenActivityManager.openHomeworkDubingAlbumActivity(context, "");
    }

    public void setUserId() {
        // Converts the numeric platformSid to text for the library, e.g. 1024 becomes "1024".
        String userId = String.valueOf(LoginUtils.getStorageProfile().platformSid);
        DubingInfoManager.getInstance().setCurrentSid(userId);
    }

    public String getResultCallbackParams() {
        return mResultCallbackParams;
    }

    public void SetResultCallbackParams(String mResultCallbackParams) {
        this.mResultCallbackParams = mResultCallbackParams;
    }
}
