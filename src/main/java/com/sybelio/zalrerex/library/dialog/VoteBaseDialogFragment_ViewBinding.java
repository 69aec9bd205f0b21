/*
 * Fills ten view fields of a VoteBaseDialogFragment from an inflated layout and nulls them again
 * on unbind. Every lookup is required, so a layout missing any of these ids fails in the
 * constructor instead of leaving a field null. No click listeners are set here, so unbind only
 * clears fields and the target reference.
 */
package com.sybelio.zalrerex.library.dialog;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.sybelio.library.views.AutoDownloadImgView;
import com.sybelio.zalrerex.library.R;
import com.sybelio.zalrerex.library.view.ListViewForScrollView;

public class VoteBaseDialogFragment_ViewBinding<T extends VoteBaseDialogFragment> implements Unbinder {
	protected T target;

	@UiThread
	public VoteBaseDialogFragment_ViewBinding(T target, View view) {
		this.target = target;

		// findRequiredViewAsType throws IllegalStateException when the id is absent or the view
		// has another type, and the quoted text only feeds that error message.
		target.cancelImg = Utils.findRequiredViewAsType(view, R.id.cancel, "field 'cancelImg'", ImageView.class); 
		target.foundersTv = Utils.findRequiredViewAsType(view, R.id.founders, "field 'foundersTv'", TextView.class); 
		target.timeTv = Utils.findRequiredViewAsType(view, R.id.time, "field 'timeTv'", TextView.class); 
		target.titleTv = Utils.findRequiredViewAsType(view, R.id.title, "field 'titleTv'", TextView.class); 
		target.voteBtn = Utils.findRequiredViewAsType(view, R.id.vote, "field 'voteBtn'", Button.class); 
		// The layout must use the custom ListViewForScrollView class at R.id.choice, because a
		// plain ListView there fails the type check.
		target.chooseLv = Utils.findRequiredViewAsType(view, R.id.choice, "field 'chooseLv'", ListViewForScrollView.class); 
		target.voteImage = Utils.findRequiredViewAsType(view, R.id.iv_vote_image, "field 'voteImage'", AutoDownloadImgView.class); 
		target.voteTopTitle = Utils.findRequiredViewAsType(view, R.id.ht_vote_top_title, "field 'voteTopTitle'", TextView.class); 
		target.answerSelf = Utils.findRequiredViewAsType(view, R.id.answer_yourself, "field 'answerSelf'", TextView.class); 
		target.answerCorrect = Utils.findRequiredViewAsType(view, R.id.answer_correct, "field 'answerCorrect'", TextView.class); 
	}

	@Override
	@CallSuper
	public void unbind() {
		T target = this.target;
		// Guards against a second unbind, which throws instead of silently passing.
		if (target == null)
			throw new IllegalStateException("Bindings already cleared.");
		target.cancelImg = null;
		target.foundersTv = null;
		target.timeTv = null;
		target.titleTv = null;
		target.voteBtn = null;
		target.chooseLv = null;
		target.voteImage = null;
		target.voteTopTitle = null;
		target.answerSelf = null;
		target.answerCorrect = null;

		this.target = null;
	}
}
