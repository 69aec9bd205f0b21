package com.sybenor.sybenor.base.event;

/**
 * Listener gets isEventTarget first to filter events; onEvent returns true to stop further
 * delivery.
 */
public interface IEventListener {

    /**
     * 1、在这里做一些事件的预处理，符合条件才触发onEvent
     * 2、如果要让事件终结，也可以在这里做
     * @param what
     * @param eventWrapper
     */
    boolean isEventTarget(int what, IEventData eventWrapper);

    /**
     *
     * @param what
     * @param eventWrapper
     * @return true:事件结束  false:事件继续传递
     */
    boolean onEvent(int what, IEventData eventWrapper);

}
