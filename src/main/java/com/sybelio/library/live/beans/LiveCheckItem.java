/*
 * Generic wrapper pairing any data item with a check flag and a display name.
 */
package com.sybelio.library.live.beans;

/**
 * 支持选中实体,多选,之类使用
 */
public class LiveCheckItem<T> {
    public T data;
    public boolean check;
    public String name;
}
