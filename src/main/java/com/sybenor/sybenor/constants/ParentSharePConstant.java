/*
 * Names of the parent side's stored preference entries: guide-shown flags, cached homework tab
 * content and the time it was fetched, and the checksums and download path for web page resources.
 */
package com.sybenor.sybenor.constants;

public class ParentSharePConstant {

    public static final String SP_GUIDE_APP_UPDATE = "sp_guide_app_update";
    public static final String SP_GUIDE_CHAT_VIEW = "sp_guide_chat_view";
    public static final String SP_GUIDE_GROW_VERSION_233 = "sp_guide_grow_version_233";

    public static final String SP_SYSTEM_IM_HOT = "sp_system_im_hot";
    //作业内容
    public static final String SP_HW_DYMA_TAB_INFO = "sp_hw_dyma_tab_info";
    //作业内容拉取时间
    public static final String SP_HW_DYMA_TAB_TIME_INFO = "sp_hw_dyma_tab_time_info";


    /**
     * The downloaded checksum, the bundled-asset checksum and the download path are stored under
     * three separate keys, so each can be read or replaced on its own.
     */
    public static final String SHARED_PREFRENCE_WEBVIEW_SOURCE_MD5 = "shared_prefrence_webview_source_md5";
    public static final String SHARED_PREFRENCE_WEBVIEW_SOURCE_ASSERT_MD5 = "shared_prefrence_webview_source_assert_md5";
    public static final String SHARED_PREFRENCE_WEBVIEW_SOURCE_DOWNLOAD_PATH =
            "shared_prefrence_webview_source_download_path";

}
