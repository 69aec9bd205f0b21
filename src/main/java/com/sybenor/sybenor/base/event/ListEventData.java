/*
 * Event payload holding the caller's list reference itself, returned unchanged by getData.
 */
package com.sybenor.sybenor.base.event;

import java.util.List;

public class ListEventData<T> implements IEventData {

    private List<T> mData;

    public ListEventData(List<T> t) {
        mData = t;
    }

    public List<T> getData() {
        return mData;
    }
}
