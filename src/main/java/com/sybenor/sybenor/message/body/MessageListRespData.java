/*
 * Response body for a message list request: a list of category entries, each with code, name, icon
 * and extra, plus one page of MessageBean items with its paging counters and first and last flags.
 */
package com.sybenor.sybenor.message.body;

import com.sybenor.sybenor.base.bean.BaseResponseBody;
import com.sybenor.sybenor.model.BaseObject;

import java.util.List;

public class MessageListRespData extends BaseResponseBody{
    public List<Types> categorys;
    public Message messages;
    public static class Types extends BaseObject{
        public int code;
        public String name;
        public String icon;
        public String extra;
    }

    public static class Message extends BaseObject{
        public int totalElements;
        public int totalPages;
        public int number;
        public boolean last;
        public boolean first;
        public int size;
        public int numberOfElements;
        public String sort;
        public List<MessageBean> content;
    }
}
