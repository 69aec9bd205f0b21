/*
 * Callback contract a model uses to report request success or failure.
 */
package com.sybelio.dub.mvp.base;

public interface DubBaseModel {
    interface OnRequestFinishListener {
        void onRequestSuccess();

        void onRequestError(int errorCode, String errorMessage);
    }
}
