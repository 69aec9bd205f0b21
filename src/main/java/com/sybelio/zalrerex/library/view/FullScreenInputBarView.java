/*
 * Builds the full-screen chat input bar: a text field, a send button and an expression button that
 * opens a popup of expressions above the bar. Sending goes through HtSdk with one shared callback,
 * which passes each successful result to every chat-message listener registered in a static weak
 * set. A shut-up status turns chat on or off. A soft-keyboard watcher and the popup's own state
 * together decide whether BasicHtActivity keeps its bottom menu showing. Expressions are added to
 * or deleted from the text and then re-rendered through ExpressionUtil.
 */
package com.sybelio.zalrerex.library.view;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.text.Editable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;

import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.zalrerex.sdk.HtSdk;
import com.zalrerex.sdk.event.Callback;
import com.zalrerex.utils.ScreenUtils;
import com.sybelio.zalrerex.library.R;
import com.sybelio.zalrerex.library.activity.BasicHtActivity;
import com.sybelio.zalrerex.library.entity.ExpressionEntity;
import com.sybelio.zalrerex.library.event.OnExpressionListener;
import com.sybelio.zalrerex.library.event.OnSoftKeyboardListener;
import com.sybelio.zalrerex.library.interfaces.DispatchChatMessage;
import com.sybelio.zalrerex.library.util.ExpressionUtil;
import com.sybelio.zalrerex.library.util.ScreenSwitchUtils;
import com.sybelio.zalrerex.library.util.StringUtils;

import java.util.Collections;
import java.util.Iterator;
import java.util.Set;
import java.util.WeakHashMap;

public class FullScreenInputBarView extends LinearLayout implements OnExpressionListener {
    private EditText etFullScreenInput;
    private ImageView ivFullScreenSend;
    private ImageView ivFullScreenExpression;
    private ImageView inputTipIcon;

    private InputMethodManager imm;
    private PopupWindow popupWindow;
    LinearLayout expressionLayout;
    /**
     * Height of the expression popup in dp, turned into pixels both for the popup size and for the
     * offset that places it above the bar.
     */
    private int expressionAreaHeight = 60;
    private OnSoftKeyboardListener keyboardListener;
    /**
     * Set by the keyboard watcher; combined with the popup's state to decide whether the bottom
     * menu stays visible.
     */
    private boolean isFullLandInputShow = false;
    /**
     * Static, so listeners registered from any instance receive successful sends from every
     * instance; entries are held weakly and drop out once a listener is no longer referenced.
     */
    private static Set<DispatchChatMessage> mDisPatchLintenerSet =
            Collections.newSetFromMap(new WeakHashMap<DispatchChatMessage, Boolean>());

    /**
     * The other two constructors delegate here, so each instance runs initView before initEvent;
     * initEvent needs the popup window that initView creates.
     */
    public FullScreenInputBarView(Context context, AttributeSet attrs,
                                  int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
        initEvent();
    }

    public FullScreenInputBarView(Context context) {
        this(context, null);
    }

    public FullScreenInputBarView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public void setOnKeyboardListener(OnSoftKeyboardListener keyboardListener){
        this.keyboardListener = keyboardListener;
    }

