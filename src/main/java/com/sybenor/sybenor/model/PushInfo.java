/*
 * Holds a push message: aps gives the alert text and badge, data carries the action parameters,
 * and acme2 holds a string list.
 */
package com.sybenor.sybenor.model;

import com.sybenor.sybenor.message.body.MessageBean;

import java.util.List;

public class PushInfo extends BaseObject {

    /** 行为参数 */
    public MessageBean.PushData data;

    /** 最基本的通知属性 */
    public Head aps;

    public List<String> acme2;

    public class Head extends BaseObject {
        /** protocol 通知内容 */
        public String alert;

        /** protocol 角标 */
        public String badge;
    }

    public class Extra extends BaseObject{
        public String title;
    }
}
