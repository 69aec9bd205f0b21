/*
 * Starts a Dub API call chosen by the runtime class of the parameter object. Each branch pairs one
 * parameter class with a DubReqType. That type fixes the URL path and, through DubParserFactory,
 * the class of the response object. A fresh DubApiRequest is built for each call and reports to
 * the given listener. The synchronous entry point sends nothing and returns null.
 */
package com.sybelio.dub.api;

import com.sybelio.dub.api.aliupload.DubAliUploadApiParamter;
import com.sybelio.dub.api.aliupload.DubAliUploadApiResponseData;
import com.sybelio.dub.api.dub.DubAlbumListDataApiParamter;
import com.sybelio.dub.api.dub.DubAlbumListDataApiResponseData;
import com.sybelio.dub.api.dub.DubCategoryListDataApiParamter;
import com.sybelio.dub.api.dub.DubCategoryListDataApiResponseData;
import com.sybelio.dub.api.dub.DubDelHistoryApiParamter;
import com.sybelio.dub.api.dub.DubDetailInfoApiParamter;
import com.sybelio.dub.api.dub.DubDetailInfoApiResponseData;
import com.sybelio.dub.api.dub.DubHistoryListDataApiParamter;
import com.sybelio.dub.api.dub.DubHistoryListDataApiResponseData;
import com.sybelio.dub.api.dub.DubHomeworkDetailInfoApiParamter;
import com.sybelio.dub.api.dub.DubHomeworkMyHistoryApiParamter;
import com.sybelio.dub.api.dub.DubHomeworkResultApiParamter;
import com.sybelio.dub.api.dub.DubHomeworkVideoListDataApiParamter;
import com.sybelio.dub.api.dub.DubMyDetailHistoryApiParamter;
import com.sybelio.dub.api.dub.DubMyDetailHistoryApiResponseData;
import com.sybelio.dub.api.dub.DubOriginVideoApiParamter;
import com.sybelio.dub.api.dub.DubOriginVideoApiResponseData;
import com.sybelio.dub.api.dub.DubPublishHistoryApiParamter;
import com.sybelio.dub.api.dub.DubPublishHistoryApiResponseData;
import com.sybelio.dub.api.dub.DubSubmitVideoApiParamter;
import com.sybelio.dub.api.dub.DubVideoListDataApiParamter;
import com.sybelio.dub.api.dub.DubVideoListDataApiResponseData;
import com.sybelio.network.api.ApiParameter;

/**
 * request 的factory
 */
public class DubCraftRequestFactory {

