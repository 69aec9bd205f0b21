/*
 * Command that passes the activity given at construction to an OpenClassActivityObserver's
 * injectActivity when applied; after onDestroy the held activity is null, so null is passed
 * instead.
 */
package com.sybelio.library.live.vo.activity;

import com.sybelio.library.live.vo.base.InjectFunction;
import com.sybelio.library.live.widget.base.BasePermissionActivity;

public class InjectActivityFunction extends InjectFunction<OpenClassActivityObserver, BasePermissionActivity> {

    public InjectActivityFunction(BasePermissionActivity activity) {
        super(activity);
    }

    @Override
    public void apply(OpenClassActivityObserver openClassObserver) {
        openClassObserver.injectActivity(data);
    }
}
