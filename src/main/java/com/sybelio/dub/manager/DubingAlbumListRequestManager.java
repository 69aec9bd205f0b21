/*
 * Requests one page of album list data for a parent id and name through DubCraftRequestFactory. It
 * passes the parsed DubAlbumListData or the API error to the listener in mListener. The listener
 * is read only when the reply arrives, so it must be set before the callback fires; if none is
 * set, the result is dropped.
 */
package com.sybelio.dub.manager;

import com.sybelio.dub.api.DubCraftApiListener;
import com.sybelio.dub.api.DubCraftRequestFactory;
import com.sybelio.dub.api.dub.DubAlbumListDataApiParamter;
import com.sybelio.dub.api.dub.DubAlbumListDataApiResponseData;
import com.sybelio.dub.bean.DubAlbumListData;
import com.sybelio.network.api.ApiResponseData;

/**
 * 获取专辑列表管理接口
 */
public class DubingAlbumListRequestManager {

    public interface GetAlbumListCallbackListener {
        void requestError(int errorCode, String message);
        void requestSuccess(DubAlbumListData data);
    }

    private GetAlbumListCallbackListener mListener;

    /**
     * 获取专辑列表接口
     * @param parentId  父id
     * @param pageNum  页数
     * @param name    名字
     */
    public void requestAlbumListData(String parentId,int pageNum,String name){
        // The page number is sent as its decimal string, e.g. 2 becomes "2".
        DubAlbumListDataApiParamter paramter=new DubAlbumListDataApiParamter(parentId,String.valueOf(pageNum),name);
        DubCraftRequestFactory.request(paramter, new DubCraftApiListener() {
            @Override
            public void onApiCompleted(ApiResponseData data) {
                DubAlbumListDataApiResponseData apiResponseData = (DubAlbumListDataApiResponseData) data;
                // The album data is passed to requestSuccess without a null check, so success is
                // reported whatever the response holds.
                DubAlbumListData albumListData = apiResponseData.getParentDubAlbumListData();
                if(mListener!=null){
                    mListener.requestSuccess(albumListData);
                }
            }

            @Override
            public void onApiError(int errorCode, String message) {
                if (mListener != null) {
                    mListener.requestError(errorCode, message);
                }
            }
        });
    }

    public GetAlbumListCallbackListener getGetAlbumListCallbackListener() {
        return mListener;
    }

    public void setGetAlbumListCallbackListener(GetAlbumListCallbackListener mListener) {
        this.mListener = mListener;
    }


}
