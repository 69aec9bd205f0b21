/*
 * Plain data holder with public fields, read and written directly. Each ConfirmBody in btns
 * describes one button of the dialog.
 */
package com.sybenor.sybenor.webkit.model;

import com.sybenor.sybenor.model.BaseObject;

import java.util.List;

/**
 * H5弹确认框的参数: 标题, 内容, 按钮(文字 + 点击后回调的js方法名).
 */
public class JsBodyObj extends BaseObject {

    public String title;

    public String content;

    public List<ConfirmBody> btns;

    public static class ConfirmBody extends BaseObject {

        public String text;

        public String callbackName;
    }
}
