/*
 * Tab badge data: a message time string plus a list of HotMessage entries, each holding a count, a
 * show flag and a type string.
 */
package com.sybenor.sybenor.model;

import java.io.Serializable;
import java.util.List;

public class HotMessageInfo extends BaseObject implements Serializable {

    private String ext_tab_message_time;
    private List<HotMessage> ext_tab_latest_count;

    public String getExt_tab_message_time() {
        return ext_tab_message_time;
    }

    public void setExt_tab_message_time(String ext_tab_message_time) {
        this.ext_tab_message_time = ext_tab_message_time;
    }

    /**
     * The accessors are named ad_list but read and write the ext_tab_latest_count field; any
     * field-based JSON mapping sees only the field name.
     */
    public List<HotMessage> getAd_list() {
        return ext_tab_latest_count;
    }

    public void setAd_list(List<HotMessage> ad_list) {
        this.ext_tab_latest_count = ad_list;
    }

    /**
     * The fields are package-private and reached from elsewhere through the getters and setters,
     * whose names drop the ext_tab_ prefix.
     */
    public static class HotMessage implements Serializable {

        int ext_tab_message_count;
        boolean ext_tab_message_show;
        String ext_tab_message_type;

        public int getMessageCount() {
            return ext_tab_message_count;
        }

        public void setMessageCount(int message_count) {
            this.ext_tab_message_count = message_count;
        }

        public boolean isMessageShow() {
            return ext_tab_message_show;
        }

        public void setMessageShow(boolean message_show) {
            this.ext_tab_message_show = message_show;
        }

        public String getMessageType() {
            return ext_tab_message_type;
        }

        public void setMessageType(String message_type) {
            this.ext_tab_message_type = message_type;
        }
    }
}
