/*
 * Plain holder of one download record; the constructor sets every public field in the order of its
 * parameters, and nothing here checks or changes them.
 */
package com.zalrerex.sdk.cache.database;

/**
 * One row of the download table: playBackId, finishNum (currentPage), responseList (data), token
 * (accessToken), state (status), title, finishSize (endTime) and thumbnailImageUrl (cover).
 */
public class DownloadInfo {
    public String playbackId;
    public String currentPage;
    public String data;
    public String accessToken;
    public int status;
    public String title;
    public String endTime;
    public String cover;

    /**
     * No value is checked here: null strings and any status pass through as given.
     */
    public DownloadInfo(String playbackId, String currentPage, String data, String accessToken, int status,
                        String title, String endTime, String cover) {
        this.playbackId = playbackId;
        this.currentPage = currentPage;
        this.data = data;
        this.accessToken = accessToken;
        this.status = status;
        this.title = title;
        this.endTime = endTime;
        this.cover = cover;
    }
}
