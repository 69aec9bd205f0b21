package com.sybelio.library.audioplayer2;

/**
 * 播放器状态：下载（Download*）、缓冲（Buffer）和播放（Play*）
 */
public enum AudioPlayStatus {
    /** 初始状态 */
    Null,
    /** 正在下载资源 */
    Download,
    /** 资源下载完成 */
    DownloadComplete,
    /** 资源下载失败 */
    DownloadError,
    /** 下载失败：空间不足 */
    DownloadErrorSpaceNoEnough,
    /** 下载失败：文件路径不存在 */
    DownloadErrorFileNoFind,
    /** 下载失败：访问流错误 */
    DownloadErrorInStream,
    /** 下载失败：保存失败 */
    DownloadErrorSaveError,
    /** 下载失败：资源被占用 */
    DownloadErrorLockFile,
    /** 在线播放缓冲中 */
    Buffer,
    /** 播放中 */
    Play,
    /** 暂停 */
    Pause,
    /** 停止 */
    Stop,
    /** 播放完毕 */
    Complete,
    /** 播放出错 */
    PlayError,
    /** 播放出错：文件不存在 */
    PlayErrorNoFile,
    /** 播放出错：id未初始化 */
    PlayErrorNoInit
}
