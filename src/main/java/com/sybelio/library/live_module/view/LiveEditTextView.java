/*
 * A chat input bar that sends the typed text as a synchronous event, then clears the field and
 * hides the keyboard. A five-second cool-down is kept by the shared Counter flag, which a delayed
 * handler message resets. A personal mute and a room-wide mute each set a flag, and the mask
 * overlay is shown while either is set. A timed personal mute schedules its own end on the same
 * handler; its end time is rescheduled on attach, and every pending message is dropped on detach.
 * A teacher-only toggle posts its new state as another event.
 */
package com.sybelio.library.live_module.view;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.os.SystemClock;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.sybelio.library.live_module.R;
import com.sybelio.library.live_module.constant.LiveEventMessageData;
import com.sybelio.library.live_module.constant.LiveInfoManager;
import com.sybelio.library.live_module.constant.LiveStatisticsManager;
import com.sybelio.library.live_module.kodec.ForbidChat;
import com.sybelio.library.live_module.utils.LiveToolUtils;
import com.sybelio.manager.EventCenterManager;
import com.sybelio.utils.Utils;
import com.sybelio.view.toast.YQZYToast;

@NBSInstrumented
public class LiveEditTextView extends RelativeLayout implements View.OnClickListener {

    /**
     * Message code for the end of the cool-down; it must differ from CHAT_FORBID_TIME_FINISH
     * because both go through the same handler.
     */
    private final int HANDLER_COUNTER_WHAT = 1;

    /**
     * Cool-down after a send through the button or the keyboard action path.
     */
    private final int COUNTER_TIME_DELAY = 1000 * 5;
    
    /**
     * 7,200,000 ms; a mute timeout at or above this is shown without a minute count.
     */
    public static final int TWO_HOURS_MILLSECONDS = 1000 * 60 * 60 * 2;
    
    /**
     * Message code that ends a timed personal mute, handled by CounterHandler.
     */
    public static final int CHAT_FORBID_TIME_FINISH = 2;
    
    private ImageView mTeacherOnlyImage;

    private TextView mSendMsgView;

    private EditText mInputEdit;
    
    private View mLineView;

    /**
     * Overlay shown, and made clickable, only while a personal or room-wide mute is active.
     */
    private TextView mMaskView;

    /**
     * Shared with mHandler: isTimeOut true means a send is allowed, and it is false during the
     * cool-down.
     */
    private Counter mCounter = new Counter();

    private CounterHandler mHandler = new CounterHandler(mCounter);

    /**
     * Personal mute flag; mForbidAll below is the room-wide one, and the mask uses their OR.
     */
    private boolean mForbidSelf;

    private boolean mForbidAll;

    /**
     * Uptime in milliseconds when a timed personal mute ends, or 0 when none is pending.
     */
    private long mForbidEndTime;

    private Context mContext;

    public LiveEditTextView(Context context) {
        super(context);
        mContext = context;
    }

