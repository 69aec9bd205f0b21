/*
 * Observer contract for receiving a BasePermissionActivity via injectActivity and releasing it via
 * unjectActivity.
 */
package com.sybelio.library.live.vo.activity;

import com.sybelio.library.live.vo.base.OpenClassInjectObserver;
import com.sybelio.library.live.widget.base.BasePermissionActivity;

public interface OpenClassActivityObserver extends OpenClassInjectObserver {
    void injectActivity(BasePermissionActivity data);
    void unjectActivity();
}
