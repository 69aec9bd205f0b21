/*
 * Declares nine callbacks for sending text, photo, image and voice, reporting record-button state
 * and countdown time, and reporting a send failure with its YQXMessageInfo.
 */
package com.sybenor.sybenor.yiqixue.manager;

import com.sybenor.sybenor.yiqixue.bean.YQXMessageInfo;

public interface YQXChatInputViewCallBack {

    void sendText();

    void sendPhoto();

    void sendImage();

    void startSendVoice();

    void endSendVoice();

    void cancelSendVoice();

    void pressRecordVoiceBtnStatus(boolean engage, String amplitude);

    void recordCountDwonTime(int leftTime);

    void onSendMessageFail(int errCode, String errMsg, YQXMessageInfo messageInfo);

}
