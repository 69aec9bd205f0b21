/*
 * Tells the user why permissions are needed before AndPermission asks for them, with each
 * permission's readable name on its own line in a confirm dialog. The user's choice either resumes
 * or abandons the pending request.
 */
package com.sybenor.sybenor.permission;

import android.content.Context;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.text.TextUtils;

import com.yanzhenjie.permission.Permission;
import com.yanzhenjie.permission.Rationale;
import com.yanzhenjie.permission.RequestExecutor;
import com.sybenor.sybenor.R;
import com.sybenor.sybenor.widget.dialogfragment.CommonConfirmDialogFragment;

import java.util.List;

/**
 * 申请权限之前提示操作
 */
public final class RationaleDialogHandler implements Rationale<List<String>> {

    @Override
    public void showRationale(Context context, List<String> permissions, final RequestExecutor request) {
        // Permission.transformText turns permission names into display text, which is joined one
        // per line into the rationale template.
        String message = context.getString(R.string.permission_rationale, TextUtils.join("\n", Permission.transformText(context,
                permissions)));
        final CommonConfirmDialogFragment confirmDialogFragment = CommonConfirmDialogFragment.newInstance(context.getString(R
                .string.permission_resume), context.getString(R.string.cancel), message);
        // Continue calls request.execute() and cancel calls request.cancel().
        confirmDialogFragment.setOnConfirmListener(new CommonConfirmDialogFragment.OnConfirmListener() {
            @Override
            public void onConfirm() {
                request.execute();
            }
        });
        confirmDialogFragment.setOnCancelListener(new CommonConfirmDialogFragment.OnCancelListener() {
            @Override
            public void onCancel() {
                request.cancel();
            }
        });

        // The cast throws unless context is a FragmentActivity. PermissionHelper checks for this
        // before it starts the requests that use this handler.
        FragmentManager fm = ((FragmentActivity) context).getSupportFragmentManager();
        // Shares the permissionDialog tag with PermissionHelper's settings dialog.
        confirmDialogFragment.show(fm, "permissionDialog");
    }
}
