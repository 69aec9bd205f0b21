/*
 * Holds one shared integer request code for the default login flow.
 */
package com.sybenor.sybenor.login;

public class LoginRequestCode {
    public final static int LOGIN_DEFAULT_REQUEST_CODE = 1575;
}
