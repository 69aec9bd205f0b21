/*
 * Process-wide registry mapping service names to IService instances. Registering a name again
 * replaces the earlier service.
 */
package com.sybelio.service;

import java.util.HashMap;
import java.util.Map;

public class ServiceCenterManager {

    public static Map<String,IService> map=new HashMap<>();

    public static void addService(String serviceName,IService service){
        synchronized (map){
            map.put(serviceName,service);
        }
    }

    public static IService getService(String serviceName){
        // An unregistered name throws NullPointerException instead of returning null.
        if (map.get(serviceName)==null){
            throw new NullPointerException("没有注册对应的服务");
        }
        return map.get(serviceName);
    }
}
