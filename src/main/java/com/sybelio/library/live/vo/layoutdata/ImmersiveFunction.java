/*
 * Command that asks an OpenClassLayoutDataObserver to switch immersive mode via onSwitchImmersive;
 * it carries no data.
 */
package com.sybelio.library.live.vo.layoutdata;

import com.sybelio.library.live.vo.base.Function;

public class ImmersiveFunction implements Function<OpenClassLayoutDataObserver> {
    @Override
    public void apply(OpenClassLayoutDataObserver openClassObserver) {
        openClassObserver.onSwitchImmersive();
    }
}
