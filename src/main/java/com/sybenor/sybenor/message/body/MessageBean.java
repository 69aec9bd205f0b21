/*
 * Plain data holder for one message record, with nested push data whose own nested extra carries
 * only a title; MessageListRespData returns lists of these beans as page content.
 */
package com.sybenor.sybenor.message.body;

import com.sybenor.sybenor.model.BaseObject;

public class MessageBean extends BaseObject {
    public String id;
    public long userId;
    public int category;
    public String title;
    public String extra;
    public String message;
    public int status;
    public String createDatetime;
    public String updateDatetime;

    public String iconUrl;
    public PushData pushData;

    public static class PushData extends BaseObject{
        public String mgid;
        public String url;
        public String pushTime;
        public int type;
        public Extra extra;
    }

    public static class Extra extends BaseObject{
        public String title;
    }
}
