/*
 * Carries an error code and text; msgNo and msgType stay null unless the caller sets them after
 * construction.
 */
package com.sybelio.library.im_module.socket;

import com.sybelio.library.im_module.kodec.MsgType;

/**
 * 连接或请求错误：错误码和提示；请求错误还带上请求的消息编号和应答类型。
 */
public class IMErrorMessage {

    public String msgNo;

    public MsgType msgType;

    public int errorCode;

    public String errorMsg;

    public IMErrorMessage(int errorCode, String errorMsg) {
        this.errorCode = errorCode;
        this.errorMsg = errorMsg;
    }
}
