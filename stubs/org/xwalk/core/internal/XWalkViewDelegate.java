// Stand-in for Crosswalk 23 (not served by any registry): core loader; the stand-in core is plain Java, so it always loads.
package org.xwalk.core.internal;

import android.content.Context;

public class XWalkViewDelegate {

    public static boolean loadXWalkLibrary(Context context) {
        return true;
    }
}
