/*
 * Callbacks for socket results: success or error of a request, identified by group id and message
 * type, plus connection failures and being kicked out.
 */
package com.sybelio.library.im_module.socket;

import com.sybelio.library.im_module.kodec.MsgType;
import com.sybelio.library.im_module.kodec.ResponseMessage;

public interface IMResListener {
    public void onSuccess(String groupId,MsgType msgType,ResponseMessage responseMessage);

    public void onError(String groupId, MsgType msgType,int code, String desc);

    //连接错误回调
    public void onConnectError(int code, String errorMsg);

    //被踢监听回调
    public void kickOut();
}
