/*
 * Shows a centered dialog with the avatar and nickname of up to the first three entries of a vote
 * ranking, and dismisses it by itself after three seconds unless the close button is tapped first.
 * The dialog, its close button and its content are built once, lazily, in getStarOfAnswerDialog;
 * show relies on that call to set ivClose before posting the timed dismiss on it. onDestroy
 * dismisses the dialog and drops every reference, including emptying the ranking list it was
 * given.
 */
package com.sybelio.library.live.widget;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.sybelio.library.live.R;
import com.sybelio.library.live.socket.kodec.ResponseMessage;
import com.sybelio.library.live.widget.common.LiveImageView;

import java.util.List;

@Deprecated
public class LiveStarOfAnswerView {

	private Context context;
	private List<ResponseMessage.VoteUserRank> voteUserRanks;
	private Dialog starOfAnswerDialog;
	private ImageView ivClose;

	/**
	 * Keeps the list reference as given, so clearing it in onDestroy also empties the caller's
	 * list.
	 */
	public LiveStarOfAnswerView(Context context, List<ResponseMessage.VoteUserRank> voteUserRanks) {
		this.context = context;
		this.voteUserRanks = voteUserRanks;
	}

	/**
	 * Milliseconds the dialog stays up before the posted runnable dismisses it.
	 */
	private static final int DISMISS_TIME = 3000;

	public void show() {
		getStarOfAnswerDialog().show();
		// Created once and reused so the close button's removeCallbacks targets the same instance
		// that was posted.
		if(runnable==null){
			runnable = new Runnable(){
	            @Override
	            public void run() {
	                dismiss();
	            }
	        };
		}
		// Each call to show posts one more delayed dismiss; dismiss does nothing when the dialog
		// is already closed.
		ivClose.postDelayed(runnable, DISMISS_TIME);
	}
	
	private Runnable runnable;
	
	public void onDestroy(){
		// Dismisses first, while starOfAnswerDialog is still set; once the field is nulled dismiss
		// would find no dialog to close.
		dismiss();
		context = null;
		starOfAnswerDialog = null;
		if(voteUserRanks!=null){
			voteUserRanks.clear();
			voteUserRanks = null;
		}
		ivClose = null;
		runnable = null;
	}
	
	public void dismiss() {
		// Does nothing when the dialog was never built or is already hidden, so the timed
		// runnable, the close button and onDestroy may all call it.
		if (starOfAnswerDialog != null && starOfAnswerDialog.isShowing()) {
			starOfAnswerDialog.dismiss();
		}
	}

	/** 设置数据 **/
	public Dialog getStarOfAnswerDialog() {
		// Builds the dialog only on the first call and caches it; later calls return it without
		// rereading voteUserRanks, so list changes after that are not shown.
		if (starOfAnswerDialog == null) {
			starOfAnswerDialog = new Dialog(context, R.style.dialog);
			starOfAnswerDialog.setContentView(R.layout.star_of_answer_dialog);
			ivClose = (ImageView) starOfAnswerDialog.findViewById(R.id.iv_star_of_answer_close);
			ivClose.setOnClickListener(new View.OnClickListener() {
				
				@Override
				public void onClick(View v) {
					NBSActionInstrumentation.onClickEventEnter(v, this);
					dismiss();
					// Cancels the pending auto-dismiss so it cannot fire after a manual close.
					ivClose.removeCallbacks(runnable);
					NBSActionInstrumentation.onClickEventExit();
				}
			});
			// Slots fill by index: a list of size 2 fills slots one and two and leaves slot three
			// as the layout defines it; a null entry leaves only its own slot untouched.
			if (voteUserRanks != null && voteUserRanks.size() > 0) {
				// 设置明星数据
				ResponseMessage.VoteUserRank voteUserRank1 = voteUserRanks.get(0);
				if (voteUserRank1 != null) {
					LiveImageView ivHead1 = (LiveImageView) starOfAnswerDialog.findViewById(R.id.iv_star_of_answer_head1);
					ivHead1.setUrl(voteUserRank1.avatar_url, R.drawable.live_student_def_icon);
					TextView tvName1 = (TextView) starOfAnswerDialog.findViewById(R.id.tv_star_of_answer_name1);
					tvName1.setText(voteUserRank1.nickname);
				}

				if (voteUserRanks != null && voteUserRanks.size() > 1) {
					ResponseMessage.VoteUserRank starVo2 = voteUserRanks.get(1);
					if(starVo2 != null){
						// 设置明星数据
						LiveImageView ivHead2 = (LiveImageView) starOfAnswerDialog.findViewById(R.id.iv_star_of_answer_head2);
						ivHead2.setUrl(starVo2.avatar_url, R.drawable.live_student_def_icon);
						TextView tvName1 = (TextView) starOfAnswerDialog.findViewById(R.id.tv_star_of_answer_name2);
						tvName1.setText(starVo2.nickname);
					}
				}
				
				if (voteUserRanks != null && voteUserRanks.size() > 2) {
					ResponseMessage.VoteUserRank starVo3 = voteUserRanks.get(2);
					if(starVo3 != null){
						// 设置明星数据
						LiveImageView ivHead3 = (LiveImageView) starOfAnswerDialog.findViewById(R.id.iv_star_of_answer_head3);
						ivHead3.setUrl(starVo3.avatar_url, R.drawable.live_student_def_icon);
						TextView tvName1 = (TextView) starOfAnswerDialog.findViewById(R.id.tv_star_of_answer_name3);
						tvName1.setText(starVo3.nickname);
					}
				}
				
			}
			Window window = starOfAnswerDialog.getWindow();
			WindowManager.LayoutParams lp = window.getAttributes();
			window.setGravity(Gravity.CENTER);
			// Writes back the unchanged attributes; only the gravity set just before changes the
			// window, centering it.
			window.setAttributes(lp);
		}
		return starOfAnswerDialog;
	}

}
