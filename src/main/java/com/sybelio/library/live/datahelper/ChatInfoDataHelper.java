/*
 * Abstract storage contract for chat messages, which a backend implements so callers can persist
 * them, read them back by id or by offset-time window, count them and release resources.
 */
package com.sybelio.library.live.datahelper;

import com.sybelio.library.live.entity.ChatInfo;

import java.util.List;

public abstract class ChatInfoDataHelper {

    public abstract void initHelper();

    public abstract Long save(ChatInfo info);

    public abstract ChatInfo findById(Long id);

    public abstract List<ChatInfo> findInfo(long startOffsetTime,
                                            long endOffsetTime);

    public abstract long count();

    public abstract void onDestory();
}
