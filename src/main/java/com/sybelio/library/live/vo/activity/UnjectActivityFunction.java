/*
 * Command with no payload that tells an OpenClassActivityObserver to release its activity through
 * unjectActivity.
 */
package com.sybelio.library.live.vo.activity;

import com.sybelio.library.live.vo.base.UnjectFunction;

public class UnjectActivityFunction extends UnjectFunction<OpenClassActivityObserver> {

    @Override
    public void apply(OpenClassActivityObserver openClassObserver) {
        openClassObserver.unjectActivity();
    }

}
