package com.zalrerex.sdk.event.listener;

/**
 * 鲜花接口
 */
public interface FlowerListener extends EventListener {

    /**
     * 送花成功
     */
    public void sendFlowerSuccess(String message);

    /**
     * 鲜花数
     */
    public void setFlowerNum(int flowerNum);

    /**
     * 获赠送花冷却时间
     */
    public void setFlowerLeftTime(int time);
}
