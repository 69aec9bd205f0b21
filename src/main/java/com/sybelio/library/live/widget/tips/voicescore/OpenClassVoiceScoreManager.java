/*
 * Keeps two overlays in the shared container: a recording view and a reward popup. startVoice
 * replaces the recording view and voiceReadStop removes it. voiceReadReportRes replaces the reward
 * popup, and the popup's onClick and onCancel callbacks remove it. Each method that adds a view
 * calls modelView(true), and each removal path calls modelView(false).
 */
package com.sybelio.library.live.widget.tips.voicescore;

import android.view.ViewGroup;

import com.sybelio.library.live.socket.kodec.VoiceReadReport;
import com.sybelio.library.live.socket.kodec.VoiceReadStop;
import com.sybelio.library.live.widget.tips.BaseObserverManager;
import com.sybelio.library.live.widget.tips.FloatViewListener;
import com.sybelio.manager.EventCenterManager;

public class OpenClassVoiceScoreManager extends BaseObserverManager implements FloatViewListener, OpenClassVoiceRewardView.OpenClassVoiceRewardViewListener {

	private OpenClassVoiceScoreView voiceScoreView;

	private OpenClassVoiceRewardView voiceRewardView;

	/**
	 * The container passed in is kept by the base class as viewContainer, which every add and
	 * remove below uses.
	 */
	public OpenClassVoiceScoreManager(ViewGroup viewGroup) {
		super(viewGroup);
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		// Teardown goes through onClose, which handles only the recording view.
		onClose();
	}

	public void startVoice(EventCenterManager.EventMessage eventMessage) {
		if (voiceScoreView != null) {
			voiceScoreView.onDestroy();
			// A late result of the old view must not close the new one.
			voiceScoreView.setScoreViewListener(null);
			viewContainer.removeView(voiceScoreView);
			voiceScoreView = null;
		}

		voiceScoreView = new OpenClassVoiceScoreView(context);
		voiceScoreView.startVoice(eventMessage);
		voiceScoreView.setScoreViewListener(this);
		viewContainer.addView(voiceScoreView);
		// The layout is updated after addView, once the view is attached to the container.
		voiceScoreView.updateViewLayout();
		modelView(true);
	}

	public void voiceReadStop(VoiceReadStop stop) {
		if (voiceScoreView != null) {
			voiceScoreView.voiceReadStop(stop);
			// Only the recording view is removed; any reward view still showing stays in place
			// and keeps its own lifecycle.
			viewContainer.removeView(voiceScoreView);
			voiceScoreView.onDestroy();
			voiceScoreView = null;
		}
		// modelView(false) runs even when no recording view exists.
		modelView(false);
	}

	/**
	 * The earlier popup is destroyed before its replacement is created, so its countdown stops and
	 * cannot later call onCancel on the manager.
	 */
	public void voiceReadReportRes(VoiceReadReport report) {
		if (voiceRewardView != null) {
			voiceRewardView.onDestroy();
			viewContainer.removeView(voiceRewardView);
			voiceRewardView = null;
		}
		voiceRewardView = new OpenClassVoiceRewardView(context);
		voiceRewardView.setListener(this);
		voiceRewardView.voiceReadReportRes(report);
		viewContainer.addView(voiceRewardView);
		voiceRewardView.updateViewLayout();

		modelView(true);
	}

	@Override
	public void onClick() {
		if (voiceRewardView != null) {
			voiceRewardView.onDestroy();
			viewContainer.removeView(voiceRewardView);
			voiceRewardView = null;
		}
		modelView(false);
	}

	@Override
	public void onCancel() {
		if (voiceRewardView != null) {
			voiceRewardView.onDestroy();
			viewContainer.removeView(voiceRewardView);
			voiceRewardView = null;
		}
		modelView(false);
	}

	@Override
	public void onClose() {
		if (voiceScoreView != null) {
			voiceScoreView.onDestroy();
			viewContainer.removeView(voiceScoreView);
			voiceScoreView = null;
		}
		modelView(false);
	}
}
