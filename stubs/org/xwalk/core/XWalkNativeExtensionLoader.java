// Stand-in for Crosswalk 23 (not served by any registry): native extension loader; this stand-in has no native extensions to load.
package org.xwalk.core;

import java.util.ArrayList;
import java.util.List;

public class XWalkNativeExtensionLoader {
    private final List<String> mPaths = new ArrayList<String>();

    /** Records the path; no native extension libraries exist for the stand-in, so nothing is loaded. */
    public void registerNativeExtensionsInPath(String path) {
        mPaths.add(path);
    }
}
