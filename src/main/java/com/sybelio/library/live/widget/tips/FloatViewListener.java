package com.sybelio.library.live.widget.tips;

/**
 * 浮动窗口监听
 */
public interface FloatViewListener {
	/**
	 * 窗口关闭
	 */
	public void onClose();
}
