package com.sybelio.library.live.widget.tips;

/**
 * 键盘收起监听,用于其他动作执行
 */
public interface OpenClassTipsListener {
	/**
	 * 键盘收起触发
	 */
	public void onKeyboardHideAction();

}
