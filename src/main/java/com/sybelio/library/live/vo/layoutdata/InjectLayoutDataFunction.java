/*
 * Command that passes the OpenClassLayoutData given at construction to an observer's
 * injectOpenClassLayoutData when applied; after the inherited onDestroy the payload is null, so
 * null would be passed.
 */
package com.sybelio.library.live.vo.layoutdata;

import com.sybelio.library.live.beans.OpenClassLayoutData;
import com.sybelio.library.live.vo.base.InjectFunction;

public class InjectLayoutDataFunction extends InjectFunction<OpenClassLayoutDataObserver, OpenClassLayoutData> {

    public InjectLayoutDataFunction(OpenClassLayoutData data) {
        super(data);
    }

    @Override
    public void apply(OpenClassLayoutDataObserver openClassObserver) {
        openClassObserver.injectOpenClassLayoutData(data);
    }
}
