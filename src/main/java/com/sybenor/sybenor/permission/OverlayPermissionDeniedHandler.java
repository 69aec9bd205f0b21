package com.sybenor.sybenor.permission;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;

import com.yanzhenjie.permission.f_2;
import com.yanzhenjie.permission.g;
import com.sybenor.sybenor.R;

/**
 * Non-cancelable prompt shown when overlay permission is denied; settings calls request.b(),
 * cancel calls request.c().
 */
public class OverlayPermissionDeniedHandler implements f_2<Void> {
    @Override
    public void a(Context context, Void data, final g request) {
        new AlertDialog.Builder(context)
                .setCancelable(false)
                .setTitle("提示")
                .setMessage("您的手机界面不允许覆盖在其他应用之上")
                .setPositiveButton(R.string.permission_setting, new DialogInterface.OnClickListener() {

                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        request.b();
                    }
                })
                .setNegativeButton(R.string.cancel, new DialogInterface.OnClickListener() {

                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        request.c();
                    }
                })
                .show();
    }
}
