/*
 * Reports whether a class with the given name can be loaded, returning false only when lookup
 * throws ClassNotFoundException.
 */
package com.sybelio.library.live.utils.system;

/**
 * 检测类是否存在
 */
@Deprecated
public class ClassProbeUtils {
    public static boolean probeClassExist(String className) {

        try {
            Class<?> clazz = Class.forName(className);
            return (clazz != null);
        }catch (ClassNotFoundException exception){
            return false;
        }

    }
}
