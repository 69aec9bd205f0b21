/*
 * Lets a caller either continue a permission request or abandon it.
 */
package com.sybelio.library.live.permission.v2;

public interface OpenClassPermissionRequest {
    // 继续申请权限
    void proceed(OpenClassPermissionState permissionState);

    // 取消申请，弹框
    void cancel(OpenClassPermissionState permissionState);
}
