// Stand-in for Crosswalk 23 (not served by any registry): the answer handle of a JavaScript dialog.
package org.xwalk.core;

public interface XWalkJavascriptResult {
    void confirm();

    void cancel();
}
