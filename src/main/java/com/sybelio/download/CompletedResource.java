/*
 * Holds either a file or a string, depending on which constructor was used. The other field stays
 * null, so callers read the one that fits the operation.
 */
package com.sybelio.download;

import java.io.File;

/**
 * 已完成的资源：下载或解压得到的文件，或上传返回的数据
 */
public class CompletedResource {

	private File mCompleteFile;

	private String mData;

	public CompletedResource(File completeFile) {
		mCompleteFile = completeFile;
	}

	public CompletedResource(String data) {
		mData = data;
	}

	/**
	 * Null for a resource built from data.
	 */
	public File getCompleteFile() {
		return mCompleteFile;
	}

	/**
	 * Null for a resource built from a file.
	 */
	public String getData() {
		return mData;
	}
}
