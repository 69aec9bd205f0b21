/*
 * Constant keys shared by the resource-package code. They are the SharedPreferences keys under
 * which the current package MD5, download URL, unzip directory and asset marker are stored, plus
 * the module and operation names used when logging events.
 */
package com.sybelio.library.source;

import com.sybelio.config.BaseConfig;

public class SourceConfig extends BaseConfig {
    /**
     * webview的workspace
     */
    public static final String SHARED_PREFRENCE_WEBVIEW_SOURCE_MD5 = "webview_source_md5_new";
    /**
     * webview的workspace下载地址
     */
    public static final String SHARED_PREFRENCE_WEBVIEW_SOURCE_DOWNLOAD_URL = "webview_source_download_url_new";
    /**
     * webview的workspace解压路径
     */
    public static final String SHARED_PREFRENCE_WEBVIEW_SOURCE_DOWNLOAD_PATH = "webview_source_download_path_new";
    /**
     * 拷贝asset的workspace时记录的版本和MD5
     */
    public static final String SHARED_PREFRENCE_WEBVIEW_SOURCE_ASSERT_MD5 = "shared_prefrence_webview_source_assert_md5_new";

    /**
     * Passed to LogHandlerManager by SourceDownLoadManager for download, unzip and unzip-failure
     * events.
     */
    public static final String MODULE_GLOBAL = "global";
    public static final String OP_RESOURCE_DOWN = "resource_down";
    public static final String OP_RESOURCE_UNZIP = "resource_unzip";
    public static final String OP_RESOURCE_UNZIP_ERROR = "resource_unzip_error";
}
