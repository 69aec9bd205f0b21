package com.sybelio.service;

import android.content.Context;

/**
 * 模块服务接口，通过ServiceCenterManager按名字注册和获取
 */
public interface IService {

    /**
     * 按PostMan中的动作名打开页面或执行动作
     */
    void openActivity(Context context, PostMan postMan);

    /**
     * 调用模块方法
     */
    void revokeMethod(PostMethodParams postMethodParams);
}
