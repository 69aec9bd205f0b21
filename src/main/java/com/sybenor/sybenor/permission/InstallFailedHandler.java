package com.sybenor.sybenor.permission;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;

import com.yanzhenjie.permission.f_2;
import com.yanzhenjie.permission.g;
import com.sybenor.sybenor.R;

import java.io.File;

/**
 * 安装失败时弹出提示框，由用户选择继续或取消
 */
public class InstallFailedHandler implements f_2<File> {

    /**
     * The positive button calls request.b() and the negative button calls request.c(); the dialog
     * cannot be dismissed any other way, so one of the two is always called.
     */
    @Override
    public void a(Context context, File data, final g request) {
        new AlertDialog.Builder(context)
                .setCancelable(false)
                .setTitle("提示")
                .setMessage("安装失败")
                .setPositiveButton(R.string.setting, new DialogInterface.OnClickListener() {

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
