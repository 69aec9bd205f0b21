package com.sybenor.sybenor.permission;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;

import com.yanzhenjie.permission.Rationale;
import com.yanzhenjie.permission.RequestExecutor;
import com.sybenor.sybenor.R;

import java.io.File;

/**
 * 安装失败时弹出提示框，由用户选择继续或取消
 */
public class InstallFailedHandler implements Rationale<File> {

    /**
     * The positive button calls request.execute() and the negative button calls request.cancel(); the dialog
     * cannot be dismissed any other way, so one of the two is always called.
     */
    @Override
    public void showRationale(Context context, File data, final RequestExecutor request) {
        new AlertDialog.Builder(context)
                .setCancelable(false)
                .setTitle("提示")
                .setMessage("安装失败")
                .setPositiveButton(R.string.setting, new DialogInterface.OnClickListener() {

                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        request.execute();
                    }
                })
                .setNegativeButton(R.string.cancel, new DialogInterface.OnClickListener() {

                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        request.cancel();
                    }
                })
                .show();
    }
}
