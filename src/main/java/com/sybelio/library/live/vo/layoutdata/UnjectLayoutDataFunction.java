/*
 * Command with no payload that tells an OpenClassLayoutDataObserver to release its layout data by
 * calling unjectOpenClassLayoutData.
 */
package com.sybelio.library.live.vo.layoutdata;

import com.sybelio.library.live.vo.base.UnjectFunction;

public class UnjectLayoutDataFunction extends UnjectFunction<OpenClassLayoutDataObserver> {

    @Override
    public void apply(OpenClassLayoutDataObserver openClassObserver) {
        openClassObserver.unjectOpenClassLayoutData();
    }
}
