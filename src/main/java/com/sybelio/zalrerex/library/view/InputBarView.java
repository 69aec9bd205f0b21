/*
 * Chat input bar made of a text field, a send button and an expression button that opens or closes
 * a popup grid of expressions just above the bar. Picking an expression appends it to the field,
 * and the popup's remove action deletes before the cursor; both arrive through
 * OnExpressionListener. A send passes the trimmed text to the SDK and clears the field. On
 * success, msgCallback hands the message to every DispatchChatMessage in the static weak set, so a
 * send from any bar reaches every registered list.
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
import android.widget.TextView;

import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.zalrerex.sdk.HtSdk;
import com.zalrerex.sdk.constants.ApiConstants;
import com.zalrerex.sdk.event.Callback;
import com.zalrerex.utils.ScreenUtils;
import com.sybelio.zalrerex.library.R;
import com.sybelio.zalrerex.library.entity.ExpressionEntity;
import com.sybelio.zalrerex.library.event.OnExpressionListener;
import com.sybelio.zalrerex.library.interfaces.DispatchChatMessage;
import com.sybelio.zalrerex.library.util.ExpressionUtil;
import com.sybelio.zalrerex.library.util.StringUtils;

import java.util.Collections;
import java.util.Iterator;
import java.util.Set;
import java.util.WeakHashMap;

/**
 * Chat input bar under the tabs (portrait and windowed landscape), with an expression popup and
 * the send action; the landscape full-screen bar is FullScreenInputBarView.
 */
public class InputBarView extends LinearLayout implements OnExpressionListener {
    private EditText inputEdt;
    private TextView sendBtn;
    private ImageView expressionBtn;
    private PopupWindow popupWindow;
    private InputMethodManager imm;
    /**
     * Popup height in dp.
     */
    private int expressionAreaHeight = 120;
    /**
     * Static like FullScreenInputBarView's: every registered list gets the messages sent from any
     * bar.
     */
    private static Set<DispatchChatMessage> mDisPatchLintenerSet =
            Collections.newSetFromMap(new WeakHashMap<DispatchChatMessage, Boolean>());

    public InputBarView(Context context) {
        this(context, null);
    }

    public InputBarView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // The layout is inflated without a parent and then added at full width and wrapped height,
        // so this LinearLayout only holds it.
        View rootView = View.inflate(context, R.layout.ht_edt, null);
        inputEdt = (EditText) rootView.findViewById(R.id.input_edt);
        sendBtn = (TextView) rootView.findViewById(R.id.send_btn);
        expressionBtn = (ImageView) rootView.findViewById(R.id.expression);
        imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        addView(rootView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);

        View popupView = View.inflate(context, R.layout.ht_popup_expression_layout, null);
        LinearLayout expressionLayout = (LinearLayout) popupView.findViewById(R.id.ll_expression_view_ipad);
        ExpressionView expressionView = new ExpressionView(context, 7);
        expressionView.setOnEmotionSelectedListener(this);
        expressionLayout.addView(expressionView);
        // The popup height and the show offset below use the same expressionAreaHeight dp value,
        // so the two must change together.
        popupWindow = new PopupWindow(popupView, ViewGroup.LayoutParams.MATCH_PARENT, ScreenUtils.dip2px(context, expressionAreaHeight));
        popupWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        // The non-null background, together with setOutsideTouchable, lets a touch outside the
        // popup dismiss it.
        popupWindow.setOutsideTouchable(true);

        expressionBtn.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                NBSActionInstrumentation.onClickEventEnter(v, this);
                if (popupWindow.isShowing()) {
                    popupWindow.dismiss();
                } else {
                    // A drop-down opens below the bar's bottom edge. Moving it up by the bar's
                    // height plus the popup's height puts the popup's bottom on the bar's top: for
                    // a 96px bar and 120dp at density 2 (240px), the offset is -336.
                    popupWindow.showAsDropDown(InputBarView.this, 0, -getHeight() - ScreenUtils.dip2px(getContext(), expressionAreaHeight));
                }
                NBSActionInstrumentation.onClickEventExit();
            }
        });
        sendBtn.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                NBSActionInstrumentation.onClickEventEnter(v, this);
                sendMessage(inputEdt.getText().toString().trim());
                NBSActionInstrumentation.onClickEventExit();
            }
        });
    }

    /**
     * The popup spans the bar's new width.
     */
    public void updateInputBarWidth(int width) {
        // setWidth only applies to the next show; update resizes a popup that is already on
        // screen.
        popupWindow.setWidth(width);
        if (popupWindow.isShowing()) {
            popupWindow.update(width, popupWindow.getHeight());
        }
    }

    /**
     * Empty input is ignored; the field is cleared at once and the sent message reaches the lists
     * when the room confirms it.
     */
    public void sendMessage(String msg) {
        if (TextUtils.isEmpty(msg)) {
            return;
        }
        HtSdk.getInstance().sendMessage(ApiConstants.CHAT_SEND, msg, msgCallback);
        inputEdt.setText("");
        // A send also closes the popup and the soft keyboard.
        popupWindow.dismiss();
        imm.hideSoftInputFromWindow(inputEdt.getWindowToken(), 0);
    }

    /**
     * Field initialisers run before the constructor body, so this callback is set before any
     * button can be clicked.
     */
    private Callback msgCallback = new Callback() {
        @Override
        public void success(Object data) {
            // Entries whose list has been garbage collected are already gone from the weak set, so
            // only live lists are called.
            Iterator<DispatchChatMessage> iterator = mDisPatchLintenerSet.iterator();
            while (iterator.hasNext()) {
                iterator.next().appChatMessage(data);
            }
        }

        @Override
        public void failed(String s) {
            StringUtils.tip(getContext(), s);
        }
    };

    @Override
    public void OnExpressionSelected(ExpressionEntity expression) {
        if (expression == null) {
            return;
        }
        // The expression is appended at the end of the text, not at the cursor, and the whole text
        // is rendered into the field again.
        String text = inputEdt.getText().toString() + expression.character;
        inputEdt.setText(ExpressionUtil.getExpressionString(getContext(), text, "mipmap"));
        inputEdt.setSelection(text.length());
    }

    @Override
    public void OnExpressionRemove() {
        String text = inputEdt.getText().toString();
        if (!TextUtils.isEmpty(text)) {
            // Deletion ends at the cursor, and dealContent gives how many characters before it to
            // drop.
            int selectionEnd = inputEdt.getSelectionStart();
            int num = ExpressionUtil.dealContent(getContext(), text, selectionEnd);
            Editable editable = inputEdt.getText();
            // Deletes from the field's own Editable and then renders the rest again: cursor 10
            // with num 4 removes characters 6 to 9 and leaves the cursor at 6.
            String result = editable.delete(selectionEnd - num, selectionEnd).toString();
            inputEdt.setText(ExpressionUtil.getExpressionString(getContext(), result, "mipmap"));
            inputEdt.setSelection(selectionEnd - num);
        }
    }

    /**
     * The set holds its keys weakly, so registering keeps no list alive and no removal call is
     * needed. A null is ignored, and registering the same list again adds nothing.
     */
    public static void addDispatchChatMessage(DispatchChatMessage dispatchChatMessage) {
        if (dispatchChatMessage != null) {
            mDisPatchLintenerSet.add(dispatchChatMessage);
        }
    }
}
