package com.sybelio.library.live.beans.course;

/**
 * 直播间基本信息
 */
public interface ICourseInfo {
}
