/*
 * Builds a vertical strip of menu buttons once, in the constructor, from a list of LiveMenuItem.
 * Each item becomes a container tagged with that item and holding a fixed-size image. A click
 * flips the item's isSelected flag and reports the new state and type to the listener. show and
 * hide set the flag for every item of a given type and report it the same way. Selection state
 * lives in the shared LiveMenuItem objects, and onDestroy removes all children and empties the
 * caller's list.
 */
package com.sybelio.library.live.widget.floatview;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.sybelio.library.live.R;
import com.sybelio.library.live.utils.LiveLog;
import com.sybelio.library.live.widget.ILiveEvent;

import java.util.List;

public class FloatMenuView extends LinearLayout implements ILiveEvent {

    private Context context;
    /**
     * The caller's list itself, so onDestroy's clear also empties it for the caller.
     */
    private List<LiveMenuItem> menuItems;
    private LinearLayout.LayoutParams menuContainerLayoutParams;
    private LinearLayout.LayoutParams menuLayoutParams;
    private onMenuItemSelectLinstener onMenuItemSelectLinstener;

    /**
     * Items are built during construction, but click handlers read the listener field at click
     * time, so a listener set afterwards still gets clicks.
     */
    public FloatMenuView(Context context, List<LiveMenuItem> menuItems) {
        super(context);
        this.context = context;
        this.menuItems = menuItems;
        this.setOrientation(VERTICAL);
        addItemMenu();
    }

    public interface onMenuItemSelectLinstener {
        void onMenuItemSelect(boolean isSelected, MenuType menuType);
    }

    public enum MenuType {
        /**
         * 举手
         */
        HAND_UP,
        /**
         * 排行榜
         */
        RANK_LIST,
        /**
         * 聊天
         */
        CHAT,
        /**
         * 设置
         */
        SETTING,
        /**
         * 退出房间
         */
        QUIT,
        /**
         * 没有
         */
        NULL
    }

    private void addItemMenu() {
        if (menuContainerLayoutParams == null) {
            // A height of 0 with weight 1 shares the strip's height equally, for example four
            // items in a 400 px strip get 100 px each.
            menuContainerLayoutParams = new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, 0);
            menuContainerLayoutParams.weight = 1;
            menuContainerLayoutParams.gravity = Gravity.CENTER;
        }

        if (menuLayoutParams == null) {
            // getDimension returns pixels as a float, and the cast drops the fraction.
            int size = (int) getResources().getDimension(R.dimen.live_student_float_menu_size);
            menuLayoutParams = new LinearLayout.LayoutParams(size, size);
        }

        // A null or empty list leaves the strip with no children.
        if (menuItems != null && menuItems.size() > 0) {
            for (final LiveMenuItem item : menuItems) {
                LinearLayout containerView = new LinearLayout(context);
                ImageView menuItemView = new ImageView(context);
                // A resource id of 0 leaves the image blank, but the container is still added and
                // clickable.
                if (item.resourceId != 0) {
                    menuItemView.setImageDrawable(context.getResources().getDrawable(item.resourceId));
                }
                menuItemView.setScaleType(ImageView.ScaleType.FIT_XY);
                containerView.addView(menuItemView, menuLayoutParams);
                // The tag is how show, hide and onDestroy find the item behind each child.
                containerView.setTag(item);
                addView(containerView, menuContainerLayoutParams);
                containerView.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        NBSActionInstrumentation.onClickEventEnter(v, this);
                        // Only this item flips, and other items keep their state.
                        item.isSelected = !item.isSelected;
                        if (onMenuItemSelectLinstener != null) {
                            onMenuItemSelectLinstener.onMenuItemSelect(item.isSelected, item.menuType);
                        }
                        NBSActionInstrumentation.onClickEventExit();
                    }
                });
            }
        }
    }

    /**
     * Sets the flag to true even if it already is and notifies again, for every child whose type
     * matches.
     */
    public void show(MenuType menuType) {
        for (int i = 0; i < getChildCount(); i++) {
            // Assumes every child is a container added by addItemMenu.
            LinearLayout menuContainer = (LinearLayout) getChildAt(i);
            LiveMenuItem menuItem = (LiveMenuItem) menuContainer.getTag();
            if (menuItem.menuType.equals(menuType)) {
                menuItem.isSelected = true;
                if (onMenuItemSelectLinstener != null) {
                    onMenuItemSelectLinstener.onMenuItemSelect(menuItem.isSelected, menuItem.menuType);
                }
            }
        }
    }

    /**
     * Mirrors show, forcing the flag to false and notifying for each match.
     */
    public void hide(MenuType menuType) {
        for (int i = 0; i < getChildCount(); i++) {
            LinearLayout menuContainer = (LinearLayout) getChildAt(i);
            LiveMenuItem menuItem = (LiveMenuItem) menuContainer.getTag();
            if (menuItem.menuType.equals(menuType)) {
                menuItem.isSelected = false;
                if (onMenuItemSelectLinstener != null) {
                    onMenuItemSelectLinstener.onMenuItemSelect(menuItem.isSelected, menuItem.menuType);
                }
            }
        }
    }

    /**
     * 移除浮窗
     */
    public void onDestroy() {
        // After this runs, there are no children, so show and hide find nothing to change.
        onMenuItemSelectLinstener = null;
        context = null;
        menuContainerLayoutParams = null;
        menuLayoutParams = null;
        for (int i = 0; i < getChildCount(); i++) {
            LinearLayout menuContainer = (LinearLayout) getChildAt(i);
            menuContainer.setTag(null);
            menuContainer.removeAllViews();
        }
        removeAllViews();
        if (menuItems != null) {
            menuItems.clear();
            menuItems = null;
        }
        detachAllViewsFromParent();
        LiveLog.d(getClass().getSimpleName() + " onDestroy~~~~");
    }


    public void setOnMenuItemSelectLinstener(onMenuItemSelectLinstener onMenuItemSelectLinstener) {
        this.onMenuItemSelectLinstener = onMenuItemSelectLinstener;
    }

    /**
     * Both ILiveEvent methods are empty because this view subscribes to no events.
     */
    @Override
    public void removeEventListener() {

    }

    @Override
    public void addEventListener() {

    }
}
