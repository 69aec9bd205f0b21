/*
 * Builds and shows the app's alert and loading dialogs as static factory methods over
 * CommonNormalAlertDialog and CommonLoadingDialog. The factories choose the layout and the button
 * texts and leave showing to the caller. showErrorDialog and showRecordDeviceDialog build a
 * single-button dialog through those factories and show it. The synchronized static factories
 * share one lock, the class object, so concurrent calls to them run one after another.
 */
package com.sybenor.sybenor.common.view;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.text.method.LinkMovementMethod;
import android.widget.TextView;

import com.sybelio.activity.ActivityManager;
import com.sybelio.library.dialogs.DialogFactory;
import com.sybelio.manager.DeviceInfoManager;
import com.sybenor.sybenor.R;
import com.sybenor.sybenor.common.dialog.CommonLoadingDialog;
import com.sybenor.sybenor.common.dialog.CommonNormalAlertDialog;

public final class StudentYQZYDialog {

    /**
     * 单个确定按钮的的弹出框
     */
    public synchronized static CommonNormalAlertDialog getSingleAlertDialog(Context context, String alertMessage,
                                                                            DialogFactory.DialogOnClickListener confirmClickListener, DialogFactory.DialogOnClickListener canelClickListner,
                                                                            boolean autoCancle) {
        // Passes an empty title and empty button texts and always uses the single-button student
        // layout.
        CommonNormalAlertDialog singleAlertDialog = new CommonNormalAlertDialog(context, "", alertMessage,
                confirmClickListener, canelClickListner, autoCancle, "", "");
        singleAlertDialog.initLayout(R.layout.student_single_alert_dialog);
        return singleAlertDialog;
    }

    /**
     * 单个确定按钮的的弹出框
     */
    public synchronized static CommonNormalAlertDialog getSingleAlertDialog(Context context, String alertTitle, String alertMessage,
                                                                            DialogFactory.DialogOnClickListener confirmClickListener, DialogFactory.DialogOnClickListener canelClickListner,
                                                                            boolean autoCancle, int resId) {
        // Uses the constructor without button texts and lets the caller pick the layout.
        CommonNormalAlertDialog singleAlertDialog = new CommonNormalAlertDialog(context, alertTitle, alertMessage,
                confirmClickListener, canelClickListner, autoCancle);
        singleAlertDialog.initLayout(resId);
        return singleAlertDialog;
    }

    /**
     * 含确定、取消按钮的弹出框
     */
    public synchronized static CommonNormalAlertDialog getAlertDialog(Context context, String alertTitle, String alertMessage,
                                                                      DialogFactory.DialogOnClickListener confirmClickListener, DialogFactory.DialogOnClickListener canelClickListner,
                                                                      boolean autoCancle, String positiveBtn, String negativeBtn, int resId) {
        CommonNormalAlertDialog alertDialog = new CommonNormalAlertDialog(context, alertTitle, alertMessage,
                confirmClickListener, canelClickListner, autoCancle, positiveBtn, negativeBtn);
        alertDialog.initLayout(resId);
        return alertDialog;
    }

    public synchronized static Dialog getLoadingDialog(Activity context, String loadingText) {
        // Always non-cancelable, because of the false flag, with no extra listener.
        return new CommonLoadingDialog(context, R.style.base_loading_dialog,
                loadingText, false, null);
    }

    /**
     * 显示错误提示框
     *
     * @param errorMsg
     */
    public static void showErrorDialog(final String errorMsg) {

        // Without a top activity there is no UI thread or window to attach to, so the error is
        // silently dropped.
        if (ActivityManager.getInstance().getTopActivity() == null) {
            return;
        }
        // Safe to call from any thread, because building and showing are posted to the top
        // activity's UI thread. The activity is read again inside the runnable.
        ActivityManager.getInstance().getTopActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // Any exception while building or showing is caught and printed, so a failed error
                // dialog never crashes the caller.
                try {
                    CommonNormalAlertDialog singleAlertDialog = getSingleAlertDialog(ActivityManager.getInstance().getTopActivity(), errorMsg, new DialogFactory.DialogOnClickListener() {
                        @Override
                        public void onClick() {
                        }
                    }, null, false);
                    singleAlertDialog.initLayout(R.layout.student_single_alert_dialog);
                    singleAlertDialog.setPositiveText("确定");
                    singleAlertDialog.setGravityBySelf(true);
                    if (!singleAlertDialog.isShowing()) {
                        singleAlertDialog.show();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    public static CommonNormalAlertDialog showRecordDeviceDialog(final Context context, final DialogClickListener dialogClickListener, int resourceId){
        // The confirm button reports to the caller through onCancel, not onClick, and a null
        // listener is tolerated. The title and message are both placeholders, and the message is
        // replaced below.
        CommonNormalAlertDialog singleAlertDialog = getSingleAlertDialog(context, "没有录音权限", "没有录音权限", new DialogFactory.DialogOnClickListener() {
            @Override
            public void onClick() {
                if (dialogClickListener != null){
                    dialogClickListener.onCancel();
                }
            }
        }, null, false, resourceId);
        singleAlertDialog.setPositiveText("我知道了");
        if (!singleAlertDialog.isShowing()) {
            singleAlertDialog.show();
        }
        // The message text is rewritten after show(), and getAlertMessageTextView may return null,
        // in which case the placeholder message stays.
        singleAlertDialog.setIsClickShowing(true);
        TextView tvContent = singleAlertDialog.getAlertMessageTextView();
        if (tvContent !=null){
            // One phone brand gets a single settings path and every other brand gets two
            // alternative instructions, compared by exact, case-sensitive brand string.
            if (DeviceInfoManager.getDeviceInfo().getPhoneBrand().equals("Xiaomi")){
                tvContent.setText("请在手机的【设置】-【应用】-【家长通】-【权限管理】中，点击允许录音权限,才能完成语音作业,");
            }else {
                tvContent.setText("请尝试以下方法开启:\n\n方法一：手机的【设置】-【应用管理】-【家长通】-【权限管理】中，点击允许录音权限\n\n方法二： 360卫士->软件管理->权限管理”中，允许一起作业获取录音权限");
            }
            // A transparent highlight with LinkMovementMethod keeps any link spans in the text
            // clickable without a coloured flash when tapped.
            tvContent.setHighlightColor(Color.TRANSPARENT);
            tvContent.append("\n");
            tvContent.setMovementMethod(LinkMovementMethod.getInstance());
        }
        return singleAlertDialog;
    }

    /**
     * In this code only onCancel is invoked, from showRecordDeviceDialog's confirm button.
     */
    public interface DialogClickListener{
        void onClick();
        void onCancel();
    }
}
