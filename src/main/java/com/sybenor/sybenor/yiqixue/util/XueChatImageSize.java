/*
 * Result of XueToolUtils.getImageSize: a pixel width and height set once in the constructor, with
 * no setters.
 */
package com.sybenor.sybenor.yiqixue.util;

/**
 * 聊天图片显示的宽高（像素）
 */
public class XueChatImageSize {
    private int width;
    private int height;

    public XueChatImageSize(int width, int height) {
        this.width = width;
        this.height = height;
    }

    public int getWidth() {
        return width;
    }

    public int getHeight() {
        return height;
    }
}
