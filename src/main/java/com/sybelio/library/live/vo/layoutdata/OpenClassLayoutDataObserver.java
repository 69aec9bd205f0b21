/*
 * Observer contract receiving layout switch requests and an injected OpenClassLayoutData, each
 * callback triggered by a matching command in this package.
 */
package com.sybelio.library.live.vo.layoutdata;

import com.sybelio.library.live.beans.OpenClassLayoutData;
import com.sybelio.library.live.vo.base.OpenClassInjectObserver;

public interface OpenClassLayoutDataObserver extends OpenClassInjectObserver {
    void onSwitchScreenOrientation();
    void onSwitchFullScreen();
    void onSwitchImmersive();
    void injectOpenClassLayoutData(OpenClassLayoutData data);
    void unjectOpenClassLayoutData();
}
