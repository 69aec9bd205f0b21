/*
 * A RelativeLayout with no behavior of its own: its onLayout override only delegates to the
 * superclass, so children are laid out exactly as RelativeLayout does.
 */
package com.sybelio.library.live.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

@Deprecated
public class LiveVideoParentView extends RelativeLayout {
	
	public LiveVideoParentView(Context context) {
		super(context);
	}
	
	public LiveVideoParentView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
	
	@Override
	protected void onLayout(boolean changed, int l, int t, int r, int b) {
		super.onLayout(changed, l, t, r, b);
		
	}

}
