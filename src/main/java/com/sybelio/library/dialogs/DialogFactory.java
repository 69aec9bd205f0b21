/*
 * Builds the app's dialogs and toasts through static methods. The getAlertDialog overloads pass
 * their arguments straight to CustomAlertDialog constructors, and the getCustomToast overloads
 * share one cached Toast. The toast overloads funnel into two full versions, which rebuild the
 * cached CustomToast only when none exists, the layout id has changed or the wanted centering
 * differs from the cached gravity; otherwise they just update text, duration and, in the image
 * variant, the image. sCustomToast and sCustomToastLayout are the shared state, and the building
 * methods are synchronized on the class so they change the two fields together.
 */
package com.sybelio.library.dialogs;

import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.sybelio.library.R;
import com.sybelio.utils.Utils;
import com.sybelio.view.dialogs.DialogPriority;

/**
 * 项目中dialog的入口类。利用DialogFactory可以生成各种需要的Dialog及Toast
 */
public final class DialogFactory {
    /**
     * Marks "no custom id". A layoutId equal to this makes the factory use CustomToast's default
     * layout and text view.
     */
    public final static int PARAM_NULL = 0;

    /**
     * 注意，此方法很少用到，是由于Toast的特殊性导致的。Toast是由系统维护的一个Toast堆栈，
     * 利用Toast.show（）方法会将View 作为一个“消息”传递进去，而堆栈中消息的释放由第一个Toast限定的时间决定。
     * 所以，如果用多个不同的Toast对象同时进行show操作，则会完全排队显示，有前一个Toast确定何时结束，下一个才进行显示。
     * 综上，为了防止由于创建了几个Toast所导致的功能异常，此工厂方法提供一个单例的Toast对象，统一提供应用使用，
     * 除非使用者能够保证各个不同的Toast之间的显示互不冲突，使用此方法也无妨。
     * 
     * @return 单例Toast的对象
     */
    public static Toast getCustomToast() {
        // Returns null until one of the building overloads has run once. Unlike them, it is not
        // synchronized.
        return sCustomToast;
    }

    /**
     * The one cached toast handed to every caller, so text and duration set by one caller are seen
     * by the next.
     */
    private static Toast sCustomToast;
    /**
     * Layout id the cached toast was built with, or PARAM_NULL for the default layout. Compared on
     * each call to decide whether to rebuild.
     */
    private static int sCustomToastLayout;

    private DialogFactory() {
    }

    public static CustomAlertDialog getAlertDialog(Context context,
            String title, String message, DialogOnClickListener positiveListener,
            DialogOnClickListener negativeListener, boolean negativeButtonVisibility) {
        return new CustomAlertDialog(context, title, message, positiveListener, 
                negativeListener, negativeButtonVisibility);
    }

    public static CustomAlertDialog getAlertDialog(Context context, String title, String message,
            DialogOnClickListener positiveListener, boolean negativeButtonVisibility) {
        return new CustomAlertDialog(context, title, message, positiveListener, 
        		negativeButtonVisibility);
    }
    
    public static CustomAlertDialog getAlertDialog(Context context,
            String title, String message, boolean negativeButtonVisibility) {

        return new CustomAlertDialog(context, title, message,
        		negativeButtonVisibility);
    }
    
    /**
     * Uses no title and passes true for negativeButtonVisibility.
     */
    public static CustomAlertDialog getAlertDialog(Context context, String message) {
        return new CustomAlertDialog(context, null, message, true);
    }
    
    public static CustomAlertDialog getAlertDialog(Context context, String title, String message,
    		 DialogFactory.DialogOnClickListener positiveListener, boolean negativeButtonVisibility,
    		 String positiveButtonText, String negativeButtonText) {
    	// Passes null for the negative listener, so only the positive button gets a callback.
    	return new CustomAlertDialog(context, title, message, positiveListener, null, 
    			negativeButtonVisibility, positiveButtonText, negativeButtonText);
    }
    
    public static CustomAlertDialog getAlertDialog(Context context, String title, String message,
    		 DialogFactory.DialogOnClickListener positiveListener, DialogFactory.DialogOnClickListener negativeListener,
    		 boolean negativeButtonVisibility, String positiveButtonText, String negativeButtonText) {
    	return new CustomAlertDialog(context, title, message, positiveListener, negativeListener,
    			negativeButtonVisibility, positiveButtonText, negativeButtonText);
    }
    
