package com.sybelio.dub.upload;

/**
 * 这个类包含了上传业务类型
 * 存放的是业务类型，就是服务器提供的字段
 */

public class UploadContetnType {

    /**
     * 上传配音业务类型
     */
    public static final String UPLOAD_BUSINESS_TYPE_DUBING = "dubbing";
}
