/*
 * Marker parent type that all event listener interfaces extend.
 */
package com.zalrerex.sdk.event.listener;

public interface EventListener {
    /*
    * 简介：所有事件监听器的父接口
    */
}