    public static CustomAlertDialog getAlertDialog(Context context, String title, String message,
    		boolean negativeButtonVisibility, String positiveButtonText, String negativeButtonText,
    		DialogPriority priority) {
    	// Passes no listeners, only button texts and the priority.
    	return new CustomAlertDialog(context, title, message, null, null,
    			negativeButtonVisibility, positiveButtonText, negativeButtonText, priority);
    }

    /**
     * 生成单例自定义Toast对象。this is a singleton pattern
     * 
     * 注意：单例模式中获得的Toast，其ContentView始终相同。不要通过此方法取得Toast，再进行
     * setView操作，这样将会使其它通过此方法获取同一Toast的调用者也受到影响！！！
     * 
     * @param context
     *            上下文
     * @param textString
     *            消息文本
     * @param duration
     *            显示时间
     * @return 单例的Toast
     */
    public static synchronized Toast getCustomToast(Context context, String textString,
            int duration) {
        // Both ids set to PARAM_NULL select the default layout, and the toast is centered.
        return getCustomToast(context, PARAM_NULL, PARAM_NULL, textString, duration, true);
    }
    
    public static synchronized Toast getCustomToast(Context context, String textString,
            int duration, boolean toastCenter) {
        // Same as above but the caller chooses centering.
        return getCustomToast(context, PARAM_NULL, PARAM_NULL, textString, duration, toastCenter);
    }

    /**
     * 生成单例自定义Toast对象。this is a singleton pattern
     * 
     * 注意：单例模式中获得的Toast，其ContentView始终相同。不要通过此方法取得Toast，再进行
     * setView操作，这样将会使其它通过此方法获取同一Toast的调用者也受到影响！！！
     * 
     * @param context
     *            上下文
     * @param textResId
     *            消息文本的资源ID
     * @param duration
     *            显示时间
     * @return 单例的Toast
     */
    public static synchronized Toast getCustomToast(Context context, int textResId, int duration) {
        // Default layout, centered, with the text resolved from a string resource.
        return getCustomToast(context, PARAM_NULL, PARAM_NULL, textResId, duration, true);
    }
    
    public static synchronized Toast getCustomToast(Context context, int textResId, int duration, boolean toastCenter) {
        return getCustomToast(context, PARAM_NULL, PARAM_NULL, textResId, duration, toastCenter);
    }

    /**
     * 生成自定义Toast对象。this is a singleton pattern
     * 
     * 注意：单例模式中获得的Toast，其ContentView始终相同。不要通过此方法取得Toast，再进行
     * setView操作，这样将会使其它通过此方法获取同一Toast的调用者也受到影响！！！
     * 
     * @param context
     *            上下文
     * @param layoutId
     *            自定义的ContentView资源ID
     * @param textViewId
     *            包含消息文本的TextView的ID
     * @param textString
     *            消息文本
     * @param duration
     *            显示时间
     * @return Toast所指向的TextView需要和它的内容区域夹心布局（先显示文字，布局再根据文字大小自适应变化）
     */
    public static synchronized Toast getCustomToast(Context context, int layoutId, int textViewId,
            String textString, int duration) {
        return getCustomToast(context, layoutId, textViewId, textString, duration, true);
    }

    /**
     * 生成自定义Toast对象。this is a singleton pattern
     * 
     * 注意：单例模式中获得的Toast，其ContentView始终相同。不要通过此方法取得Toast，再进行
     * setView操作，这样将会使其它通过此方法获取同一Toast的调用者也受到影响！！！
     * 
     * @param context
     *            上下文
     * @param layoutId
     *            自定义的ContentView资源ID
     * @param textViewId
     *            包含消息文本的TextView的ID
     * @param textResId
     *            消息文本的资源ID
     * @param duration
     *            显示时间
     * @return Toast所指向的TextView需要和它的内容区域夹心布局（先显示文字，布局再根据文字大小自适应变化）
     */
    public static synchronized Toast getCustomToast(Context context, int layoutId, int textViewId,
            int textResId, int duration) {
        return getCustomToast(context, layoutId, textViewId, textResId, duration, true);
    }

