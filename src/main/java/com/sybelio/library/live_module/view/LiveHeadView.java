/*
 * A title bar of three text views, left, centre and right. onFinishInflate looks them up and sends
 * their clicks to onClick, which maps the clicked view to one of three codes and passes it to the
 * single listener. Clicks are ignored while no listener is set. Only the centre text can be
 * changed from outside.
 */
package com.sybelio.library.live_module.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.sybelio.library.live_module.R;

@NBSInstrumented
public class LiveHeadView extends RelativeLayout implements View.OnClickListener {

    /**
     * Receives TITLE_BACK_LEFT, TITLE_BACK_RIGHT or TITLE_CENTER for the view that was clicked.
     */
    public interface OnClickBackListener {
        public void onClickBackListener(int funcId);
    }

    /**
     * Codes 0, 1 and 2 name which title view was clicked; they are not view ids.
     */
    public static final int TITLE_BACK_LEFT = 0x000;

    public static final int TITLE_BACK_RIGHT = 0x001;
    
    public static final int TITLE_CENTER = 0x002;

    private TextView mLeftView;
    
    private TextView mCenterView;

    private TextView mRightView;

    private OnClickBackListener mOnClickBackListener;

    public LiveHeadView(Context context) {
        super(context);
    }

    public LiveHeadView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // Views are resolved only here, so setCenterText works only after inflation.
        mLeftView = (TextView) findViewById(R.id.live_head_left);
        mCenterView = (TextView)findViewById(R.id.live_head_center);
        mRightView = (TextView) findViewById(R.id.live_head_right);
        mLeftView.setOnClickListener(this);
        mCenterView.setOnClickListener(this);
        mRightView.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        NBSActionInstrumentation.onClickEventEnter(v, this);
        // With no listener the click is dropped, but the instrumentation exit call is still made.
        if (mOnClickBackListener == null) {
            NBSActionInstrumentation.onClickEventExit();
            return;
        }
        int id = v.getId();
        if (id == R.id.live_head_right) {
            mOnClickBackListener.onClickBackListener(TITLE_BACK_RIGHT);
            NBSActionInstrumentation.onClickEventExit();
        } else if (id == R.id.live_head_left) {
            mOnClickBackListener.onClickBackListener(TITLE_BACK_LEFT);
            NBSActionInstrumentation.onClickEventExit();
        }else if(id == R.id.live_head_center){
            mOnClickBackListener.onClickBackListener(TITLE_CENTER);
            NBSActionInstrumentation.onClickEventExit();
        }else {
            NBSActionInstrumentation.onClickEventExit();
        }
    }
    public void setOnClickBackListener(OnClickBackListener onClickBackListener) {
        mOnClickBackListener = onClickBackListener;
    }
    
    /**
     * Only the centre view's text is exposed; the side labels keep their layout text.
     */
    public void setCenterText(String centerStr){
        mCenterView.setText(centerStr);
    }
}
