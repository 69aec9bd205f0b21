// Stand-in for Crosswalk 23 (not served by any registry): the extension manager behind XWalkView.getExtensionManager().
package org.xwalk.core.extension;

import android.content.Context;

import org.xwalk.core.XWalkExternalExtensionManager;
import org.xwalk.core.XWalkNativeExtensionLoader;

public class XWalkExternalExtensionManagerImpl extends XWalkExternalExtensionManager {
    private final XWalkNativeExtensionLoader mNativeExtensionLoader;

    public XWalkExternalExtensionManagerImpl(Context context) {
        mNativeExtensionLoader = new XWalkNativeExtensionLoader();
    }
}
