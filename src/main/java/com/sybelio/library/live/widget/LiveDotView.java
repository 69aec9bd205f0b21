/*
 * Animates a waiting indicator in a TextView by appending one, two, then three dots to fixed text,
 * rewriting it every interval milliseconds through a Handler message that reposts itself.
 * drawDotView sets the view, text and interval and starts the loop; stop posts a message that
 * clears all pending messages, ending it.
 */
package com.sybelio.library.live.widget;

import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.widget.TextView;

@Deprecated
public class LiveDotView {

	private static final int START_UPDATE_DOT_VIEW = 100;// 开始更新等待图标
	private static final int END_UPDATE_DOT_VIEW = 101;// 结束更新等待图标

	private String[] dotText = new String[] { ".", "..", "..." };
	private int temp = 0;
	private TextView dotView;

	private String loadingTxt;
	private long interval;

	/** 停止等待 **/
	public void stop(){
		handler.sendEmptyMessage(END_UPDATE_DOT_VIEW);
	}
	
	private Handler handler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			if (msg.what == START_UPDATE_DOT_VIEW) {
				Log.e("LiveDotView", "START_UPDATE_DOT_VIEW");
				// temp counts updates and temp % 3 picks the suffix: with loadingTxt "Wait" the
				// text goes Wait., Wait.., Wait..., then Wait. again at temp 3.
				dotView.setText(loadingTxt + dotText[temp % dotText.length]);
				temp++;
				// Reposting is what keeps the loop going; without it the text changes only once.
				handler.sendEmptyMessageDelayed(START_UPDATE_DOT_VIEW, interval);
			} else if (msg.what == END_UPDATE_DOT_VIEW) {
				Log.e("LiveDotView", "END_UPDATE_DOT_VIEW");
				// Clears the pending delayed START along with everything else, so no further
				// update fires and the text keeps its last value.
				removeCallbacksAndMessages(null);
			}
		};
	};

	public void drawDotView(TextView view, String loadingTxt, long interval) {
		// Resetting the counter makes each run start with one dot.
		temp = 0;
		dotView = view;
		this.loadingTxt = loadingTxt;
		this.interval = interval;
		handler.sendEmptyMessage(START_UPDATE_DOT_VIEW);
	}

}
