package com.sybelio.library.audioplayer1;

/**
 * 播放器状态：资源加载（Buffer*）和播放（Play*）两个阶段
 */
public enum AudioPlayStatus {
    /** 初始状态 */
    Null,
    /** 正在加载资源 */
    Buffer,
    /** 资源加载完成 */
    BufferComplete,
    /** 资源加载失败 */
    BufferError,
    /** 加载失败：空间不足 */
    BufferErrorSpaceNoEnough,
    /** 加载失败：文件路径不存在 */
    BufferErrorFileNoFind,
    /** 加载失败：访问流错误 */
    BufferErrorInStream,
    /** 加载失败：保存失败 */
    BufferErrorSaveError,
    /** 加载失败：资源被占用 */
    BufferErrorLockFile,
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
    PlayErrorNoFile
}
