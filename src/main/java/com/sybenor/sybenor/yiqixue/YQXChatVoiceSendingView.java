/*
 * Shows the microphone overlay while a voice clip is recorded, switching between three children: a
 * frame-animated microphone, a cancel or end image, and a countdown text. Three flags (move,
 * countdown, countdown end) remember the state. setTimeStatus and setViewStatus read those flags
 * to pick which child is visible. showRecording, showCancel and release reset the flags, and only
 * showRecording starts the animation.
 */
package com.sybenor.sybenor.yiqixue;

import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.sybenor.sybenor.R;

/**
 * Description:录音view
 */
public class YQXChatVoiceSendingView extends RelativeLayout {
  
  /**
   * The layout must contain all three ids looked up in the constructor, or the later calls on
   * these fields fail.
   */
  private ImageView mMicImage;
  private ImageView mMicCancelImage;
  /**
   * Set while the move state is active; while it is set, setTimeStatus updates only the countdown
   * flag and leaves the views alone.
   */
  public boolean mIsMoveStatus = false;
  private boolean mIsCountDown = false;
  private AnimationDrawable frameAnimation;
  private TextView mMicCountDownText;
  /**
   * True once the countdown has reached 0, so setViewStatus restores the end image instead of the
   * digits.
   */
  boolean mIsCountDownEnd = false;
  
  
  /**
   * The background must be an AnimationDrawable for the cast that feeds frameAnimation to succeed.
   */
  public YQXChatVoiceSendingView(Context context, AttributeSet attrs) {
    super(context, attrs);
    LayoutInflater.from(context).inflate(R.layout.yqx_chat_voice_sending, this);
    mMicImage = (ImageView) findViewById(R.id.microphone);
    mMicImage.setBackgroundResource(R.drawable.yqx_chat_animation_voice);
    mMicCancelImage = (ImageView) findViewById(R.id.microphone_cancel);
    frameAnimation = (AnimationDrawable) mMicImage.getBackground();
    mMicCountDownText = (TextView) findViewById(R.id.microphone_coutdown_text);
  }
  
  public void showRecording() {
    setIsMoveStatus(false);
    mIsCountDownEnd = false;
    frameAnimation.start();
    mMicImage.setVisibility(VISIBLE);
    setCountDownStatus(false);
    mMicCancelImage.setVisibility(INVISIBLE);
    mMicCountDownText.setVisibility(INVISIBLE);
  }
  
  /**
   * Only flags and the animation change here; visibility is left for the next showRecording or
   * setViewStatus.
   */
  public void showCancel() {
    mIsCountDownEnd = false;
    setIsMoveStatus(false);
    setCountDownStatus(false);
    frameAnimation.stop();
  }
  
  public void release() {
    mIsCountDownEnd = false;
    frameAnimation.stop();
    setCountDownStatus(false);
    setIsMoveStatus(false);
  }
  
  /**
   * Passing true shows the cancel image. Passing false returns to the microphone, or to the
   * countdown if one has begun, choosing the end or begin look from mIsCountDownEnd.
   */
  public void setViewStatus(boolean isMoveStatus) {
    setIsMoveStatus(isMoveStatus);
    if (isMoveStatus) {
      mMicCancelImage.setVisibility(VISIBLE);
      mMicCancelImage.setImageResource(R.drawable.yqx_chat_microphone_cancel);
      mMicImage.setVisibility(GONE);
      mMicCountDownText.setVisibility(GONE);
    } else {
      if (!isCountDown()) {
        mMicImage.setVisibility(VISIBLE);
        mMicCancelImage.setVisibility(GONE);
      } else {
        mMicCountDownText.setVisibility(VISIBLE);
        if (mIsCountDownEnd) {
          setCountDownEndUI();
        } else {
          setCountDownBeginUI();
        }
      }
    }
  }
  
  public void setCountDownStatus(boolean isCountDown) {
    mIsCountDown = isCountDown;
  }
  
  public boolean isCountDown() {
    return mIsCountDown;
  }
  
  /**
   * Example: 5 while not moving hides the microphone and shows "5"; 0 sets the end flag and shows
   * the end image with empty text. While moving, only the countdown flag is set, and
   * setViewStatus(false) redraws later.
   */
  public void setTimeStatus(int countDownTime) {
    setCountDownStatus(true);
    if (!ismIsMoveStatus()) {
      if (countDownTime == 0) {
        mIsCountDownEnd = true;
        setCountDownEndUI();
      } else {
        mIsCountDownEnd = false;
        setCountDownBeginUI();
        mMicCountDownText.setText(countDownTime + "");
      }
    }
  }
  
  /**
   * The text is cleared but stays visible; the end image is shown over it.
   */
  public void setCountDownEndUI() {
    mMicCancelImage.setVisibility(VISIBLE);
    mMicCountDownText.setText("");
    mMicCancelImage.setImageResource(R.drawable.yqx_chat_microphone_record_end);
  }
  
  public void setCountDownBeginUI() {
    mMicCancelImage.setVisibility(GONE);
    mMicImage.setVisibility(GONE);
    mMicCountDownText.setVisibility(VISIBLE);
  }
  
  public void setIsMoveStatus(boolean isMoveStatus) {
    mIsMoveStatus = isMoveStatus;
  }
  
  public boolean ismIsMoveStatus() {
    return mIsMoveStatus;
  }
}