    /**
     * 生成自定义Toast对象。this is a singleton pattern
     * 
     * 注意：单例模式中获得的Toast，其ContentView始终相同。不要通过此方法取得Toast，再进行
     * setView操作，这样将会使其它通过此方法获取同一Toast的调用者也受到影响！！！
     * 
     * @param context
     *            上下文
     * @param layoutId
     *            自定义的ContentView资源ID
     * @param textViewId
     *            包含消息文本的TextView的ID
     * @param resId
     *            消息文本的资源ID
     * @param duration
     *            显示时间
     * @param isCenterToast
     *            是否居中显示
     * @return Toast所指向的TextView需要和它的内容区域夹心布局（先显示文字，布局再根据文字大小自适应变化）
     */
    public static synchronized Toast getCustomToast(Context context, int layoutId, int textViewId,
            int resId, int duration, boolean isCenterToast) {
    	// Empty string is the fallback when context is null or getString throws, for example for
    	// an unknown resource id. CustomToast.show() then declines to show the toast.
    	String textString = "";
    	try {
    		if(context != null) {
    			textString = context.getString(resId);
    		}
    	} catch (Exception e) {
    		e.printStackTrace();
    	}
        return getCustomToast(context, layoutId, textViewId, textString, 
        		duration, isCenterToast);
    }
    
    
    /**
     * 生成自定义Toast对象。this is a singleton pattern
     * 
     * 注意：单例模式中获得的Toast，其ContentView始终相同。不要通过此方法取得Toast，再进行
     * setView操作，这样将会使其它通过此方法获取同一Toast的调用者也受到影响！！！
     * 
     * @param context
     *            上下文
     * @param layoutId
     *            自定义的ContentView资源ID
     * @param textViewId
     *            包含消息文本的TextView的ID
     * @param textString
     *            消息文本
     * @param duration
     *            显示时间
     * @param isCenterToast
     *            是否居中显示
     * @return Toast所指向的TextView需要和它的内容区域夹心布局（先显示文字，布局再根据文字大小自适应变化）
     */
    public static synchronized Toast getCustomToast(Context context, int layoutId, int textViewId,
            String textString, int duration, boolean isCenterToast) {
        // Rebuild test, traced for gravity: with isCenterToast true and a cached CENTER gravity,
        // the right side is false and true == false is false, so the toast is reused. With
        // isCenterToast false and a cached CENTER gravity, false == false is true, so a fresh
        // toast is built with the default gravity.
        if (sCustomToast == null
                || DialogFactory.sCustomToastLayout != layoutId
                || isCenterToast == (sCustomToast.getGravity() != Gravity.CENTER)) {

            if (layoutId != PARAM_NULL) {
                // The static cache holds the application context rather than the caller's context.
                sCustomToast = new CustomToast(context.getApplicationContext(), layoutId, textViewId);
            } else {
                sCustomToast = new CustomToast(context.getApplicationContext());
            }
            // Recorded so the next call's layout comparison can tell whether this toast can be
            // reused.
            sCustomToastLayout = layoutId;
            // Only the centered case sets gravity. A non-centered toast keeps Toast's default
            // gravity, which is what the rebuild test later reads as "not centered".
            if (isCenterToast) {
                sCustomToast.setGravity(Gravity.CENTER, 0, 0);
            }
        }
        // Goes to CustomToast.setText, which writes into its own TextView instead of Toast's
        // built-in text handling.
        sCustomToast.setText(textString);
        sCustomToast.setDuration(duration);
        return sCustomToast;
    }

