/*
 * A dialog base that drops the title and, each time the dialog starts, makes its window
 * transparent, full width, as tall as its content and anchored to the bottom edge. Subclasses
 * supply the content through getLayoutId.
 */
package com.sybenor.sybenor.widget.dialogfragment;

import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.Window;
import android.view.WindowManager;

/**
 * 底部弹出的对话框：占满屏幕宽度，贴在屏幕底部
 */
public abstract class BaseBottomDialogFragment extends BaseDialogFragment {

    /**
     * Redeclared abstract so every subclass must name its layout instead of inheriting 0.
     */
    @Override
    public abstract int getLayoutId();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(STYLE_NO_TITLE, 0);
    }

    @Override
    public void onStart() {
        super.onStart();
        Dialog dialog = getDialog();
        // onStart runs on every show, so the layout is reapplied each time; a missing dialog or
        // window is skipped.
        if (dialog == null || dialog.getWindow() == null) {
            return;
        }
        Window window = dialog.getWindow();
        // A transparent background lets the layout's own shape show instead of the default dialog
        // frame.
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        WindowManager.LayoutParams params = window.getAttributes();
        params.gravity = Gravity.BOTTOM;
        params.width = WindowManager.LayoutParams.MATCH_PARENT;
        params.height = WindowManager.LayoutParams.WRAP_CONTENT;
        window.setAttributes(params);
    }
}
