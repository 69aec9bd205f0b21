/*
 * Callback that receives the current chapter list and a signal to switch chapters.
 */
package com.sybelio.zalrerex.library.interfaces;

import com.zalrerex.sdk.module.ChapterEntity;

import java.util.List;

/**
 * About:获取当前章节信息
 */

public interface IDispatchChapter {

    void getChapterList(List<ChapterEntity> chapterList);
    void switchToChapter();
}