    /**
     * 生成自定义Toast对象。this is a singleton pattern
     * 
     * 注意：单例模式中获得的Toast，其ContentView始终相同。不要通过此方法取得Toast，再进行
     * setView操作，这样将会使其它通过此方法获取同一Toast的调用者也受到影响！！！
     * 
     * @param context
     *            上下文
     * @param layoutId
     *            自定义的ContentView资源ID
     * @param imageViewId
     *            包含图片的ImageView的ID
     * @param imageResId
     *            图片的资源ID
     * @param textViewId
     *            包含消息文本的TextView的ID
     * @param textString
     *            消息文本
     * @param duration
     *            显示时间
     * @param isCenterToast
     *            是否居中显示
     * @return Toast所指向的TextView需要和它的内容区域夹心布局（先显示文字，布局再根据文字大小自适应变化）
     */
    public static synchronized Toast getCustomToast(Context context, int layoutId, int imageViewId,
            int imageResId, int textViewId, String textString, int duration, boolean isCenterToast) {
        // Same reuse rule as the text-only variant; imageViewId, imageResId and textViewId are not
        // compared, so a cached toast with the same layout is reused and its image is set again
        // below.
        if (sCustomToast == null
                || DialogFactory.sCustomToastLayout != layoutId
                || isCenterToast == (sCustomToast.getGravity() != Gravity.CENTER)) {

            // The image view, image and text view ids are passed only when a new toast is built,
            // and a reused toast keeps the views of its original inflation.
            if (layoutId != PARAM_NULL) {
                sCustomToast = new CustomToast(context.getApplicationContext(), layoutId, imageViewId,
                        imageResId, textViewId);
            } else {
                sCustomToast = new CustomToast(context.getApplicationContext());
            }
            sCustomToastLayout = layoutId;
            if (isCenterToast) {
                sCustomToast.setGravity(Gravity.CENTER, 0, 0);
            }
        }
        // Re-applies the image on reuse, since the constructor only set it at build time. An
        // imageResId of 0 keeps the image already shown.
        if (sCustomToast instanceof CustomToast) {
            CustomToast customToast = (CustomToast) sCustomToast;
            if (customToast.image != null && imageResId != 0) {
                customToast.image.setImageResource(imageResId);
            }
        }
        sCustomToast.setText(textString);
        sCustomToast.setDuration(duration);
        return sCustomToast;
    }

    /**
     * 带TextView的Toast，可设置文本内容 直接通过 text字段setText即可显示文本内容
     * 
     */
    public static class CustomToast extends Toast {

        /**
         * Package-private so the factory's image variant can reach image directly after a reuse.
         */
        LayoutInflater inflater;
        View toastLayout;
        /**
         * Stays null when built through the three-argument or one-argument constructor, or when
         * the id is not found in the layout.
         */
        ImageView image;
        TextView message;

        /**
         * Default layout base_custom_toast with its message TextView.
         */
        public CustomToast(Context context) {
        	this(context, R.layout.base_custom_toast, 
        			R.id.base_custom_toast_message_text);
        }
        
        public CustomToast(Context context, int toastViewLayoutId, int toastTextViewId) {
            super(context);

            inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            // Inflated with no parent, so the view stands alone until setView attaches it to the
            // toast.
            toastLayout = inflater.inflate(toastViewLayoutId, null);
            message = (TextView) toastLayout.findViewById(toastTextViewId);
            setView(toastLayout);
        }

        /**
         * bgResId is applied as the ImageView's image, not as its background. An id of 0 leaves
         * the image the layout gives it.
         */
        public CustomToast(Context context, int toastViewLayoutId, int toastImageViewId, int bgResId, int toastTextViewId) {
            super(context);

            inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            toastLayout = inflater.inflate(toastViewLayoutId, null);
            message = (TextView) toastLayout.findViewById(toastTextViewId);
            image = (ImageView) toastLayout.findViewById(toastImageViewId);
            if (image != null && bgResId != 0) {
            	image.setImageResource(bgResId);
            }
            setView(toastLayout);
        }

        @Override
        public void setText(CharSequence s) {
            // If the text view id was not found in the inflated layout, message is null and the
            // text is dropped without error.
            if (message != null) {
                message.setText(s);
            }
        }

        @Override
        public void show() {
        	// The toast is shown only when Utils.isStringEmpty reports the current text as
        	// non-empty, so failed resource lookups and empty strings show nothing.
        	if (!Utils.isStringEmpty(message.getText().toString())) {
        		super.show();
        	}
        }
    }

    /**
     * Button callback for CustomAlertDialog, called with no arguments.
     */
    public interface DialogOnClickListener {
        void onClick();
    }
}
