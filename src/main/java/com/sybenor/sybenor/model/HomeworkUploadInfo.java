/*
 * Result of a homework upload; the map has no setter, so code outside the class can only read it.
 */
package com.sybenor.sybenor.model;

import java.util.List;
import java.util.Map;

/**
 * 作业文件上传的返回：按文件类型（photo、voice）分组的文件地址
 */
public class HomeworkUploadInfo extends BaseObject {

    private Map<String, List<String>> files;

    public Map<String, List<String>> getFiles() {
        return files;
    }
}
