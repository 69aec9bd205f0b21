/*
 * Callback for a login attempt: one success call, or an error code with its message.
 */
package com.sybelio.library.im_module.sdk;

public interface ILoginCallback {

    void  sucess();

    void error(int  errorCode,String errorInfo);
}
