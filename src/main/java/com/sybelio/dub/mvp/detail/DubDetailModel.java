/*
 * Contract for fetching a dubbing item's detail and reading the result; set the sid and dubbing
 * type before requestFunDetail, which reports through the listener.
 */
package com.sybelio.dub.mvp.detail;

import com.sybelio.dub.bean.DubParentDubingDetailInfo;
import com.sybelio.dub.mvp.base.DubBaseModel;

public interface DubDetailModel extends DubBaseModel {
    DubParentDubingDetailInfo getBookFunDetailInfo();
    void setCurrentSid(String sid);

    void requestFunDetail(String dubingId, OnRequestFinishListener requestFinishListener);

    boolean getDubAsynSyn();
    boolean isDubingSoftEncode();
    void setDubbingType(String configType, String homeworkId, String learnType);
}
