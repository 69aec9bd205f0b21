/*
 * Declares the create and destroy lifecycle calls a presenter implements.
 */
package com.sybelio.dub.mvp.base;

public interface DubBasePresenter {
    void onCreate();
    void onDestroy();
}
