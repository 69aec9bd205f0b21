/*
 * Builds a prioritised alert dialog from a layout resource with a title, a scrollable message and
 * positive and negative buttons. Setters called before creation store texts, sizes, backgrounds,
 * listeners and animation choices in fields. onCreate then finds the views by id and applies those
 * fields, while setTitleText and setMessageText also update views that already exist. Button
 * clicks dismiss the dialog and then notify the matching DialogOnClickListener. A set animator
 * runs when the window is attached, and a window animation resource is applied in show.
 */
package com.sybenor.sybenor.common.dialog;

import android.animation.Animator;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.text.method.ScrollingMovementMethod;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.sybelio.library.dialogs.DialogFactory.DialogOnClickListener;
import com.sybelio.utils.Utils;
import com.sybelio.view.dialogs.BaseDialog;
import com.sybelio.view.dialogs.DialogPriority;
import com.sybenor.sybenor.R;

/**
 * 自定义alert dialog
 */
public class CustomAlertDialog extends BaseDialog {

    private String title;
    private Context context;
    private String message;
    private String positiveText;
    private String negativeText;
    private DialogOnClickListener positiveListener;
    private DialogOnClickListener negativeListener;
    private boolean cancelable;
    /**
     * This is the default layout, and setLayoutRes maps 0 back to it. Any replacement layout must
     * contain the same view ids that onCreate looks up.
     */
    private int layoutRes = R.layout.update_alert_dialog;
    private Button positiveButton;
    private Button negativeButton;
    /**
     * Null keeps the layout's own button background.
     */
    private Drawable positiveBackground = null;
    private Drawable negativeBackground = null;
    /**
     * Text sizes are in pixels and are applied in onCreate. A value of 0 keeps the size defined in
     * the layout.
     */
    private int positiveTextSize = 0;
    private int negativeTextSize = 0;
    private int titleTextSize = 0;
    private int messageTextSize = 0;
    private TextView messageView;
    private TextView titleView;
    private boolean compact = false;
    /**
     * When true, the positive button no longer dismisses the dialog, so its listener has to do
     * that itself.
     */
    private boolean autoDismiss = false;
    private View divider;
    private BaseAnimator animator = null;
    private View customView = null;
    private ImageView iconView;
    /**
     * Window animation style resource. A value of 0 keeps the window's default animations.
     */
    private int animationRes = 0;

    /**
     * The shorter constructors chain down to the full one, passing null for missing listeners and
     * texts and DialogPriority.LOW for the priority.
     */
    public CustomAlertDialog(Context context, String title, String message, DialogOnClickListener positiveListener,
                             DialogOnClickListener negativeListener, boolean cancelable) {
        this(context, title, message, positiveListener, negativeListener, cancelable, null, null);
    }

    public CustomAlertDialog(Context context, String title, String message, DialogOnClickListener positiveListener,
                             boolean cancelable) {
        this(context, title, message, positiveListener, null, cancelable);
    }

    public CustomAlertDialog(Context context, String title, String message,
                             boolean cancelable) {
        this(context, title, message, null, null, cancelable);
    }

    public CustomAlertDialog(Context context, String title, String message, DialogOnClickListener positiveListener,
                             DialogOnClickListener negativeListener, boolean cancelable, String positiveText, String negativeText) {
        this(context, title, message, positiveListener, negativeListener, cancelable, positiveText, negativeText, DialogPriority.LOW);
    }

    public CustomAlertDialog(Context context, String title, String message, DialogOnClickListener positiveListener,
                             DialogOnClickListener negativeListener, boolean cancelable, String positiveText, String negativeText, DialogPriority priority) {
        super(context, priority);

        this.title = title;
        this.context = context;
        this.message = message;
        // An empty button text falls back to the default string resource, so the context must be
        // non-null whenever either text is empty.
        this.positiveText = Utils.isStringEmpty(positiveText) ? context.getString(R.string.base_pos_button_text) : positiveText;
        this.negativeText = Utils.isStringEmpty(negativeText) ? context.getString(R.string.base_neg_button_text) : negativeText;
        this.positiveListener = positiveListener;
        this.negativeListener = negativeListener;
        this.cancelable = cancelable;
    }

