/*
 * Plain serializable holder for one tab title: the two constructors fill id and name, one also the
 * position, and selected stays false until a caller sets it.
 */
package com.sybenor.sybenor.coupon.model;

import java.io.Serializable;

/**
 * One title of a TabTitleView: the id the tab stands for (a coupon status, an order status or a
 * subject code), its shown name, and whether it is the selected tab. position is the tab's index
 * in the pager it drives.
 */
public class TabTitleBody implements Serializable {

    public int id;

    public String name;

    public int position;

    public boolean selected;

    /**
     * Leaves position at 0 and selected false.
     */
    public TabTitleBody(int id, String name) {
        this.id = id;
        this.name = name;
    }

    public TabTitleBody(int id, String name, int position) {
        this.id = id;
        this.name = name;
        this.position = position;
    }
}