    public LiveEditTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mContext = context;
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        mTeacherOnlyImage = (ImageView) findViewById(R.id.live_chat_only_teacher);
        mSendMsgView = (TextView) findViewById(R.id.live_chat_send);
        mInputEdit = (EditText) findViewById(R.id.live_chat_input);
        mLineView = (View)findViewById(R.id.live_v_line_1);
        mMaskView = (TextView) findViewById(R.id.live_chat_forbid_mask);
        mSendMsgView.setOnClickListener(this);
        mTeacherOnlyImage.setOnClickListener(this);
        mMaskView.setClickable(false);
        // The keyboard action path ignores empty text, a mute or a running cool-down without any
        // toast, unlike the send button. Returning false lets the editor's default action handling
        // still run.
        mInputEdit.setOnEditorActionListener( new TextView.OnEditorActionListener() {
			
			@Override
			public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
				String str = mInputEdit.getText().toString();
	            if (!Utils.isStringEmpty(str) && !mForbidSelf && !mForbidAll && mCounter.isTimeOut) {
	                sendMsg(str);
	                // Starts the cool-down: the flag is cleared, any pending end message is
	                // removed, and a new one is queued 5 s later.
	                mCounter.isTimeOut = false;
	                mHandler.removeMessages(HANDLER_COUNTER_WHAT);
	                mHandler.sendEmptyMessageDelayed(HANDLER_COUNTER_WHAT, COUNTER_TIME_DELAY);
	            } 
				return false;
			}
		});
    }

    @Override
    public void onClick(View v) {
        NBSActionInstrumentation.onClickEventEnter(v, this);
        if (v.getId() == R.id.live_chat_send) {
            String str = mInputEdit.getText().toString();
            // The cool-down is checked before emptiness, so a fast click with an empty field shows
            // the too-fast toast.
            if (!mCounter.isTimeOut) {
                YQZYToast.getCustomToast(mContext.getString(R.string.live_send_fast)).show();
                NBSActionInstrumentation.onClickEventExit();
                return;
            }
            if (Utils.isStringEmpty(str)) {
                YQZYToast.getCustomToast(mContext.getString(R.string.live_send_empty)).show();
                NBSActionInstrumentation.onClickEventExit();
                return;
            }
            // The statistics event is recorded only for button sends, not for keyboard actions.
            LiveStatisticsManager.onEventInfo("m_tPaX5lQp",
                    "o_vPD4xdEO", LiveInfoManager.sLiveId);
            sendMsg(str);
            mCounter.isTimeOut = false;
            mHandler.removeMessages(HANDLER_COUNTER_WHAT);
            mHandler.sendEmptyMessageDelayed(HANDLER_COUNTER_WHAT, COUNTER_TIME_DELAY);
            NBSActionInstrumentation.onClickEventExit();
        } else if (v.getId() == R.id.live_chat_only_teacher){
            // Toggles the selected state and sends the new value, true meaning only the teacher's
            // messages are wanted.
            mTeacherOnlyImage.setSelected(!mTeacherOnlyImage.isSelected());
            EventCenterManager.synSendEvent(new EventCenterManager.EventMessage(LiveEventMessageData.EVENT_MESSAGE_CHAT_ONLY_SEE_TEACHER, mTeacherOnlyImage.isSelected()));
            LiveStatisticsManager.onEventInfo("m_tPaX5lQp",
            		"o_lySdJFL1", LiveInfoManager.sLiveId);
            NBSActionInstrumentation.onClickEventExit();
        } else {
            NBSActionInstrumentation.onClickEventExit();
        }
    }

    private void sendMsg(String str) {
        // The event is sent synchronously with the text before the field is cleared.
        EventCenterManager.synSendEvent(new EventCenterManager.EventMessage(LiveEventMessageData.EVENT_MESSAGE_SEND_MSG, str));
        mInputEdit.setText("");
        InputMethodManager imm = (InputMethodManager) mContext
                .getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(mInputEdit.getWindowToken(), 0); // 强制隐藏键盘
    }
    
    
    /**
     * The separator line follows the send button's visibility; nothing happens before inflation.
     */
    public void setSendBtnVisible(int visible) {
        if (mSendMsgView != null) {
            mSendMsgView.setVisibility(visible);
            mLineView.setVisibility(visible);
        }
    }

    public void setMaskViewText(String content) {
        if (mMaskView != null) {
            mMaskView.setText(content);
        }
    }

    /**
     * Clears any timed end. Also runs when a timed mute ends; the room-wide string wins whenever
     * mForbidAll is set.
     */
    public void setChatForbid(boolean forbidden) {
        mForbidSelf = forbidden;
        mForbidEndTime = 0;
        if (mMaskView != null) {
            boolean isForbid = mForbidSelf || mForbidAll;
            mMaskView.setVisibility(isForbid ? View.VISIBLE : View.GONE);
            mMaskView.setClickable(isForbid);
            String str = mForbidAll ? getResources().getString(R.string.live_chat_all_forbid) : getResources()
                    .getString(R.string.live_chat_forbid);
            mMaskView.setText(str);
            // The send button is disabled; the keyboard action checks the flags itself.
            mSendMsgView.setClickable(!isForbid);
        }
    }
    
    /**
     * @param forbid forbid message and forbid time
     * */
    public void setChatForbid(ForbidChat forbid) {
        // operation 1 means muted, and any other value unmutes. A timeout of 0 or of at least two
        // hours shows the plain mute text; a shorter one appends the minutes LiveToolUtils derives
        // from it and the 分钟 suffix. For example, 600000 ms gets a minute count, while 7,200,000
        // ms does not. Under a room-wide mute no timer is set and the room text is shown.
        mForbidSelf = forbid.operation == 1;
        mForbidEndTime = 0;
        if (mMaskView != null) {
            boolean isForbid = mForbidSelf || mForbidAll;
            mMaskView.setVisibility(isForbid ? View.VISIBLE : View.GONE);
            mMaskView.setClickable(isForbid);
            String str = "";
            if(mForbidAll){
                str = getResources().getString(R.string.live_chat_all_forbid);
            } else if(mForbidSelf){
                if(forbid.timeout.intValue() == 0 || forbid.timeout.intValue() >= TWO_HOURS_MILLSECONDS) { //正常禁言屏蔽时间
                    str = getResources().getString(R.string.live_chat_forbid);
                } else { //显示的时间(分钟)
                    str = getResources().getString(R.string.live_chat_forbid);
                    str += LiveToolUtils.getMinuteFromMillisecond(forbid.timeout.intValue())+"分钟";
                }
                //添加定时器
                if (forbid.timeout.intValue() > 0){
                    // Stored on the uptime clock that sendEmptyMessageAtTime uses, so
                    // onAttachedToWindow can reschedule the same end moment.
                    mForbidEndTime = SystemClock.uptimeMillis() + forbid.timeout.intValue();
                    mHandler.sendEmptyMessageDelayed(CHAT_FORBID_TIME_FINISH, forbid.timeout.intValue());
                }
            }
            
            mMaskView.setText(str);
            mSendMsgView.setClickable(!isForbid);
        }
    }
    
    /**
     * Sets the room-wide flag and recomputes the mask from both flags; no timer is involved.
     */
    public void setAllChatForBid(boolean forbidden) {
        mForbidAll = forbidden;
        if (mMaskView != null) {
            boolean isForbid = mForbidAll || mForbidSelf;
            mMaskView.setVisibility(isForbid ? View.VISIBLE : View.GONE);
            mMaskView.setClickable(isForbid);
            String str = mForbidAll ? getResources().getString(R.string.live_chat_all_forbid) : getResources()
                    .getString(R.string.live_chat_forbid);
            mMaskView.setText(str);
            mSendMsgView.setClickable(!forbidden);
        }
    }

    private class Counter {

        public boolean isTimeOut = true;
    }

    /**
     * Runs on the looper of the thread that built the view and serves both the cool-down end and
     * the mute end.
     */
    public class CounterHandler extends Handler {

        private Counter mCounter;

        public CounterHandler(Counter counter) {
            mCounter = counter;
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == HANDLER_COUNTER_WHAT) {
                mCounter.isTimeOut = true;
            } else if(msg.what == CHAT_FORBID_TIME_FINISH){
                setChatForbid(false);
            }
        }

    }
    
    /**
     * Gives callers the same handler, so messages they post are handled next to the view's own.
     */
    public CounterHandler getCounterHandler() {
        return mHandler;
    }
    
    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Only a timed personal mute is rescheduled; an end time already past is delivered at
        // once.
        if (mHandler != null && mForbidSelf && mForbidEndTime > 0) {
            mHandler.removeMessages(CHAT_FORBID_TIME_FINISH);
            mHandler.sendEmptyMessageAtTime(CHAT_FORBID_TIME_FINISH, mForbidEndTime);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        if (mHandler != null) {
            // Drops the pending cool-down and mute-end messages so they do not touch the view
            // after it is detached; the cool-down is ended and the mute end is rescheduled on attach.
            mHandler.removeCallbacksAndMessages(null);
            mCounter.isTimeOut = true;
        }
    }
}