    private void initView() {
        View rootView = View.inflate(getContext(),
                R.layout.ht_layout_fullscreen_edt, null);
        etFullScreenInput = (EditText) rootView.findViewById(R.id.et_fullScreen_input);
        ivFullScreenSend = (ImageView) rootView.findViewById(R.id.iv_send_fullScreen);
        ivFullScreenExpression = (ImageView) rootView.findViewById(R.id.iv_expression_fullScreen);
        inputTipIcon = (ImageView) rootView.findViewById(R.id.ht_input_tip_icon);
        imm = (InputMethodManager) getContext().getSystemService(
                Context.INPUT_METHOD_SERVICE);
        // The inflated layout is added as the only child, filling the width and wrapping its
        // content height.
        addView(rootView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        initExpressionPopupWindow();
    }

    public void initExpressionPopupWindow() {
        View popupWindowView = View.inflate(getContext(), R.layout.ht_popup_expression_layout, null);
        expressionLayout = (LinearLayout) popupWindowView.findViewById(R.id.ll_expression_view_ipad);
        ExpressionView expressionView = new ExpressionView(getContext(), 11);
        expressionView.setOnEmotionSelectedListener(this);
        expressionLayout.addView(expressionView);
        popupWindow = new PopupWindow(popupWindowView, ViewGroup.LayoutParams.MATCH_PARENT,
                ScreenUtils.dip2px(getContext(), expressionAreaHeight));
        // A background drawable is set along with outside touchability, so a touch outside the
        // popup dismisses it.
        popupWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        popupWindow.setOutsideTouchable(true);
    }

    /**
     * Set only by switchShutUpStatus; when false, both the expression and send clicks return at
     * once.
     */
    private boolean canChat = true;

    private void initEvent() {
        ivFullScreenExpression.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                NBSActionInstrumentation.onClickEventEnter(v, this);
                if (!canChat) {
                    NBSActionInstrumentation.onClickEventExit();
                    return;
                }
                // A tap on this button while the popup is open first dismisses the popup as an
                // outside touch. Within 100 ms of that dismissal the click is ignored, so the same
                // tap does not reopen it.
                if ((System.currentTimeMillis() - preDismissTime) > 100) {
                    showFullLandExpressionArea();
                }
                NBSActionInstrumentation.onClickEventExit();
            }
        });

        ivFullScreenSend.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                NBSActionInstrumentation.onClickEventEnter(v, this);
                if (!canChat) {
                    NBSActionInstrumentation.onClickEventExit();
                    return;
                }
                String text = etFullScreenInput.getText().toString().trim();
                // The text is trimmed, so input made only of spaces sends nothing.
                sendMsgInFullLand(text);
                NBSActionInstrumentation.onClickEventExit();
            }
        });

        SoftKeyboardStateWatcher watcher = new SoftKeyboardStateWatcher(etFullScreenInput);
        watcher.addSoftKeyboardStateListener(new SoftKeyboardStateWatcher.SoftKeyboardStateListener() {
            @Override
            public void onSoftKeyboardOpened(int keyboardHeightInPx) {
                // Keyboard opening is acted on only in full-screen mode, while closing is handled
                // in every mode.
                if(!ScreenSwitchUtils.getInstance(getContext()).isFullScreen()) return;
                if(keyboardListener != null){
                    keyboardListener.onSoftKeyboardOpened();
                }
                BasicHtActivity.setIsLongShowBottomMenu(true);
                isFullLandInputShow = true;
            }

            @Override
            public void onSoftKeyboardClosed() {
                if(keyboardListener != null){
                    keyboardListener.onSoftKeyboardClosed();
                }
                BasicHtActivity.setIsLongShowBottomMenu(false);
                isFullLandInputShow = false;
            }
        });

        // Records when the popup closed, for the 100 ms check on the expression button.
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                preDismissTime = System.currentTimeMillis();
            }
        });
    }

    public void reset(){
        // Hides the keyboard and clears the input; the bottom menu is released even if the popup
        // is still open.
        imm.hideSoftInputFromWindow(getWindowToken(), 0);
        BasicHtActivity.setIsLongShowBottomMenu(false);
        etFullScreenInput.setText("");
    }

    public void switchShutUpStatus(int shutUpStatus){
        // Only status 0 allows chat. Status 1 also greys and disables the input and hides the send
        // button; any other value blocks the buttons but leaves the bar looking enabled.
        canChat = (shutUpStatus == 0);
        if(shutUpStatus == 1){
            etFullScreenInput.setHint(getResources().getString(R.string.shutUp_input_tip));
            etFullScreenInput.setEnabled(false);
            ivFullScreenSend.setVisibility(INVISIBLE);
            setAlpha(0.5f);
        }else{
            etFullScreenInput.setHint(getResources().getString(R.string.i_want_to_chat));
            etFullScreenInput.setEnabled(true);
            ivFullScreenSend.setVisibility(VISIBLE);
            setAlpha(1f);
        }
    }

    public void sendMsgInFullLand(String msg) {
        if (!TextUtils.isEmpty(msg)) {
            // The input is cleared and the keyboard hidden right after the request is made, before
            // its result arrives; failures are reported through msgCallback.
            HtSdk.getInstance().sendMessage("chat:send", msg,msgCallback);
            etFullScreenInput.setText("");
            imm.hideSoftInputFromWindow(etFullScreenInput.getWindowToken(), 0);
        }
    }

    /**
     * Shared by every send from this instance. On success the result goes to each registered
     * listener, and FullScreenChatListView expects it to be a JSONObject. On failure a non-empty
     * message is shown as a tip.
     */
    private Callback msgCallback = new Callback() {
        @Override
        public void success(Object data) {
            if(mDisPatchLintenerSet != null){
                Iterator<DispatchChatMessage> iterator = mDisPatchLintenerSet.iterator();
                while (iterator.hasNext()){
                    iterator.next().appChatMessage(data);
                }
            }
        }

        @Override
        public void failed(String s) {
            if(!TextUtils.isEmpty(s)){
                StringUtils.tip(FullScreenInputBarView.this.getContext(),s);
            }
        }
    };
    private long preDismissTime = 0;

    private void showFullLandExpressionArea() {
        if (!popupWindow.isShowing()) {
            // The negative y offset lifts the popup above the bar. For example, a 120 px bar and a
            // 60 dp popup at density 2 (120 px) give an offset of -240, so the popup's bottom
            // meets the bar's top.
            popupWindow.showAsDropDown(this, 0, -getHeight() - ScreenUtils.dip2px(getContext(), expressionAreaHeight));
        } else {
            popupWindow.dismiss();
        }
        // The bottom menu is kept while either the popup or the keyboard is open.
        BasicHtActivity.setIsLongShowBottomMenu(popupWindow.isShowing() || isFullLandInputShow);
    }

    public String getText() {
        return this.etFullScreenInput.getText().toString();
    }

    public void setText(String text) {
        etFullScreenInput.setText(ExpressionUtil.getExpressionString(getContext(), text, "mipmap"));
        // The cursor goes to the end, using the length of the plain text passed in.
        etFullScreenInput.setSelection(text.length());
    }

    @Override
    public void OnExpressionSelected(ExpressionEntity expression) {
        if (expression == null) {
            return;
        }
        // The expression's character is added at the end of the text, not at the cursor, and the
        // whole text is then re-rendered.
        String text = etFullScreenInput.getText().toString() + expression.character;
        etFullScreenInput.setText(ExpressionUtil.getExpressionString(getContext(), text, "mipmap"));
        etFullScreenInput.setSelection(text.length());
    }

    @Override
    public void OnExpressionRemove() {
        String text = etFullScreenInput.getText().toString();
        if (!TextUtils.isEmpty(text)) {
            int selectionEnd = etFullScreenInput.getSelectionStart();
            // dealContent gives how many characters before the cursor to remove, so a whole
            // expression token can go at once. The text is rebuilt and the cursor is put back at
            // the start of the removed range.
            int num = ExpressionUtil.dealContent(getContext(), text, selectionEnd);
            Editable editable = etFullScreenInput.getText();
            String result = editable.delete(
                    selectionEnd - num, selectionEnd).toString();
            etFullScreenInput.setText(ExpressionUtil.getExpressionString(getContext(), result, "mipmap"));
            etFullScreenInput.setSelection(selectionEnd - num);
        }
    }

    public static void addDispatchChatMessage(DispatchChatMessage dispatchChatMessage){
        // Null is ignored; the set drops duplicates and holds listeners weakly, so registering
        // again adds nothing.
        if(dispatchChatMessage != null) {
            mDisPatchLintenerSet.add(dispatchChatMessage);
        }
    }
}
