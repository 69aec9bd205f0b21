/*
 * Binds an AlertDialogFragment's message text view from its inflated layout and wires the confirm
 * view's click to target.onDisMissClick. The constructor does all the lookups, and unbind undoes
 * them. unbind may succeed only once, because it nulls target and a later call throws.
 */
package com.sybelio.zalrerex.library.dialog;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.sybelio.zalrerex.library.R;

public class AlertDialogFragment_ViewBinding<T extends AlertDialogFragment> implements Unbinder {
	protected T target;

	/**
	 * Kept so unbind can remove the click listener, since the target holds no field for the
	 * confirm view.
	 */
	private View confirmView;

	@UiThread
	public AlertDialogFragment_ViewBinding(final T target, View view) {
		this.target = target;
		
		target.msg = Utils.findRequiredViewAsType(view, R.id.msg, "field 'msg'", TextView.class); 
		confirmView = Utils.findRequiredView(view, R.id.confirm, "method 'onDisMissClick'"); 
		confirmView.setOnClickListener(new DebouncingOnClickListener() { 
			@Override 
			public void doClick(View clickedView) {
				target.onDisMissClick();
			}
		});
	}

	@Override
	@CallSuper
	public void unbind() {
		T target = this.target;
		if (target == null)
			throw new IllegalStateException("Bindings already cleared.");
		target.msg = null;

		confirmView.setOnClickListener(null);
		confirmView = null;
		this.target = null;
	}
}
