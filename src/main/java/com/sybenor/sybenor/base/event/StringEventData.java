/*
 * Event payload carrying one String value, possibly null, set at construction.
 */
package com.sybenor.sybenor.base.event;

public class StringEventData implements IEventData {

    private String mData;

    public StringEventData(String s) {
        mData = s;
    }

    public String getData() {
        return mData;
    }
}
