/*
 * An exception that carries a string error code alongside its message, so callers can branch on
 * getCode.
 */
package com.sybelio.library.live.http.net;

/**
 * HTTP请求失败，code为错误码（网络或解析失败为"-100"）
 */
public class HttpException extends Exception {

    private final String code;

    public HttpException(String code, String message) {
        super(message);
        this.code = code;
    }

    public String getCode() {
        return code;
    }

    @Override
    public String toString() {
        // Puts both the code and the message into log output.
        return "HttpException{code=" + code + ", message=" + getMessage() + "}";
    }
}