    /**
     * Takes effect only when called before onCreate, which is the only place the drawables are
     * applied.
     */
    public void setButtonBackgrounds(Drawable positiveBackground, Drawable negativeBackground) {
        this.positiveBackground = positiveBackground;
        this.negativeBackground = negativeBackground;
    }

    /**
     * Takes effect only before onCreate, which is where the layout is inflated.
     */
    public void setLayoutRes(int layoutRes) {
        if (layoutRes == 0) {
            this.layoutRes = R.layout.update_alert_dialog;
        } else {
            this.layoutRes = layoutRes;
        }
    }

    public void setPositiveListener(DialogOnClickListener positiveListener) {
        this.positiveListener = positiveListener;
    }

    public void setNegativeListener(DialogOnClickListener negativeListener) {
        this.negativeListener = negativeListener;
    }


    /**
     * When the context is non-null, onCreate replaces this value with a freshly inflated copy of
     * the layout.
     */
    public void setCustomView(RelativeLayout customView) {
        this.customView = customView;
    }


    public void setAnimator(BaseAnimator animator) {
        this.animator = animator;
    }

    public String getNegativeText() {
        return negativeText;
    }

    public void setNegativeText(String negativeText) {
        this.negativeText = negativeText;
    }

    public void setPositiveText(String positiveText) {
        this.positiveText = positiveText;
    }

    /**
     * If onCreate has already run, the visible title changes at once. Whether the title view is
     * shown or hidden is decided only in onCreate, so a later empty title does not hide it.
     */
    public void setTitleText(String titleText) {
        title = titleText;
        if (titleView != null) {
            titleView.setText(titleText);
        }
    }

    public void setMessageText(String messageText) {
        message = messageText;
        if (messageView != null) {
            messageView.setText(messageText);
        }
    }

    public String getTitleText() {
        return title;
    }

    public String getMessageText() {
        return message;
    }

    public String getPositiveText() {
        return positiveText;
    }

    public DialogOnClickListener getPositiveListener() {
        return positiveListener;
    }

