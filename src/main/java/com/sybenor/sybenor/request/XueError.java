package com.sybenor.sybenor.request;

import org.json.JSONObject;

/**
 * 请求失败时的错误信息
 *
 * A request that failed hands one of these back beside a null result. Network failures carry the
 * network layer's code (30000, 3001, ...) or 9999 for an empty reply; a reply with success=false
 * carries the server's errorCode, its "info" text and its "errorData" object. A null XueError
 * means the request succeeded.
 */
public class XueError {

    /**
     * 错误码
     */
    public int mErrorCode;

    /**
     * 错误描述
     */
    public String mErrorMessage;

    /**
     * 服务端随错误返回的数据，没有时为 null
     */
    public JSONObject errorData;
}
