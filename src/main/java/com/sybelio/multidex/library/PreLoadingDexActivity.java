/*
 * Only the layout and theme ids are chosen here; all other behaviour comes from
 * AbstractLoadingDexActivity.
 */
package com.sybelio.multidex.library;

/**
 * 加载dex时显示的过渡页面，运行在":multidex"进程中。
 * 布局和主题可由宿主通过MultiDexManager设置，未设置布局时使用默认的加载页面。
 */
public class PreLoadingDexActivity extends AbstractLoadingDexActivity {

	@Override
	protected int getLayoutId() {
		int layoutId = MultiDexManager.getInstance().getLayoutId();
		// Any id of 0 or below counts as unset, so the built-in layout is used.
		return layoutId > 0 ? layoutId : R.layout.mulit_dex_preloading_activity;
	}

	@Override
	protected int getThemeId() {
		return MultiDexManager.getInstance().getThemeId();
	}
}
