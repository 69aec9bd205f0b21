/*
 * Lifecycle of loading a course room: start, resume, pause, end.
 */
package com.sybelio.library.live.loading;

public interface ICourseLoading {
    void startCourseLoading();
    void resumeCourseLoading();
    void pauseCourseLoading();
    void endCourseLoading();
}
