/*
 * Defines the permission groups the live module asks for, and turns a group into the Chinese
 * feature description shown in the missing-permission dialog.
 */
package com.sybelio.library.live.permission.v2;

import android.Manifest;

import com.sybelio.library.live.utils.system.StringUtil;

import java.util.Arrays;
import java.util.List;

public class OpenClassPermissionConfig {

    // 所有权限
    public static final String[] PERMISSION_ALL = new String[]{"android.permission.RECORD_AUDIO", "android.permission.WRITE_EXTERNAL_STORAGE", "android.permission.READ_EXTERNAL_STORAGE", "android.permission.CAMERA"};
    // 录音
    public static final String[] PERMISSION_AUDIO = new String[]{"android.permission.RECORD_AUDIO"};
    // 文件
    public static final String[] PERMISSION_FILE = new String[]{"android.permission.WRITE_EXTERNAL_STORAGE", "android.permission.READ_EXTERNAL_STORAGE"};
    // 相机
    public static final String[] PERMISSION_CAMERA = new String[]{"android.permission.CAMERA"};


    /**
     * Appends labels in a fixed order (storage, then camera, then microphone) joined by 、,
     * whatever the input order. PERMISSION_ALL yields SD卡读写权限、照相机权限、麦克风权限, and either storage
     * permission alone yields SD卡读写权限.
     */
    public static String getDesc(String[] permissions) {
        String desc = "";
        // Arrays.asList only wraps the array for the contains checks; a null array throws here.
        List<String> permissionList = Arrays.asList(permissions);
        if (permissionList.contains(Manifest.permission.WRITE_EXTERNAL_STORAGE) || permissionList.contains(Manifest.permission.READ_EXTERNAL_STORAGE)) {
            desc += "SD卡读写权限";
        }
        if (permissionList.contains(Manifest.permission.CAMERA)) {
            if (desc.length() > 0) {
                desc += "、";
            }
            desc += "照相机权限";
        }
        if (permissionList.contains(Manifest.permission.RECORD_AUDIO)) {
            if (desc.length() > 0) {
                desc += "、";
            }
            desc += "麦克风权限";
        }

        // Falls back to 手机权限 when none of the three known kinds is present.
        return StringUtil.isEmpty(desc) ? "手机权限" : desc;
    }



}
