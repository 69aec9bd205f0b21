/*
 * Subclass of the network-check utility that adds no CDN entries and, when building the check
 * list, sets the static page target and appends one more static resource URL and domain, using a
 * path stamped with the current time.
 */
package com.sybenor.sybenor.checknettool.check;

import android.content.Context;

import com.sybelio.library.checknetwork.CheckNetUtils;
import com.sybelio.library.checknetwork.CheckNetWorkDateUtil;

public class StaticCheckNetUtils extends CheckNetUtils {
    public StaticCheckNetUtils(Context context) {
        super(context);
    }

    /**
     * Left empty, so this subclass contributes no CDN entries.
     */
    @Override
    protected void buildCdnList() {

    }

    @Override
    protected void buildCheckList() {
        // The path embeds the current time, so each build gets a different check page name.
        String path = "/public/check/check-V" +
                      CheckNetWorkDateUtil.longTimetoString(System.currentTimeMillis(), CheckNetWorkDateUtil.LONG_TIME_FORMAT) + ".html";
        STATIC_PAGE = "://" + DOMAIN_STATIC_PAGE + path;

        // Java arrays can't grow, so each array is copied into one that is one slot longer and the
        // new entry goes at the old length, e.g. 3 entries become 4 with the new one at index 3;
        // each call appends again.
        int index = staticResource.length;
        String[] temp = new String[index + 1];
        System.arraycopy(staticResource, 0, temp, 0, staticResource.length);
        staticResource = temp;
        staticResource[index] = "://www.static-check.example" + path;

        index = staticResourceDomain.length;
        temp = new String[staticResourceDomain.length + 1];
        System.arraycopy(staticResourceDomain, 0, temp, 0, staticResourceDomain.length);
        staticResourceDomain = temp;
        staticResourceDomain[index] = "www.static-check.example";
    }
}
