/*
 * Calls the presenter uses to pass the fetched detail, sync flag, remote video URL and local video
 * path to the detail screen.
 */
package com.sybelio.dub.mvp.detail;

import com.sybelio.dub.bean.DubParentDubingDetailInfo;
import com.sybelio.dub.mvp.base.DubBaseView;

public interface DubDetailView extends DubBaseView {
    void setDubAsynSyn(boolean asyn);

    void setLocalPath(String currentLocalVideoPath);

    void setSentenceInfo(DubParentDubingDetailInfo dubParentDubingDetailInfo);

    void setOriginVideoUrl(String mDubingVideoUrl);
}
