/*
 * Fetches the detail record for one dubbing item and keeps the result for later reads.
 * requestFunDetail picks one of two endpoints from the shared DubingInfoManager homework flag. The
 * parent request is built from the dubbing id and the sid, and the homework request from the
 * dubbing id plus homework id, config type and learn type, so setCurrentSid and setDubbingType
 * must run first. Both callbacks store the detail and sync flag before notifying the listener, and
 * the homework one also stores the soft-decoding flag, so the getters only hold fetched values
 * after onRequestSuccess.
 */
package com.sybelio.dub.mvp.detail;

import com.sybelio.dub.api.DubCraftApiListener;
import com.sybelio.dub.api.DubCraftRequestFactory;
import com.sybelio.dub.api.dub.DubDetailInfoApiParamter;
import com.sybelio.dub.api.dub.DubDetailInfoApiResponseData;
import com.sybelio.dub.api.dub.DubHomeworkDetailInfoApiParamter;
import com.sybelio.dub.bean.DubParentDubingDetailInfo;
import com.sybelio.dub.manager.DubingInfoManager;
import com.sybelio.network.api.ApiResponseData;

public class DubDetailModelImpl implements DubDetailModel {
    /**
     * Sid sent only with the parent request; null until setCurrentSid is called.
     */
    private String mCurrentSid;
    /**
     * Detail from the latest non-null response; null until the first success and replaced by each
     * later one.
     */
    private DubParentDubingDetailInfo mDubDetailInfo;
    private String mConfigType;
    private String mHomeworkId;
    private String mLearnType;
    /**
     * Sync flag from the latest response; false until a request succeeds.
     */
    private boolean mDubAsynSyn = false;
    /**
     * Returned by isDubingSoftEncode; only the homework request writes it, so in parent mode it
     * keeps its earlier value, false by default.
     */
    private boolean dubbingSoftDecoding = false;

    @Override
    public DubParentDubingDetailInfo getBookFunDetailInfo() {
        return mDubDetailInfo;
    }

    @Override
    public void setCurrentSid(String sid) {
        mCurrentSid = sid;
    }

    @Override
    public void setDubbingType(String configType, String homeworkId, String learnType) {
        mConfigType = configType;
        mHomeworkId = homeworkId;
        mLearnType = learnType;
    }



    @Override
    public void requestFunDetail(String dubingId, OnRequestFinishListener requestFinishListener) {
        // The homework flag is read at call time from the shared manager, so it, not the values
        // stored by setDubbingType, decides the endpoint for each request.
        if (DubingInfoManager.getInstance().isHomeworkType()) {
            requestHomeworkDubing(dubingId, requestFinishListener);
        } else {
            requestParentDubing(dubingId, requestFinishListener);
        }
    }


    @Override
    public boolean getDubAsynSyn() {
        return mDubAsynSyn;
    }

    @Override
    public boolean isDubingSoftEncode() {
        return dubbingSoftDecoding;
    }

    public void requestParentDubing(String dubingId, final OnRequestFinishListener requestListener) {
        // The parameter takes mCurrentSid as it is now; a later setCurrentSid does not affect a
        // request already sent.
        DubDetailInfoApiParamter dubDetailInfoApiParamter = new DubDetailInfoApiParamter(
                dubingId, mCurrentSid);
        DubCraftRequestFactory.request(dubDetailInfoApiParamter, new DubCraftApiListener() {
            @Override
            public void onApiCompleted(ApiResponseData data) {
                DubDetailInfoApiResponseData dubDetailInfoApiResponseData = (DubDetailInfoApiResponseData) data;
                // A null response counts as failure and is reported as error code 0 with an empty
                // message.
                if (null != dubDetailInfoApiResponseData) {
                    // Fields are written before the listener fires, so onRequestSuccess can read
                    // them through the getters.
                    mDubDetailInfo = dubDetailInfoApiResponseData.getDubDetailInfo();
                    mDubAsynSyn = dubDetailInfoApiResponseData.isDubbingAsynSyn();
                    if (requestListener != null) {
                        requestListener.onRequestSuccess();
                    }
                } else {
                    if (requestListener != null) {
                        requestListener.onRequestError(0, "");
                    }
                }
            }

            @Override
            public void onApiError(int errorCode, String errorMessage) {
                // Error code and message pass through unchanged; with a null listener every
                // outcome is dropped.
                if (requestListener != null) {
                    requestListener.onRequestError(errorCode, errorMessage);
                }
            }
        });
    }


    public void requestHomeworkDubing(String dubingId, final OnRequestFinishListener requestListener) {
        // Reads the homework id, config type and learn type stored by setDubbingType; all three
        // are null if it was never called.
        DubHomeworkDetailInfoApiParamter dubHomeworkDetailInfoApiParamter = new DubHomeworkDetailInfoApiParamter(
                dubingId, mHomeworkId, mConfigType, mLearnType);
        DubCraftRequestFactory.request(dubHomeworkDetailInfoApiParamter, new DubCraftApiListener() {
            @Override
            public void onApiCompleted(ApiResponseData data) {
                DubDetailInfoApiResponseData dubDetailInfoApiResponseData = (DubDetailInfoApiResponseData) data;
                if (null != dubDetailInfoApiResponseData) {
                    mDubDetailInfo = dubDetailInfoApiResponseData.getDubDetailInfo();
                    mDubAsynSyn = dubDetailInfoApiResponseData.isDubbingAsynSyn();
                    // Only this branch updates the soft-decoding flag.
                    dubbingSoftDecoding = dubDetailInfoApiResponseData.isDubbingSoftDecoding();
                    if (requestListener != null) {
                        requestListener.onRequestSuccess();
                    }
                } else {
                    if (requestListener != null) {
                        requestListener.onRequestError(0, "");
                    }
                }
            }

            @Override
            public void onApiError(int errorCode, String errorMessage) {
                if (requestListener != null) {
                    requestListener.onRequestError(errorCode, errorMessage);
                }
            }
        });
    }

}
