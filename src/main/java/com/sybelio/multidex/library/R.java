package com.sybelio.multidex.library;

public final class R {
	public static final class layout {
		public static final int mulit_dex_preloading_activity = 2131427639;
	}
	
	public static final class anim {
		public final static int multi_dex_activity_no_animation = 2130772006;
	}
}
