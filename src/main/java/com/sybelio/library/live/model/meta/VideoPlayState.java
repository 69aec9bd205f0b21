/*
 * Player states tracked by VideoPlayStateMachine, each carrying a display label. setValue changes
 * a label for every user of that constant, since each enum constant exists once.
 */
package com.sybelio.library.live.model.meta;

public enum VideoPlayState {

    NONE("NONE"),
    DNS("DNS"),
    DNS_END("DNS_END"),
    LOADING("加载"),
    FIRST_SCREEN("首屏"),
    START_SEEK("开始SEEK"),
    SEEK_END("SEEK完成"),
    BUFFER_START("缓冲区空"),
    BUFFER_FINISH("缓冲区满"),
    PLAY_PAUSE("暂停、拖动"),
    QUIT("进后台、杀进程、切线路");

    private String value;

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }

    private VideoPlayState(String value) {
        this.value = value;
    }
}
