package com.sybelio.library.live.permission;

/**
 * Permission请求结果函数 成功的回调
 */
@Deprecated
public interface PermissionRequestResult {

    /**
     * 请求成功的回调函数
     */
    void premissionSuccess();

}
