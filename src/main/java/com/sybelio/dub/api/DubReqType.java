/*
 * Maps each dubbing request type to the relative server path it is posted to. The enum constants
 * name the requests, the string constants hold the paths, and a static map built once at class
 * load joins the two, so callers resolve a path with getPathByReqType. The paths form groups:
 * dubbing ones under /v1/dubbing ending in .vpage, homework ones under /v1/newhomework ending in
 * .api, and the token path under /v1/sts.
 */
package com.sybelio.dub.api;

import java.util.HashMap;

public enum DubReqType {
    //配音
    DUBING_API_REQ_DUBING_DETAIL,
    // 作业 个人点击进入详情页
    DUBING_API_REQ_HOMEWORK_DUBING_DETAIL,
    // 作业 整体点击进入结算页
    DUBING_API_REQ_HOMEWORK_DUBING_RESULT,
    // 作业，私有化
    DUBING_API_REQ_HOMEWORK_DUBING_PRIVATE,
    DUBING_API_REQ_HOMEWORK_DUBING_ALBUM,
    DUBING_API_REQ_DUBING_ALBUM_LIST,
    DUBING_API_REQ_DUBING_CATEGORY_LIST,
    DUBING_API_REQ_DUBING_VIDEO_LIST,
    DUBING_API_REQ_DUBING_HISTORY_LIST,
    DUBING_API_REQ_DUBING_SAVE_VIDEO,
    DUBING_API_REQ_DUBING_ORIGIN_VIDEO,
    DUBING_API_REQ_DUBING_MY_HISTORY_DETAIL_VIDEO,
    DUBING_API_REQ_DUBING_DEL_HISTORY,
    DUBING_API_REQ_ALI_UPLOAD,
    DUBING_API_REQ_DUBING_PUBLISH_HISTORY;
    /**
     * The path constants are public, so code can use them directly as well as through the lookup.
     * The pairing is set only by the map below, not by name likeness:
     * DUBING_API_REQ_DUBING_ALBUM_LIST gets dubbing_category_list.vpage, and
     * DUBING_API_REQ_DUBING_CATEGORY_LIST gets category_list.vpage.
     */
    public final static String PATH_POST_DUBING_VIDEO_LIST = "/v1/dubbing/dubbing_list.vpage";
    public final static String PATH_POST_DUBING_HISTORY_LIST = "/v1/dubbing/dubbing_history.vpage";
    public final static String PATH_POST_DUBING_DEL_HISTORY = "/v1/dubbing/disabled_history.vpage";
    public final static String PATH_POST_DUBING_DETAIL = "/v1/dubbing/dubbing_info.vpage";
    public final static String PATH_POST_DUBING_HOMEWORK_DETAIL = "/v1/newhomework/dubbing/questions.api";
    public final static String PATH_POST_DUBING_HOMEWORK_DETAIL_RESULT = "/v1/newhomework/batch/processresult.api";
    public final static String PATH_POST_DUBING_HOMEWORK_PRIVATE = "/v1/newhomework/dubbing/questions/answer.api";
    public final static String PATH_POST_DUBING_ALBUM_LIST = "/v1/dubbing/dubbing_category_list.vpage";
    public final static String PATH_POST_DUBING_CATEGORY_LIST = "/v1/dubbing/category_list.vpage";
    public final static String PATH_POST_DUBING_SAVE_VIDEO = "/v1/dubbing/save_history.vpage";
    public final static String PATH_POST_DUBING_ORIGIN_VIDEO = "/v1/dubbing/dubbing_original_info.vpage";
    public final static String PATH_POST_DUBING_MY_HISTORY_DETAIL_VIDEO = "/v1/dubbing/dubbing_history_info.vpage";
    public final static String PATH_POST_DUBING_ALI_UPLOAD = "/v1/sts/token.vpage";
    public final static String PATH_POST_DUBING_PUBLISH_HISTORY = "/v1/dubbing/publish_history.vpage";
    public final static String PATH_POST_DUBING_HOMEWORK_ALBUMID_DETAIL = "/v1/newhomework/do.api";
    /**
     * Written only in the static block below, which runs once when the class loads, after the enum
     * constants exist; enum keys mean each type holds at most one path.
     */
    private static HashMap<DubReqType, String> sHashMap = new HashMap<DubReqType, String>();

    static {
        // Every one of the fifteen constants gets an entry here, so a lookup with any constant
        // finds a path; a constant added without its own put would look up as null.
        sHashMap.put(DUBING_API_REQ_DUBING_DETAIL, PATH_POST_DUBING_DETAIL);
        sHashMap.put(DUBING_API_REQ_DUBING_ALBUM_LIST, PATH_POST_DUBING_ALBUM_LIST);
        sHashMap.put(DUBING_API_REQ_DUBING_CATEGORY_LIST, PATH_POST_DUBING_CATEGORY_LIST);
        sHashMap.put(DUBING_API_REQ_DUBING_VIDEO_LIST, PATH_POST_DUBING_VIDEO_LIST);
        sHashMap.put(DUBING_API_REQ_DUBING_HISTORY_LIST, PATH_POST_DUBING_HISTORY_LIST);
        sHashMap.put(DUBING_API_REQ_DUBING_DEL_HISTORY, PATH_POST_DUBING_DEL_HISTORY);
        sHashMap.put(DUBING_API_REQ_DUBING_SAVE_VIDEO, PATH_POST_DUBING_SAVE_VIDEO);
        sHashMap.put(DUBING_API_REQ_DUBING_ORIGIN_VIDEO, PATH_POST_DUBING_ORIGIN_VIDEO);
        sHashMap.put(DUBING_API_REQ_DUBING_PUBLISH_HISTORY, PATH_POST_DUBING_PUBLISH_HISTORY);
        sHashMap.put(DUBING_API_REQ_DUBING_MY_HISTORY_DETAIL_VIDEO, PATH_POST_DUBING_MY_HISTORY_DETAIL_VIDEO);
        sHashMap.put(DUBING_API_REQ_ALI_UPLOAD, PATH_POST_DUBING_ALI_UPLOAD);
        sHashMap.put(DUBING_API_REQ_HOMEWORK_DUBING_DETAIL, PATH_POST_DUBING_HOMEWORK_DETAIL);
        sHashMap.put(DUBING_API_REQ_HOMEWORK_DUBING_RESULT, PATH_POST_DUBING_HOMEWORK_DETAIL_RESULT);
        sHashMap.put(DUBING_API_REQ_HOMEWORK_DUBING_PRIVATE, PATH_POST_DUBING_HOMEWORK_PRIVATE);
        // The homework album type uses the ALBUMID_DETAIL path, /v1/newhomework/do.api.
        sHashMap.put(DUBING_API_REQ_HOMEWORK_DUBING_ALBUM, PATH_POST_DUBING_HOMEWORK_ALBUMID_DETAIL);
    }

    /**
     * Returns the stored path, or null when there is no entry; with every constant mapped, that
     * happens only for a null argument. For example, DUBING_API_REQ_DUBING_DETAIL gives
     * "/v1/dubbing/dubbing_info.vpage".
     */
    public static String getPathByReqType(DubReqType reqType) {
        String path = sHashMap.get(reqType);
        if (path != null) {
            return path;
        }
        return null;
    }
}
