/*
 * Static factory for the app's dialogs. Each method builds a new dialog from the given context and
 * texts, then chooses a layout, a background enter animation and a window animation by variant. It
 * returns the dialog without showing it, so the caller must show it. The alert variants all return
 * CommonNormalAlertDialog and differ only in the constructor used and which setup calls follow it.
 * Most methods are synchronized on the class, although the class holds no fields for them to
 * share.
 */
package com.sybenor.sybenor.common.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;

import com.sybelio.library.dialogs.CustomProgressDialog;
import com.sybelio.library.dialogs.DialogFactory.DialogOnClickListener;
import com.sybenor.sybenor.R;

public final class YQZYDialog {
    /**
     * 获取进度条
     */
    public synchronized static Dialog getLoadingDialog(Activity activity,
                                                       String strMessage) {
        // Uses theme base_loading_dialog, is not cancelable by outside touch, and has no cancel
        // listener.
        Dialog pd = new CommonLoadingDialog(activity,
                R.style.base_loading_dialog, strMessage, false, null);
        return pd;
    }

    /**
     * 获取Alert Dialog
     */
    public synchronized static CommonNormalAlertDialog getReciteDialog(
            Context oContext, String dialogTitle, String dialogContent,
            DialogOnClickListener onOkClickListener,
            DialogOnClickListener onCancelClickListener, boolean isOutSide,
            String positiveContent, String cancelContent) {
        // Takes the same arguments as the eight-argument getAlertDialog; only the recite layout
        // applied afterwards sets it apart.
        CommonNormalAlertDialog oAlertDialog = new CommonNormalAlertDialog(oContext, dialogTitle,
                dialogContent, onOkClickListener, onCancelClickListener, isOutSide,
                positiveContent, cancelContent);
        oAlertDialog.initLayout(R.layout.parent_recite_common_alert_dialog);
        return oAlertDialog;
    }

    /**
     * 获取Alert Dialog
     */
    public synchronized static CommonNormalAlertDialog getAlertDialog(
            Context oContext, String dialogTitle, String dialogContent,
            DialogOnClickListener onOkClickListener,
            DialogOnClickListener onCancelClickListener, boolean isOutSide) {
        // Unlike the layout-specific variants, it makes no initLayout call, leaving the layout to
        // CommonNormalAlertDialog, and passes no button texts.
        CommonNormalAlertDialog pd = new CommonNormalAlertDialog(oContext, dialogTitle,
                dialogContent, onOkClickListener, onCancelClickListener, isOutSide);
        return pd;
    }

    /**
     * 自定义按钮的Alert Dialog
     */
    public synchronized static CommonNormalAlertDialog getAlertDialog(
            Context oContext, String dialogTitle, String dialogContent,
            DialogOnClickListener onOkClickListener,
            DialogOnClickListener onCancelClickListener, boolean isOutSide,
            String positiveContent, String cancelContent) {
        // Passes the caller's button texts but, like the six-argument form, makes no initLayout
        // call.
        CommonNormalAlertDialog pd = new CommonNormalAlertDialog(oContext, dialogTitle,
                dialogContent, onOkClickListener, onCancelClickListener, isOutSide,
                positiveContent, cancelContent);
        return pd;
    }

    /**
     * 只有一个按钮的Alert Dialog
     */
    public synchronized static CommonNormalAlertDialog getSingleAlertDialog(
            Context oContext, String dialogContent,
            DialogOnClickListener onOkClickListener,
            DialogOnClickListener onCancelClickListener, boolean isOutSide) {
        // Uses an empty title and empty cancel text. The single button's text is read from the
        // i_know_btn_text string resource through oContext, so oContext must not be null.
        CommonNormalAlertDialog oAlertDialog = new CommonNormalAlertDialog(oContext, "",
                dialogContent, onOkClickListener, onCancelClickListener, isOutSide,
               oContext.getString(R.string.i_know_btn_text), "");
        oAlertDialog.initLayout(R.layout.parent_single_alert_dialog);
        return oAlertDialog;
    }


    /**
     * Not synchronized, unlike the other factories, and it adds no layout or animation to the
     * CustomProgressDialog.
     */
    public static CustomProgressDialog getCustomProgressDialog(Context oContext,
                                                               String message) {
        CustomProgressDialog oProgressDialog = new CustomProgressDialog(oContext,
                message);
        return oProgressDialog;
    }

    /**
     * 点读自定义单按钮弹窗
     */
    public synchronized static CommonNormalAlertDialog getSinglePointReadAlertDialog(
            Context oContext, String dialogContent,
            DialogOnClickListener onOkClickListener,
            DialogOnClickListener onCancelClickListener, boolean isOutSide, String positiveContent) {
        // The empty title and cancel text leave positiveContent as the only caption. BounceEnter
        // is set as the background animation, but no window animation is applied.
        CommonNormalAlertDialog oAlertDialog = new CommonNormalAlertDialog(oContext, "",
                dialogContent, onOkClickListener, onCancelClickListener, isOutSide,
                positiveContent, "");
        oAlertDialog.initLayout(R.layout.parent_point_read_dialog_single);
        oAlertDialog.setBgRelativeLayoutAnim(new BounceEnter());
        return oAlertDialog;
    }

    /**
     * 点读自定义弹窗
     */
    public synchronized static CommonNormalAlertDialog getPointReadAlertDialog(
            Context oContext, String dialogTitle, String dialogContent,
            DialogOnClickListener onOkClickListener,
            DialogOnClickListener onCancelClickListener, boolean isOutSide,
            String positiveContent, String cancelContent) {
        // Adds the Parent_top_center_dialogAnim window animation on top of the point-read layout
        // and the BounceEnter background animation.
        CommonNormalAlertDialog pd = new CommonNormalAlertDialog(oContext, dialogTitle,
                dialogContent, onOkClickListener, onCancelClickListener, isOutSide,
                positiveContent, cancelContent);
        pd.initLayout(R.layout.parent_point_read_dialog);
        pd.setBgRelativeLayoutAnim(new BounceEnter());
        pd.showWindowAnimType(R.style.Parent_top_center_dialogAnim);
        return pd;
    }

    /**
     * 背诵家长端弹窗不需要关闭按钮
     */
    public synchronized static CommonNormalAlertDialog getReciteHideCloseBtnAlertDialog(
            Context oContext, String dialogTitle, String dialogContent,
            DialogOnClickListener onOkClickListener,
            DialogOnClickListener onCancelClickListener, boolean isOutSide,
            String positiveContent, String cancelContent) {
        // Same setup as getPointReadAlertDialog; only the layout resource differs.
        CommonNormalAlertDialog pd = new CommonNormalAlertDialog(oContext, dialogTitle,
                dialogContent, onOkClickListener, onCancelClickListener, isOutSide,
                positiveContent, cancelContent);
        pd.initLayout(R.layout.parent_recite_hide_close_btn_dialog);
        pd.setBgRelativeLayoutAnim(new BounceEnter());
        pd.showWindowAnimType(R.style.Parent_top_center_dialogAnim);
        return pd;
    }
}
