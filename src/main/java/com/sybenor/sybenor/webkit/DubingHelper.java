/*
 * Connects DubingInfoManager to the app's web screens through a lazily created singleton.
 * openHomeworkAlbum registers the singleton as the manager's event listener, passes it the current
 * sid and the homework details, and stores the title as params. Only then does it open the
 * homework album screen. When the manager later calls onCallBackActivity with a path, the helper
 * opens CommonWebViewActivity on wwwUrl plus that path and passes the stored params.
 */
package com.sybenor.sybenor.webkit;

import android.content.Context;
import android.content.Intent;

import com.sybelio.dub.manager.DubingInfoManager;
import com.sybelio.dub.manager.DubingOpenActivityManager;
import com.sybenor.sybenor.constants.ServerConfig;
import com.sybenor.sybenor.login.LoginManager;
import com.sybenor.sybenor.webkit.view.CommonWebViewActivity;

public class DubingHelper implements DubingInfoManager.DubingEventCallBack {

    private Context context;

    /**
     * Public and mutable; getInstance creates it on the first call while holding the class lock.
     */
    public static DubingHelper instance;
    public static final String PAGE_TITLE_1 = "首页八宫格";
    public static final String PAGE_TITLE_2 = "活动页";
    /**
     * Title from the latest openHomeworkAlbum call, sent as key_params by onCallBackActivity.
     */
    public String params;

    public static synchronized DubingHelper getInstance() {
        if (instance == null) {
            instance = new DubingHelper();
        }
        return instance;
    }

    @Override
    public void onCallBackActivity(Context context, String url) {
        Intent intent = new Intent(context, CommonWebViewActivity.class);
        // The path is appended to wwwUrl with no separator added, so it must carry any leading
        // slash itself.
        intent.putExtra("load_url", ServerConfig.wwwUrl + url);
        intent.putExtra("key_params", getParams());
        context.startActivity(intent);
    }


    @Override
    public void onShareInfo(Context activity, String shareTitle, String shareContent, String shareUrl, String thumbnailUrl) {

    }


    private void initDubing() {
        DubingInfoManager.getInstance().setHomeworkType(true);
        DubingInfoManager.getInstance().setDubingEventListener(this);

    }

    public void openHomeworkAlbum(Context context, String card_id, String homework_id, String
            homework_url, String homework_callback_url, String title_name, String
                                          homework_title) {

        this.context = context;
        // The listener and homework type are set before the album opens, so later manager
        // callbacks reach onCallBackActivity.
        DubingHelper.getInstance().initDubing();
        syncSid();
        setParams(title_name);
        DubingInfoManager.getInstance().setHomeworkInfoParams(card_id, homework_id, homework_url);
        DubingInfoManager.getInstance().setHomeworkCallbackUrl(homework_callback_url);
        DubingOpenActivityManager.openHomeworkDubingAlbumActivity(context, "");
    }

    public void syncSid() {
        String profileId = String.valueOf(LoginManager.getProfile().platformSid);
        DubingInfoManager.getInstance().setCurrentSid(profileId);
    }

    public String getParams() {
        return params;
    }

    public void setParams(String params) {
        this.params = params;
    }
}
