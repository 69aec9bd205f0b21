/*
 * Mutable record that pairs an image resource id with a menu type and a selection flag, which
 * FloatMenuView changes in place.
 */
package com.sybelio.library.live.widget.floatview;

/**
 * 直播菜单Item
 */
public class LiveMenuItem {

    public LiveMenuItem(int resourceId, FloatMenuView.MenuType menuType) {
        this.resourceId = resourceId;
        this.menuType = menuType;
    }

    public int resourceId;
    public FloatMenuView.MenuType menuType;
    public boolean isSelected = false;

}
