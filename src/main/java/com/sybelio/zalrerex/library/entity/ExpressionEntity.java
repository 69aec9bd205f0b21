/*
 * Pairs an expression's message text with the resource name used to look up its image.
 */
package com.sybelio.zalrerex.library.entity;

/**
 * 一个表情: character is the text put into a message ("[good]"), resName the mipmap drawn for it.
 */
public class ExpressionEntity {
    public String character;
    public String resName;

    public ExpressionEntity(String character, String resName) {
        this.character = character;
        this.resName = resName;
    }
}
