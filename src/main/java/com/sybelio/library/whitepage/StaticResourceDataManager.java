package com.sybelio.library.whitepage;

/**
 * 静态资源白名单：H5容器中不拦截的域名
 */
public class StaticResourceDataManager {

    /**
     * 域名白名单，web view 取过滤地址时合并进去
     */
    public static String[] DOMAIN_WHITE_ARRAY = new String[]{};
}
