/*
 * Download details read from the server's reply; a field stays null when the reply leaves it out.
 */
package com.sybelio.download.AppGuide.request;

/**
 * 推荐应用下载信息，由Gson从接口返回数据中读取
 */
public class AppDownLoadInfo {

    /** 安装包地址 */
    private String url;

    /** 安装包MD5 */
    private String md5;

    public String getUrl() {
        return url;
    }

    public String getMd5() {
        return md5;
    }
}
