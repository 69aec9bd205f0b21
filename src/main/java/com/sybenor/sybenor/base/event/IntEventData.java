/*
 * Immutable event payload carrying one int value set at construction.
 */
package com.sybenor.sybenor.base.event;

public class IntEventData implements IEventData {

    private int mData;

    public IntEventData(int data) {
        mData = data;
    }

    public int getData() {
        return mData;
    }
}
