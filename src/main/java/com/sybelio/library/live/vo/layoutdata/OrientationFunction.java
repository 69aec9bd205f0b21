/*
 * Command that asks an OpenClassLayoutDataObserver to switch screen orientation via
 * onSwitchScreenOrientation; it carries no data.
 */
package com.sybelio.library.live.vo.layoutdata;

import com.sybelio.library.live.vo.base.Function;

public class OrientationFunction implements Function<OpenClassLayoutDataObserver> {

    @Override
    public void apply(OpenClassLayoutDataObserver openClassObserver) {
        openClassObserver.onSwitchScreenOrientation();
    }
}
