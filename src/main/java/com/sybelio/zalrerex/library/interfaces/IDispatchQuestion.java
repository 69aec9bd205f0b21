/*
 * Callback that receives each question entity delivered to the listener.
 */
package com.sybelio.zalrerex.library.interfaces;

import com.zalrerex.sdk.module.QuestionEntity;

/**
 * About:问答回调接口
 */

public interface IDispatchQuestion {

    void getQuestion(QuestionEntity questionEntity);
}
