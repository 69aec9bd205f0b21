/*
 * Immutable event payload carrying one boolean value set at construction.
 */
package com.sybenor.sybenor.base.event;

public class BooleanEventData implements IEventData {

    private boolean mData;

    public BooleanEventData(boolean b) {
        mData = b;
    }

    public boolean getData() {
        return mData;
    }
}
