/*
 * Groups the three integer outcomes of a login attempt (cancel, failed, success) with a RESULT
 * annotation meant for marking them.
 */
package com.sybenor.sybenor.login;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

public class LoginResult {
    public static final int CANCEL = 0;
    public static final int FAILED = 1;
    public static final int SUCCESS = -1;

    /**
     * Kept only in source, so it serves compile-time checks and is absent at runtime; it lists no
     * allowed values itself.
     */
    @Retention(RetentionPolicy.SOURCE)
    public @interface RESULT {

    }
}
