package com.sybenor.sybenor.permission;

import android.content.Context;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.text.TextUtils;

import com.yanzhenjie.permission.e_2;
import com.yanzhenjie.permission.f_2;
import com.yanzhenjie.permission.g;
import com.sybenor.sybenor.R;
import com.sybenor.sybenor.widget.dialogfragment.CommonConfirmDialogFragment;

import java.util.List;

/**
 * 申请权限之前提示操作
 */
public final class RationaleDialogHandler implements f_2<List<String>> {

    @Override
    public void a(Context context, List<String> permissions, final g request) {
        // Lists the requested permissions one per line inside the rationale text.
        String message = context.getString(R.string.permission_rationale, TextUtils.join("\n", e_2.a(context,
                permissions)));
        final CommonConfirmDialogFragment confirmDialogFragment = CommonConfirmDialogFragment.newInstance(context.getString(R
                .string.permission_resume), context.getString(R.string.cancel), message);
        // Continue calls request.b() and cancel calls request.c().
        confirmDialogFragment.setOnConfirmListener(new CommonConfirmDialogFragment.OnConfirmListener() {
            @Override
            public void onConfirm() {
                request.b();
            }
        });
        confirmDialogFragment.setOnCancelListener(new CommonConfirmDialogFragment.OnCancelListener() {
            @Override
            public void onCancel() {
                request.c();
            }
        });

        // The cast assumes a FragmentActivity context; any other Context throws ClassCastException
        // here.
        FragmentManager fm = ((FragmentActivity) context).getSupportFragmentManager();
        confirmDialogFragment.show(fm, "permissionDialog");
    }
}