    public DialogOnClickListener getNegativeListener() {
        return negativeListener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The content view must be set before the findViewById calls below, which all search the
        // inflated layout.
        super.setContentView(layoutRes);
        if (context != null) {
            // Inflates a second, detached copy of the layout into customView. This copy is what
            // onAttachedToWindow passes to the animator.
            customView = LayoutInflater.from(context).inflate(layoutRes, null, false);
        }
        super.setTitle(title);
        super.setCancelable(cancelable);
        // These views are used without null checks, so the layout must define both button ids, the
        // message id and the title id.
        positiveButton = (Button) findViewById(R.id.custom_alert_dialog_positive_button);
        negativeButton = (Button) findViewById(R.id.custom_alert_dialog_negative_button);
        if (positiveBackground != null) {
            positiveButton.setBackgroundDrawable(positiveBackground);
        }
        if (negativeBackground != null) {
            negativeButton.setBackgroundDrawable(negativeBackground);
        }
        messageView = (TextView) findViewById(R.id.custom_alert_dialog_msg_text);
        // An empty message hides the message view; otherwise its text is set.
        if (Utils.isStringEmpty(message)) {
            messageView.setVisibility(View.GONE);
        } else {
            messageView.setText(message);
        }

        // Lets a long message scroll inside its text view.
        messageView.setMovementMethod(ScrollingMovementMethod.getInstance());

        titleView = (TextView) findViewById(R.id.alert_title_text);
        if (Utils.isStringEmpty(title)) {
            titleView.setVisibility(View.GONE);
        } else {
            titleView.setText(title);
        }

        // Instrumentation enter and exit calls bracket the body of each click handler.
        positiveButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NBSActionInstrumentation.onClickEventEnter(v, this);
                // Unless autoDismiss is set, the dialog closes before the listener runs, so the
                // listener sees a dialog that is already dismissed.
                if (!autoDismiss) {
                    dismiss();
                }
                if (positiveListener != null) {
                    positiveListener.onClick();
                }
                NBSActionInstrumentation.onClickEventExit();
            }
        });

        // With no negative listener the dialog has a single button: the negative button is hidden
        // and gets no click handler.
        if (negativeListener == null) {
            negativeButton.setVisibility(View.GONE);
        } else {
            negativeButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    NBSActionInstrumentation.onClickEventEnter(v, this);
                    if (!autoDismiss) {
                        dismiss();
                    }
                    // This dismiss runs whatever autoDismiss holds, so the negative button always
                    // closes the dialog.
                    dismiss();
                    if (negativeListener != null) {
                        negativeListener.onClick();
                    }
                    NBSActionInstrumentation.onClickEventExit();
                }
            });
        }

        positiveButton.setText(positiveText);
        negativeButton.setText(negativeText);

        divider = findViewById(R.id.view_line);
        // The divider is optional in the layout and stays visible only when both title and message
        // are non-empty. For example, a title with an empty message hides it.
        if (null != divider && (Utils.isStringEmpty(title) || Utils.isStringEmpty(message))) {
            divider.setVisibility(View.GONE);
        }

        // Sizes use COMPLEX_UNIT_PX, so setPositiveTextSize(36) gives 36 physical pixels whatever
        // the screen density.
        if (0 != positiveTextSize && null != positiveButton) {
            positiveButton.setTextSize(TypedValue.COMPLEX_UNIT_PX, positiveTextSize);
        }

        if (0 != negativeTextSize && null != negativeButton) {
            negativeButton.setTextSize(TypedValue.COMPLEX_UNIT_PX, negativeTextSize);
        }

        if (0 != titleTextSize && null != titleView) {
            titleView.setTextSize(TypedValue.COMPLEX_UNIT_PX, titleTextSize);
        }

        if (0 != messageTextSize && null != messageView) {
            messageView.setTextSize(TypedValue.COMPLEX_UNIT_PX, messageTextSize);
        }

    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();

        // Runs only when an animator was set and customView is non-null. The callbacks are empty,
        // so setListener serves only to return the animator for the chained play call.
        if (animator != null && customView != null) {
            animator.setListener(new BaseAnimator.AnimatorCallback() {
                @Override
                public void onAnimationStart2(Animator animation) {

                }


                public void onAnimationRepeat2(Animator animation) {

                }

                @Override
                public void onAnimationEnd2(Animator animation) {

                }


                public void onAnimationCancel2(Animator animation) {

                }
            }).play(customView);
        }
    }

    @Override
    public void show() {
        // Window animations must be set before super.show, so setWindowAnimations2 affects only
        // shows that come after it.
        if (animationRes != 0) {
            getWindow().setWindowAnimations(animationRes);
        }
        super.show();
    }

    public void setWindowAnimations2(int animationRes) {
        this.animationRes = animationRes;
    }


    /**
     * The text size setters take effect only when called before onCreate, where the sizes are
     * applied.
     */
    public void setPositiveTextSize(int size) {
        positiveTextSize = size;
    }


    public void setNegativeTextSize(int size) {
        negativeTextSize = size;
    }

    public void setTitleTextSize(int size) {
        titleTextSize = size;
    }

    public void setMessageTextSize(int size) {
        messageTextSize = size;
    }

    public void setCompact(boolean compact) {
        this.compact = compact;
    }

    /**
     * Returns null until onCreate has run.
     */
    public TextView getMessageView() {
        return this.messageView;
    }

    public boolean isAutoDismiss() {
        return autoDismiss;
    }

    /**
     * Only the positive button honours this flag.
     */
    public void setAutoDismiss(boolean autoDismiss) {
        this.autoDismiss = autoDismiss;
    }

    /**
     * Has no effect before onCreate, because titleView is still null then.
     */
    public void ellipsizeTitle() {
        if (titleView != null) {
            titleView.setSingleLine(true);
            titleView.setEllipsize(TextUtils.TruncateAt.END);
        }
    }
}
