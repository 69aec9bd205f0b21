/*
 * Shows the reward popup after a voice-reading attempt. It inflates a landscape or portrait layout
 * based on the base class's orientation data, then fills five star images and two text labels from
 * a score. Taps are reported through OpenClassVoiceRewardViewListener: the button calls onClick,
 * while a tap on the root or the end of the countdown calls onCancel. The view fields are assigned
 * only in initView, so the show, text and button methods rely on it having run first.
 */
package com.sybelio.library.live.widget.tips.voicescore;

import android.content.Context;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.sybelio.library.live.R;
import com.sybelio.library.live.beans.meta.ScreenOrientation;
import com.sybelio.library.live.socket.kodec.VoiceReadReport;
import com.sybelio.library.live.utils.LiveToolUtils;
import com.sybelio.library.live.widget.tips.BaseObserverView;
import com.sybelio.utils.Utils;

public class OpenClassVoiceRewardView extends BaseObserverView implements
		View.OnClickListener, RewardCountDownManager.OnCountDownFinishLinstener {

	private RelativeLayout rlWhiteBg;
	private ImageView tv_star_num1;
	private ImageView tv_star_num2;
	private ImageView tv_star_num3;
	private ImageView tv_star_num4;
	private ImageView tv_star_num5;
	private TextView tv_star_num;
	public TextView tv_star_btn;
	private TextView tv_star_info;

	private OpenClassVoiceRewardViewListener listener;

	private RewardCountDownManager rewardCountDownManager;

	public OpenClassVoiceRewardView(Context context) {
		super(context);
	}

	@Override
	public void initView() {
		// Both layouts must define the same ids, because the lookups below work on whichever one
		// was inflated.
		if (ScreenOrientation.LANDSCAPE.equals(openClassLayoutData
				.getOrientation())) {
			LayoutInflater.from(getContext()).inflate(
					R.layout.open_class_read_score_reward_lands, this, true);
		} else {
			LayoutInflater.from(getContext()).inflate(
					R.layout.open_class_read_score_reward_portrait, this, true);
		}

		rlWhiteBg = (RelativeLayout) findViewById(R.id.tv_star_layout);
		tv_star_num1 = (ImageView) findViewById(R.id.tv_star_num1);
		tv_star_num2 = (ImageView) findViewById(R.id.tv_star_num2);
		tv_star_num3 = (ImageView) findViewById(R.id.tv_star_num3);
		tv_star_num4 = (ImageView) findViewById(R.id.tv_star_num4);
		tv_star_num5 = (ImageView) findViewById(R.id.tv_star_num5);
		tv_star_num = (TextView) findViewById(R.id.tv_star_num);
		tv_star_btn = (TextView) findViewById(R.id.tv_star_btn);
		tv_star_info = (TextView) findViewById(R.id.tv_star_info);

		// A tap anywhere on the root dismisses the popup through onCancel; disableCancel removes
		// this handler.
		findViewById(R.id.tv_star_root).setOnClickListener(
				new View.OnClickListener() {

					@Override
					public void onClick(View v) {
						if (listener != null) {
							listener.onCancel();
						}

					}
				});

		tv_star_btn.setOnClickListener(this);
	}

	@Override
	public void releaseView() {
		// Release goes through onDestroy so that any running countdown is stopped as well.
		onDestroy();
	}

	@Override
	public void updateViewLayout() {

	}

	/**
	 * 设置点击空白不关闭
	 * 
	 * */
	public void disableCancel() {
		findViewById(R.id.tv_star_root).setOnClickListener(null);
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		// The manager is cancelled, destroyed and then set to null, so a second onDestroy does
		// nothing to it.
		if (rewardCountDownManager != null) {
			rewardCountDownManager.CancelTimer();
			rewardCountDownManager.onDestory();
			rewardCountDownManager = null;
		}

	}

	/**
	 * The countdown drives tv_star_btn, and its finish callback arrives in onCountDownFinish.
	 */
	public void startCountDownTimer(int maxCount) {
		rewardCountDownManager = new RewardCountDownManager(tv_star_btn,
				maxCount, this);
		rewardCountDownManager.startTimer();
	}

	@Override
	public void onCountDownFinish() {
		if (listener != null) {
			listener.onCancel();
		}
	}

	public void setListener(OpenClassVoiceRewardViewListener listener) {
		this.listener = listener;
	}

	public void voiceReadReportRes(VoiceReadReport report) {
		// The thresholds pick one of five messages, for example: a score of 4 gives four stars and
		// the second message; 0 or any negative gives the last message and no stars; 7 gives the
		// first message and five stars.
		int score = LiveToolUtils.changeIntegerToInt(report.score);

		showNum(score);

		if (score >= 5) {
			tv_star_num.setText("读得真棒！");
		} else if (score >= 4) {
			tv_star_num.setText("读得不错！");
		} else if (score >= 3) {
			tv_star_num.setText("还要继续努力哦！");
		} else if (score >= 2) {
			tv_star_num.setText("读音有待提升哦！");
		} else {
			tv_star_num.setText("下次加油哦！");
		}

		// The info line shows the prefix followed by the raw score, for example "+3" for a score
		// of 3.
		tv_star_info.setText("海星+" + score);
	}

	/**
	 * Unlike voiceReadReportRes, this puts the prefixed score in tv_star_num and leaves
	 * tv_star_info unchanged.
	 */
	public void show(int score) {
		showNum(score);
		tv_star_num.setText("海星+" + score);
	}

	public void showVote(int score) {
		showNum(score);
		tv_star_num.setText("你好棒！继续努力！");
		tv_star_info.setText("海星+" + score);
	}

	public void showInfo(String info) {
		tv_star_info.setText(info);
	}

	public void setInfoTextSize(int textSize) {
		tv_star_info.setTextSize(TypedValue.COMPLEX_UNIT_DIP, textSize);
	}

	@Override
	public void onClick(View v) {
		if (listener != null) {
			listener.onClick();
		}
	}

	/**
	 * Star n is full when score >= n. A score of 3 fills the first three stars and leaves two
	 * empty, and any score above 5 still shows five.
	 */
	private void showNum(int score) {
		tv_star_num1
				.setImageResource(score > 0 ? R.drawable.open_class_read_score_reward_star_full
						: R.drawable.open_class_read_score_reward_star_empty);
		tv_star_num2
				.setImageResource(score > 1 ? R.drawable.open_class_read_score_reward_star_full
						: R.drawable.open_class_read_score_reward_star_empty);
		tv_star_num3
				.setImageResource(score > 2 ? R.drawable.open_class_read_score_reward_star_full
						: R.drawable.open_class_read_score_reward_star_empty);
		tv_star_num4
				.setImageResource(score > 3 ? R.drawable.open_class_read_score_reward_star_full
						: R.drawable.open_class_read_score_reward_star_empty);
		tv_star_num5
				.setImageResource(score > 4 ? R.drawable.open_class_read_score_reward_star_full
						: R.drawable.open_class_read_score_reward_star_empty);
	}

	/**
	 * Hiding the button shrinks the white background by 38dp in landscape or 50dp in portrait.
	 * Each call with false subtracts the height again; true changes nothing.
	 */
	public void setHasPickBtn(boolean hasPickBtn) {
		if (!hasPickBtn) {
			tv_star_btn.setVisibility(View.GONE);
			RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) rlWhiteBg
					.getLayoutParams();
			if (ScreenOrientation.LANDSCAPE.equals(openClassLayoutData
					.getOrientation())) {
				layoutParams.height = layoutParams.height
						- Utils.dip2px(getContext(), 38);
			} else {
				layoutParams.height = layoutParams.height
						- Utils.dip2px(getContext(), 50);
			}
			rlWhiteBg.setLayoutParams(layoutParams);
		}
	}

	public interface OpenClassVoiceRewardViewListener {
		public void onCancel();

		public void onClick();
	}

}
