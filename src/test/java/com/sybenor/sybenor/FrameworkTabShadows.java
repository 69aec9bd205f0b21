package com.sybenor.sybenor;

import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowViewGroup;

/**
 * Robolectric's own TabHost shadow keeps the tabs in a list of its own and puts their views on
 * the host, not in its TabWidget (which MainTabController counts); these empty shadows, named in
 * robolectric.properties for every test, let the framework's TabHost and TabSpec run.
 */
public final class FrameworkTabShadows {

    private FrameworkTabShadows() {
    }

    @Implements(android.widget.TabHost.class)
    public static class FrameworkTabHost extends ShadowViewGroup {
    }

    @Implements(android.widget.TabHost.TabSpec.class)
    public static class FrameworkTabSpec {
    }
}
