/*
 * Four storage operations that a web page calls through the bridge; each takes the script's JSON
 * request as a string and answers with a JSON string.
 */
package com.sybelio.library.storage4h5;

/**
 * H5本地存储桥接口，参数为js传入的json，返回结果json
 */
public interface IH5BridgeInterface {
    public String localStorageSet(String paramJSON);

    public String localStorageGet(String paramJSON);

    public String localStorageRemove(String paramJSON);

    public String localStorageClear(String paramJSON);
}
