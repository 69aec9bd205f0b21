/*
 * Callback that receives system notice entities as they are delivered.
 */
package com.sybelio.zalrerex.library.interfaces;

import com.zalrerex.sdk.module.NoticeEntity;

/**
 * About:系统通知
 */

public interface IDispatchNotice {

    void getNotice(NoticeEntity noticeEntity);
}
