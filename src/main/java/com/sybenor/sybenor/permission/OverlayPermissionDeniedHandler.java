/*
 * Supplies the AndPermission rationale for an overlay request, whose data is Void. The request
 * stays pending until the user presses one of the dialog's buttons.
 */
package com.sybenor.sybenor.permission;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;

import com.yanzhenjie.permission.Rationale;
import com.yanzhenjie.permission.RequestExecutor;
import com.sybenor.sybenor.R;

/**
 * Non-cancelable prompt shown when overlay permission is denied; settings calls request.execute(),
 * cancel calls request.cancel().
 */
public class OverlayPermissionDeniedHandler implements Rationale<Void> {
    @Override
    public void showRationale(Context context, Void data, final RequestExecutor request) {
        new AlertDialog.Builder(context)
                .setCancelable(false)
                .setTitle("提示")
                .setMessage("您的手机界面不允许覆盖在其他应用之上")
                .setPositiveButton(R.string.permission_setting, new DialogInterface.OnClickListener() {

                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Hands control back to AndPermission so it goes on with the request. The
                        // AlertDialog closes itself after a button click.
                        request.execute();
                    }
                })
                .setNegativeButton(R.string.cancel, new DialogInterface.OnClickListener() {

                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Abandons the pending request so the library does not go on with it.
                        request.cancel();
                    }
                })
                .show();
    }
}
