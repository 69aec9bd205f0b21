package com.sybenor.sybenor.base.event;

import java.io.Serializable;

/**
 * 数据结构，用于事件参数的传递
 * 给一个基类，类型安全考虑
 */
public interface IEventData extends Serializable {

}
