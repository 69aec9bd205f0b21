/*
 * Holds the app's custom push-message permission name as a constant.
 */
package com.sybenor.sybenor;

public final class Manifest {
    public static final class permission {
        public static final String JPUSH_MESSAGE="com.sybenor.sybenor.permission.JPUSH_MESSAGE";
    }
}
