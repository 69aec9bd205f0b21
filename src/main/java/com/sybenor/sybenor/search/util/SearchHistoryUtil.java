/*
 * Keeps past search terms as one comma-joined string in shared preferences: saveHistory appends to
 * it, getHistory returns it raw, clearHistory empties it, and getHistoryList turns such a string
 * into SearchHistoryBody entries, oldest first.
 */
package com.sybenor.sybenor.search.util;

import android.text.TextUtils;

import com.sybelio.utils.SharedPreferencesManager;
import com.sybenor.sybenor.search.model.SearchHistoryBody;

import java.util.ArrayList;
import java.util.List;

public class SearchHistoryUtil {
    private static final String KEY = "SEARCH_HISTORY";
    private static final String SEARCH_NAME_PREFERS = "xue_search_history_prefers";

    public static void saveHistory(String history){
        if(TextUtils.isEmpty(history)) return;
        String pre = SharedPreferencesManager.getString(SEARCH_NAME_PREFERS, KEY, "");
        // Always puts a comma before the new term, so saving "a" then "b" stores ",a,b"; repeated
        // terms are kept.
        SharedPreferencesManager.putString(SEARCH_NAME_PREFERS, KEY, pre + "," + history);
    }

    public static String getHistory(){
        String pre = SharedPreferencesManager.getString(SEARCH_NAME_PREFERS, KEY, "");
        return pre;
    }
    
    public static void clearHistory(){
        SharedPreferencesManager.putString(SEARCH_NAME_PREFERS, KEY, "");
    }

    public static List<SearchHistoryBody> getHistoryList(String historyString){
        String[] keys = historyString.split(",");
        List<SearchHistoryBody> people = new ArrayList<>();
        for(int i =0, len = keys.length; i < len; i++) {
            String key = keys[i];
            // Skips the empty piece left by the leading comma, so ",a,b" gives two entries; a term
            // that contains a comma comes back as separate entries.
            if (!TextUtils.isEmpty(key)) {
                SearchHistoryBody pe = new SearchHistoryBody();
                pe.key = key;
                people.add(pe);
            }
        }
        return people;
    }
}
