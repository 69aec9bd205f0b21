/*
 * Base type for presenters, which release their resources in onDestroy.
 */
package com.sybelio.library.live.presenter;

abstract public class BasePresenter {
    abstract public void onDestroy();
}
