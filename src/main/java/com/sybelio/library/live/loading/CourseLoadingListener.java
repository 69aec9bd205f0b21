/*
 * Receives the outcome of a course loading attempt: success or failure.
 */
package com.sybelio.library.live.loading;

public interface CourseLoadingListener {
    void courseLoadingSuccess();
    void courseLoadingFail(Exception e);
}
