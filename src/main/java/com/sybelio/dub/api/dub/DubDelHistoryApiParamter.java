/*
 * Sends the ids of the history entries to delete, encoded as a single JSON array string, together
 * with the sid.
 */
package com.sybelio.dub.api.dub;

import com.google.gson.Gson;
import com.networkbench.agent.impl.instrumentation.NBSGsonInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.sybelio.dub.bean.DubHistoryListInfo;
import com.sybelio.network.api.ApiParamMap;
import com.sybelio.network.api.ApiParameter;
import com.sybelio.utils.GsonUtils;

import java.util.ArrayList;
import java.util.List;

@NBSInstrumented
public class DubDelHistoryApiParamter implements ApiParameter {
    /**
     * The list is kept by reference, so changes the caller makes to it before buildParameter runs
     * show up in the request.
     */
    private List<DubHistoryListInfo> mDelLists;
    private String mSid = "";

    public DubDelHistoryApiParamter(List<DubHistoryListInfo> delLists,String sid){
        mDelLists = delLists;
        mSid = sid;
    }

    /**
     * 以JSON数组形式返回待删除的配音记录id
     */
    private String getHistoryIds(){
        // Stays "" when the list is null or empty, so dubbing_history_ids is then sent as an empty
        // string rather than "[]".
        String ids = "";
        if (mDelLists != null && mDelLists.size() > 0){
            List<String> idLists = new ArrayList<String>();
            // Ids keep the list's order; two items with ids "a1" and "b2" give ["a1","b2"]. A null
            // item throws NullPointerException here.
            for(DubHistoryListInfo item : mDelLists){
                idLists.add(item.getDubbing_history_id());
            }
            Gson gson = GsonUtils.getGson();
            ids = !(gson instanceof Gson) ? gson.toJson(idLists) : NBSGsonInstrumentation.toJson(gson, idLists);
        }

        return ids;
    }
    public ApiParamMap buildParameter() {
        ApiParamMap params = new ApiParamMap();
        params.put("dubbing_history_ids", new ApiParamMap.ParamData(getHistoryIds(), true));
        params.put("sid", new ApiParamMap.ParamData(mSid, true));
        return params;
    }
}
