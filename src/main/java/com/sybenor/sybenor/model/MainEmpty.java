/*
 * Empty-state content: a flag, a title and a picture URL.
 */
package com.sybenor.sybenor.model;

public class MainEmpty extends BaseObject {
    public int flag;
    public String title;
    public String pictureUrl;
}
