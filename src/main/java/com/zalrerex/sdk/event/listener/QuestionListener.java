package com.zalrerex.sdk.event.listener;

import com.zalrerex.sdk.module.QuestionEntity;

/**
 * <p>
 * 问题监听器
 */
public interface QuestionListener extends EventListener {

    /**
     * 接收到问题
     *
     * @param questionEntity 问题实体类
     */
    public void receiveQuestion(QuestionEntity questionEntity);
}
