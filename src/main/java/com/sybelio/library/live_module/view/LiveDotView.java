/*
 * Animates a loading label by appending a cycling run of dots to a TextView. A handler message
 * reschedules itself every interval until stop() posts the end message, which clears the queue.
 */
package com.sybelio.library.live_module.view;

import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.widget.TextView;

public class LiveDotView {
	
	private static final int START_UPDATE_DOT_VIEW = 100;
	private static final int END_UPDATE_DOT_VIEW = 101;
	
	private String[] dotText = new String[] {
			" . " , " . . " , " . . ."
	};
	
	/**
	 * Tick counter; the shown suffix is dotText[temp % 3]. For example, tick 4 gives index 1, " .
	 * . ".
	 */
	private int temp = 0;
	private TextView dotView;
	private String loadingTxt;
	private long interval;
	
	private Handler handler = new Handler(){

		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			if(msg.what == START_UPDATE_DOT_VIEW){
				Log.e("LiveDotView" , "START_UPDATE_DOT_VIEW");
				dotView.setText(loadingTxt + dotText[temp%dotText.length]);
				temp++;
				// Each tick queues the next one, so the chain runs until stop() or a new
				// drawDotView clears the queue.
				handler.sendEmptyMessageDelayed(START_UPDATE_DOT_VIEW, interval);
			}else if(msg.what == END_UPDATE_DOT_VIEW){
				Log.e("LiveDotView" , "END_UPDATE_DOT_VIEW");
				handler.removeCallbacksAndMessages(null);
			}
		}
	};
	
	public void stop(){
		// Stop is posted rather than done at once, so ticks already queued ahead of it may still
		// update the label once.
		handler.sendEmptyMessage(END_UPDATE_DOT_VIEW);
	}
	
	/**
	 * Calling this again while running, or right after stop(), clears the queue and restarts the
	 * tick chain.
	 */
	public void drawDotView(TextView dotView , String loadingTxt , long interval){
		temp = 0;
		this.dotView = dotView;
		this.loadingTxt = loadingTxt;
		this.interval = interval;
		handler.removeCallbacksAndMessages(null);
		handler.sendEmptyMessage(START_UPDATE_DOT_VIEW);
	}	
}
