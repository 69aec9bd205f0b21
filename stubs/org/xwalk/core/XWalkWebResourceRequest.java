// Stand-in for Crosswalk 23 (not served by any registry): a resource request seen by XWalkResourceClient.
package org.xwalk.core;

import android.net.Uri;

import java.util.Map;

public interface XWalkWebResourceRequest {
    Uri getUrl();

    Map<String, String> getRequestHeaders();
}