    /**
     * Each call uses the two-argument DubApiRequest constructor, so parsing always goes through
     * the plain DubApiDataParser and the request type alone decides the endpoint and response
     * class. A parameter of no listed class, or null, matches no branch, so nothing is sent and
     * the listener is never called. With a null listener the request is still sent, but its
     * outcome is dropped.
     */
    public static void request(ApiParameter apiParameter, DubCraftApiListener requestCallback) {
        // The checks run in order and the first instanceof match wins, so a parameter class
        // extending another listed one must come before it. The response type argument in each
        // branch is erased at runtime. The object actually delivered is whatever DubParserFactory
        // maps the request type to, so the two tables must agree. Several types share a response
        // class: deleting history replies with the history-list class, homework detail with the
        // detail-info class, and the homework album with the video-list class.
        if (apiParameter instanceof DubDetailInfoApiParamter) {
            // 视频详情
            new DubApiRequest<DubDetailInfoApiParamter, DubDetailInfoApiResponseData>(DubReqType.DUBING_API_REQ_DUBING_DETAIL, requestCallback).request((DubDetailInfoApiParamter) apiParameter);
        } else if (apiParameter instanceof DubAlbumListDataApiParamter) {
            // 专辑列表
            new DubApiRequest<DubAlbumListDataApiParamter, DubAlbumListDataApiResponseData>(DubReqType.DUBING_API_REQ_DUBING_ALBUM_LIST, requestCallback).request((DubAlbumListDataApiParamter) apiParameter);
        } else if (apiParameter instanceof DubCategoryListDataApiParamter) {
            // 分类列表
            new DubApiRequest<DubCategoryListDataApiParamter, DubCategoryListDataApiResponseData>(DubReqType.DUBING_API_REQ_DUBING_CATEGORY_LIST, requestCallback).request((DubCategoryListDataApiParamter) apiParameter);
        } else if (apiParameter instanceof DubVideoListDataApiParamter) {
            // 视频列表
            new DubApiRequest<DubVideoListDataApiParamter, DubVideoListDataApiResponseData>(DubReqType.DUBING_API_REQ_DUBING_VIDEO_LIST, requestCallback).request((DubVideoListDataApiParamter) apiParameter);
        } else if (apiParameter instanceof DubHistoryListDataApiParamter) {
            // 历史视频列表
            new DubApiRequest<DubHistoryListDataApiParamter, DubHistoryListDataApiResponseData>(DubReqType.DUBING_API_REQ_DUBING_HISTORY_LIST, requestCallback).request((DubHistoryListDataApiParamter) apiParameter);
        } else if (apiParameter instanceof DubDelHistoryApiParamter) {
            // 删除历史
            new DubApiRequest<DubDelHistoryApiParamter, DubHistoryListDataApiResponseData>(DubReqType.DUBING_API_REQ_DUBING_DEL_HISTORY, requestCallback).request((DubDelHistoryApiParamter) apiParameter);
        } else if (apiParameter instanceof DubSubmitVideoApiParamter) {
            // 视频存储
            new DubApiRequest<DubSubmitVideoApiParamter, DubApiResponseData>(DubReqType.DUBING_API_REQ_DUBING_SAVE_VIDEO, requestCallback).request((DubSubmitVideoApiParamter) apiParameter);
        } else if (apiParameter instanceof DubOriginVideoApiParamter) {
            // 视频原声地址信息
            new DubApiRequest<DubOriginVideoApiParamter, DubOriginVideoApiResponseData>(DubReqType.DUBING_API_REQ_DUBING_ORIGIN_VIDEO, requestCallback).request((DubOriginVideoApiParamter) apiParameter);
        } else if (apiParameter instanceof DubPublishHistoryApiParamter) {
            // 发布者历史视频详情列表
            new DubApiRequest<DubPublishHistoryApiParamter, DubPublishHistoryApiResponseData>(DubReqType.DUBING_API_REQ_DUBING_PUBLISH_HISTORY, requestCallback).request((DubPublishHistoryApiParamter) apiParameter);
        } else if (apiParameter instanceof DubMyDetailHistoryApiParamter) {
            //历史视频详情列表
            new DubApiRequest<DubMyDetailHistoryApiParamter, DubMyDetailHistoryApiResponseData>(DubReqType.DUBING_API_REQ_DUBING_MY_HISTORY_DETAIL_VIDEO, requestCallback).request((DubMyDetailHistoryApiParamter) apiParameter);
        } else if (apiParameter instanceof DubAliUploadApiParamter) {
            // 阿里云存储
            new DubApiRequest<DubAliUploadApiParamter, DubAliUploadApiResponseData>(DubReqType.DUBING_API_REQ_ALI_UPLOAD, requestCallback).request((DubAliUploadApiParamter) apiParameter);
        } else if (apiParameter instanceof DubHomeworkDetailInfoApiParamter) {
            // 作业视频详情
            new DubApiRequest<DubHomeworkDetailInfoApiParamter, DubDetailInfoApiResponseData>(DubReqType.DUBING_API_REQ_HOMEWORK_DUBING_DETAIL, requestCallback).request((DubHomeworkDetailInfoApiParamter) apiParameter);
        } else if (apiParameter instanceof DubHomeworkResultApiParamter) {
            // 作业结果
            new DubApiRequest<DubHomeworkResultApiParamter, DubApiResponseData>(DubReqType.DUBING_API_REQ_HOMEWORK_DUBING_RESULT, requestCallback).request((DubHomeworkResultApiParamter) apiParameter);
        } else if (apiParameter instanceof DubHomeworkMyHistoryApiParamter) {
            // 我的作业历史
            new DubApiRequest<DubHomeworkMyHistoryApiParamter, DubMyDetailHistoryApiResponseData>(DubReqType.DUBING_API_REQ_HOMEWORK_DUBING_PRIVATE, requestCallback).request((DubHomeworkMyHistoryApiParamter) apiParameter);
        } else if (apiParameter instanceof DubHomeworkVideoListDataApiParamter) {
            //  作业专辑视频列表
            new DubApiRequest<DubHomeworkVideoListDataApiParamter, DubVideoListDataApiResponseData>(DubReqType.DUBING_API_REQ_HOMEWORK_DUBING_ALBUM, requestCallback).request((DubHomeworkVideoListDataApiParamter) apiParameter);
        }


    }


    /**
     * Returns null for every input and sends no request, so results are only available through
     * request and its listener.
     */
    public static DubApiResponseData synchronizedRequest(ApiParameter apiParameter) {
        return null;
    }
}
