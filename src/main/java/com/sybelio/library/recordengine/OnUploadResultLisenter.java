package com.sybelio.library.recordengine;

/**
 * Result of an upload. Exactly one of the two methods is expected per upload request.
 */
public interface OnUploadResultLisenter {
	/**
	 * 上传成功
	 * 
	 * @Title: onUploadSuccess
	 * @param voiceUrl
	 * @param dataId
	 * @return: void
	 */
    void onUploadSuccess(String voiceUrl, String dataId);

	/**
	 * 上传失败
	 * 
	 * @Title: onUploadError
	 * @param errorCode
	 * @param errorMessage
	 * @return: void
	 */
    void onUploadError(int errorCode, String errorMessage);
}
