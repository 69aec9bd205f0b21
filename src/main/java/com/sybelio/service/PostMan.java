/*
 * Both fields are public and mutable, so a receiver can change them after construction.
 */
package com.sybelio.service;

import android.os.Bundle;

/**
 * 发给模块服务的动作：动作名和参数
 */
public class PostMan {

    public String name;

    public Bundle bundle;

    public PostMan(String name, Bundle bundle) {
        this.name = name;
        this.bundle = bundle;
    }
}
