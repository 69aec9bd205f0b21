// Stand-in for Crosswalk 23 (not served by any registry): the extension manager type returned by XWalkView.
package org.xwalk.core;

public abstract class XWalkExternalExtensionManager {
}
