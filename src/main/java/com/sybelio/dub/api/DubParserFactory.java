/*
 * Maps each DubReqType to the response class used for its replies, and builds response objects
 * from that table by reflection. DubApiDataParser uses newInstanceResponseData for empty or error
 * replies and parseBodyByType for successful ones. Both return null for an unmapped type or when
 * reflection fails. getParserByType supplies no custom parser for any type.
 */
package com.sybelio.dub.api;

import com.sybelio.dub.api.aliupload.DubAliUploadApiResponseData;
import com.sybelio.dub.api.dub.DubAlbumListDataApiResponseData;
import com.sybelio.dub.api.dub.DubCategoryListDataApiResponseData;
import com.sybelio.dub.api.dub.DubDetailInfoApiResponseData;
import com.sybelio.dub.api.dub.DubHistoryListDataApiResponseData;
import com.sybelio.dub.api.dub.DubMyDetailHistoryApiResponseData;
import com.sybelio.dub.api.dub.DubOriginVideoApiResponseData;
import com.sybelio.dub.api.dub.DubPublishHistoryApiResponseData;
import com.sybelio.dub.api.dub.DubVideoListDataApiResponseData;

import java.lang.reflect.Method;
import java.util.HashMap;

/**
 * parser 解析工厂类
 */
public class DubParserFactory {
    /**
     * Filled once in the static block and only read afterwards; a type missing here gets no
     * response object at all.
     */
    private static HashMap<DubReqType, Class<?>> sHashClassMap = new HashMap<DubReqType, Class<?>>();

    static {
        // Several types share a class: both detail types map to the detail-info class, and the
        // save-video and homework-result types map to the base class.
        sHashClassMap.put(DubReqType.DUBING_API_REQ_DUBING_DETAIL, DubDetailInfoApiResponseData.class);
        sHashClassMap.put(DubReqType.DUBING_API_REQ_DUBING_ALBUM_LIST, DubAlbumListDataApiResponseData.class);
        sHashClassMap.put(DubReqType.DUBING_API_REQ_DUBING_CATEGORY_LIST, DubCategoryListDataApiResponseData.class);
        sHashClassMap.put(DubReqType.DUBING_API_REQ_DUBING_VIDEO_LIST, DubVideoListDataApiResponseData.class);
        sHashClassMap.put(DubReqType.DUBING_API_REQ_DUBING_HISTORY_LIST, DubHistoryListDataApiResponseData.class);
        sHashClassMap.put(DubReqType.DUBING_API_REQ_DUBING_DEL_HISTORY, DubHistoryListDataApiResponseData.class);
        sHashClassMap.put(DubReqType.DUBING_API_REQ_DUBING_SAVE_VIDEO, DubApiResponseData.class);
        sHashClassMap.put(DubReqType.DUBING_API_REQ_DUBING_ORIGIN_VIDEO, DubOriginVideoApiResponseData.class);
        sHashClassMap.put(DubReqType.DUBING_API_REQ_DUBING_PUBLISH_HISTORY, DubPublishHistoryApiResponseData.class);
        sHashClassMap.put(DubReqType.DUBING_API_REQ_DUBING_MY_HISTORY_DETAIL_VIDEO, DubMyDetailHistoryApiResponseData.class);
        sHashClassMap.put(DubReqType.DUBING_API_REQ_ALI_UPLOAD, DubAliUploadApiResponseData.class);
        sHashClassMap.put(DubReqType.DUBING_API_REQ_HOMEWORK_DUBING_DETAIL, DubDetailInfoApiResponseData.class);
        sHashClassMap.put(DubReqType.DUBING_API_REQ_HOMEWORK_DUBING_RESULT, DubApiResponseData.class);
        sHashClassMap.put(DubReqType.DUBING_API_REQ_HOMEWORK_DUBING_PRIVATE, DubMyDetailHistoryApiResponseData.class);
        sHashClassMap.put(DubReqType.DUBING_API_REQ_HOMEWORK_DUBING_ALBUM, DubVideoListDataApiResponseData.class);
    }

    public static DubApiDataParser<?> getParserByType(DubReqType reqType) {
        // Rejecting null here makes the two-argument DubApiRequest constructor fail before its own
        // null check.
        if (reqType == null) {
            throw new NullPointerException("getParserByType : Request type can not be null");
        }
        // Only the default branch exists, so every non-null type gets null and DubApiRequest falls
        // back to a plain DubApiDataParser.
        switch (reqType) {

            default:
                break;
        }
        return null;
    }

    public static DubApiResponseData newInstanceResponseData(DubReqType reqType) {
        Class<?> responseClz = sHashClassMap.get(reqType);
        if (null != responseClz) {
            try {
                // Needs an accessible no-argument constructor; any reflective failure is printed
                // and turns into null.
                return (DubApiResponseData) responseClz.newInstance();
            } catch (Exception e) {
                e.printStackTrace();
                return null;
            }
        }
        return null;
    }

    public static DubApiResponseData parseBodyByType(DubReqType reqType, String rawData) {
        Class<?> responseClz = sHashClassMap.get(reqType);
        if (null != responseClz) {
            try {
                // getMethod also finds public methods inherited from superclasses, so a class
                // without its own parseRawData uses DubApiResponseData's, which ignores the text.
                Method method = responseClz.getMethod("parseRawData", String.class);
                // A null receiver works because parseRawData is static; an exception thrown inside
                // it arrives wrapped in InvocationTargetException and yields null.
                return (DubApiResponseData) method.invoke(null, rawData);
            } catch (Exception e) {
                e.printStackTrace();
                return null;
            }
        }
        return null;
    }
}
