package com.sybelio.library.live.permission;

/**
 * 权限请求的继续与取消操作
 */
@Deprecated
public interface PermissionRequest {

    /**
     * 继续请求权限
     */
    void proceed();

    /**
     * 取消请求，提示权限被禁用
     */
    void cancel();
}
