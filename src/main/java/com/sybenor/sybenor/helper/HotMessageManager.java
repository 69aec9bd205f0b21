package com.sybenor.sybenor.helper;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSJSONObjectInstrumentation;
import com.sybelio.utils.GsonUtils;
import com.sybelio.utils.SharedPreferencesManager;
import com.sybelio.utils.Utils;
import com.sybenor.sybenor.model.HotMessageInfo;

import java.io.Serializable;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Process-wide store for per-type badge ("hot") messages, kept as one JSON object in shared
 * preferences and keyed by message type.
 */
@NBSInstrumented
public class HotMessageManager {
    private static HotMessageManager sHotInfoManager = null;

    /**
     * Lazy singleton; synchronized so concurrent first calls still create only one instance.
     */
    public static synchronized HotMessageManager getInstance() {
        if (sHotInfoManager == null) {
            sHotInfoManager = new HotMessageManager();
        }
        return sHotInfoManager;
    }

    /**
     * The value passed in req_time is what gets stored as the request time.
     */
    public synchronized void updateHotMessageJsonInfo(String req_time, String messageLength, List<HotMessageInfo.HotMessage> mQuestList) {
        try {
            // Runs before the empty-list check, so the time is updated even when there are no
            // messages.
            updateRequestRedNumTime(req_time);
            // An empty or null list leaves the stored badges untouched.
            if (mQuestList == null || mQuestList.size() == 0) {
                return;
            }
            String getSharedPreferencesHotMessage = SharedPreferencesManager.getString("shared_preferences_set",
                    "shared_preferences_hot_message", "");
            JSONObject mTabObject = null;
            if (!Utils.isStringEmpty(getSharedPreferencesHotMessage)) {
                // Merges into the stored map; types not present in this list keep their previous
                // stored entry.
                mTabObject = NBSJSONObjectInstrumentation.init(getSharedPreferencesHotMessage);
                for (int i = 0; i < mQuestList.size(); i++) {
                    String tab_type_temp = mQuestList.get(i).getMessageType();
                    int count_temp = mQuestList.get(i).getMessageCount();
                    boolean red_temp = mQuestList.get(i).isMessageShow();
                    // optString returns an empty string for a missing key, so an unknown type
                    // falls through to the plain insert below.
                    String getSinglePreferencesHotMessage = mTabObject.optString(tab_type_temp);
                    if (!Utils.isStringEmpty(getSinglePreferencesHotMessage)) {
                        try {
                            Gson gson = GsonUtils.getGson();
                            HotMessageInfo.HotMessage getHotMessage= gson.fromJson(getSinglePreferencesHotMessage,HotMessageInfo.HotMessage.class);
                            getHotMessage.setMessageShow(red_temp);
                            // Counts accumulate across calls: stored 3 plus incoming 2 becomes 5,
                            // while the show flag is simply replaced.
                            getHotMessage.setMessageCount(count_temp + getHotMessage.getMessageCount());
                            Gson gsonTemp2 = GsonUtils.getGson();
                            mTabObject.put(tab_type_temp,gsonTemp2.toJson(getHotMessage));
                        } catch (JsonSyntaxException e) {
                            e.printStackTrace();
                        }
                    } else {
                        Gson gson = GsonUtils.getGson();
                        mTabObject.put(tab_type_temp,gson.toJson(mQuestList.get(i)));
                    }
                }
            } else {
                //如果没有数据 直接存数据
                mTabObject = new JSONObject();
                // With duplicate types in one list, the later entry overwrites the earlier one
                // here instead of adding to it.
                for (int i = 0; i < mQuestList.size(); i++) {
                    String tab_type_temp_init = mQuestList.get(i).getMessageType();
                    Gson gsonTemp2 = GsonUtils.getGson();
                    mTabObject.put(tab_type_temp_init,gsonTemp2.toJson(mQuestList.get(i)));
                }
            }

            // Writes the whole map back, so callers that update at the same time without this lock
            // could overwrite each other.
            SharedPreferencesManager.putString("shared_preferences_set", "shared_preferences_hot_message",
                   mTabObject .toString());
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * An inner (non-static) class, so each instance holds a reference to a HotMessageManager.
     */
    public class ParentNewsTabItem implements Serializable {
        int news_tab_count;
        boolean news_tab_show_red = false;

        public int getNews_tab_count() {
            return news_tab_count;
        }

        public void setNews_tab_count(int news_tab_count) {
            this.news_tab_count = news_tab_count;
        }

        public boolean isNews_tab_show_red() {
            return news_tab_show_red;
        }

        public void setNews_tab_show_red(boolean news_tab_show_red) {
            this.news_tab_show_red = news_tab_show_red;
        }
    }

    /**
     * 更新请求时间 取时间最长的
     *
     * @param req_time
     */
    public void updateRequestRedNumTime(String req_time) {
        // Long.parseLong throws NumberFormatException on a value that is not a number, and nothing
        // here catches it.
        if (Utils.isStringEmpty(req_time)) {
            return;
        }
        String main_client_get_time = SharedPreferencesManager.getString("shared_preferences_set",
                "shared_preferences_hot_message_time", "");
        if (!Utils.isStringEmpty(main_client_get_time)) {//已有数据
            // Keeps only the newest time: a stored 100 with an incoming 90 leaves 100 in place.
            if (Long.parseLong(req_time) - Long.parseLong(main_client_get_time) > 0) {//需要更新
                SharedPreferencesManager.putString("shared_preferences_set", "shared_preferences_hot_message_time", req_time);
            }
        } else {
            SharedPreferencesManager.putString("shared_preferences_set", "shared_preferences_hot_message_time", req_time);
        }

    }

    /**
     * 推送的消息需要更新界面 找到对应hottype接口返回的相应类型
     *
     * @param hot_type
     */
    public HotMessageInfo.HotMessage getNumMessageInfo(String hot_type) {
        if (Utils.isStringEmpty(hot_type)) {
            return null;
        }
        HotMessageInfo.HotMessage mParaentItem = null;
        try {
            String getHotMessage = SharedPreferencesManager.getString("shared_preferences_set",
                    "shared_preferences_hot_message", "");
            if (Utils.isStringEmpty(getHotMessage)) {
                return null;

            }
            JSONObject mTabObject = NBSJSONObjectInstrumentation.init(getHotMessage);
            String getSinglePreferencesHotMessage = mTabObject.optString(hot_type);
            if (!Utils.isStringEmpty(getSinglePreferencesHotMessage)) {
                Gson gson = GsonUtils.getGson();
                mParaentItem = gson.fromJson(getSinglePreferencesHotMessage,HotMessageInfo.HotMessage.class);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return mParaentItem;
    }

    /**
     * 清空接口类型数据
     *
     * @param extTabMessageType
     */
    public void clearHotMessageSingleInfo(String extTabMessageType) {
        if (Utils.isStringEmpty(extTabMessageType)) {
            return;
        }
        String getSharedPreferencesHotMessage = SharedPreferencesManager.getString("shared_preferences_set",
                "shared_preferences_hot_message", "");
        try {
            if (!Utils.isStringEmpty(getSharedPreferencesHotMessage)) {
                JSONObject mTabObject = NBSJSONObjectInstrumentation.init(getSharedPreferencesHotMessage);
                // Removing a key that is not present leaves the map unchanged, but it is still
                // written back.
                mTabObject.remove(extTabMessageType);
                SharedPreferencesManager.putString("shared_preferences_set", "shared_preferences_hot_message", mTabObject.toString());
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * 清空首页消息一级目录
     */
    public void clearRedNewsTabCount() {
        // Clears a separate preference key from the per-type badge map.
        SharedPreferencesManager.putString("shared_preferences_set", "shared_preferences_news_tab_red_message", "");
    }

    public void clearLogoutAllHotMessage() {


    }
}
