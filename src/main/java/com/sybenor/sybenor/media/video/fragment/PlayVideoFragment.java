/*
 * Extends a JS-bridge web view fragment, but instead of loading a page it opens a live or recorded
 * stream described by a JSON argument. openLiveStream parses the nested "enterParams" string on
 * the UI thread. For type "live_yqzy", play_mode 1 joins a room through YQZYLiveManager, and
 * play_mode 2 passes the "data" object to playerVideo, which starts CommonPlayerActivity. The
 * web-view hooks at the end return 0 or null or do nothing.
 */
package com.sybenor.sybenor.media.video.fragment;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSJSONArrayInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSJSONObjectInstrumentation;
import com.sybelio.library.framgent.AbstractJsBridgeWebViewFragment;
import com.sybelio.utils.Utils;
import com.sybelio.webkit.NativeCallJsFunctionName;
import com.sybenor.sybenor.base.activity.CommonPlayerActivity;
import com.sybenor.sybenor.common.toast.ToastHelper;
import com.sybenor.sybenor.constants.Config;
import com.sybenor.sybenor.helper.YQZYLiveManager;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

@NBSInstrumented
public class PlayVideoFragment extends AbstractJsBridgeWebViewFragment {

    /**
     * onCreate overwrites this default with the "json" argument before anything reads it. An
     * absent argument gives null, and openLiveStream then returns early.
     */
    private String json = "{\"type\":\"live_yqzy\",\"play_mode\":1,\"data\":{\"recommend_text\":\"sasa\",\"sign\":\"YOUR_SIGN\",\"room_index\":1263,\"live_id\":\"5af1138355cf8d0632e1354b\",\"user_type\":1,\"class_type\":4,\"course_type\":3,\"avatar_url\":\"blank\",\"user_id\":\"256002\",\"nickname\":\"体验账号\",\"recommend_url\":\"https://www.baidu.com\",\"app_id\":\"YOUR_APP_ID\",\"timestamp\":1525748792338}}";

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // getArguments() must be non-null here, so arguments have to be set before the fragment is
        // created.
        json = getArguments().getString("json");
        openLiveStream(json);

    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // This runs openLiveStream again with the same json, and each call posts its own runnable.
        openLiveStream(json);


        if (Config.isDebugMode()) {
            ToastHelper.show("系统内核");
        }
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    public void openLiveStream(String json) {
        // Returns silently when the fragment is detached or there is no json.
        if (getActivity() == null || Utils.isStringEmpty(json))
            return;

        getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {

                try {

                    JSONObject jsonObject = NBSJSONObjectInstrumentation.init(json);

                    // "enterParams" holds JSON as a string, so it is parsed a second time. For
                    // example, {"enterParams":"{\"type\":\"live_yqzy\",\"play_mode\":2}"} yields
                    // type live_yqzy and playMode 2. A missing key makes getString throw, and the
                    // catch below swallows it.
                    JSONObject enterParams = NBSJSONObjectInstrumentation.init(jsonObject.getString("enterParams"));

                    String type = enterParams.optString("type");
                    // optInt gives 0 when play_mode is absent, which matches neither branch below.
                    int playMode = enterParams.optInt("play_mode");
                    String protocol = enterParams.optString("protocol");
                    String access_key = enterParams.optString("access_key");
                    String course_id = enterParams.optString("course_id");
                    String course_name = enterParams.optString("class_name");
                    String class_pay_url = enterParams.optString("class_pay_url");
                    // Of the types tested, only "live_yqzy" does anything here.
                    if (!Utils.isStringEmpty(type) && type.equals("live_weiyi")) {
                    } else if (Utils.isStringEquals(type, "live_zalrerex")) {
                    } else if (Utils.isStringEquals(type, "live_yqzy")) {

                        JSONObject data= enterParams.optJSONObject("data");
                        // A missing or non-object "data" ends the run without opening anything.
                        if(data==null){
                            return;
                        }

                        // Any play_mode other than 1 or 2 is ignored.
                        if(playMode==1){
                            //直播
                            YQZYLiveManager.getInstance().joinRoom(getActivity(), data);
                        }else if(playMode==2){
                            //回播
                            String trackId = data.getString("id");
                            // The whole data object becomes videoJson and its "id" becomes the
                            // track id. If "id" is missing, getString throws and no player starts.
                            playerVideo(getActivity(),!(data instanceof JSONObject) ? data.toString() : NBSJSONObjectInstrumentation.toString(data),trackId);
                        }
                    }
                }catch (JSONException e){
                    e.printStackTrace();
                }
            }
        });

    }


    public static void playerVideo(Context context,String videoJson,String trackId) {
        // Null or empty input returns without starting anything.
        if (Utils.isStringEmpty(videoJson))
            return;
        try {
            JSONObject jsonObject = NBSJSONObjectInstrumentation.init(videoJson);
            // optString returns the text of an array value, so urlList may be an array or a string
            // holding one. If it is missing, "" is parsed, which throws, and no player starts.
            JSONArray jsonData= NBSJSONArrayInstrumentation.init(jsonObject.optString("urlList"));

            String videoUrl="";
            // Only the first URL is used; an empty array leaves videoUrl as "" and the player is
            // still started.
            if(jsonData!=null&&jsonData.length()!=0){
                videoUrl=jsonData.get(0).toString();
            }

            String title = jsonObject.optString("title");
            String header = jsonObject.optString("header");
            String placeholderImageUrl = jsonObject.optString("placeholderImageUrl");
            boolean isFullScreen = jsonObject.optBoolean("isFullScreen");
            int width = jsonObject.optInt("width");
            int hight = jsonObject.optInt("height");
            int position_x = jsonObject.optInt("position_x");
            int position_y = jsonObject.optInt("position_y");
            Intent intent = new Intent(context, CommonPlayerActivity.class);

            intent.putExtra(CommonPlayerActivity.KEY_PLAY_NAME,title);
            intent.putExtra(CommonPlayerActivity.KEY_PLAY_URL,videoUrl);
            intent.putExtra(CommonPlayerActivity.KEY_PLAY_TRACK_ID,trackId);
            intent.putExtra(CommonPlayerActivity.KEY_PLAY_HEADER,header);
            context.startActivity(intent);

        } catch (JSONException e) {
            // Parse errors are only printed, and the caller gets no signal of failure.
            e.printStackTrace();
        }

    }

    @Override
    protected void loadFinalUrl(String url) {

    }

    @Override
    protected void reloadCurrentUrl() {

    }

    @Override
    protected int getBindFragmentId() {
        return 0;
    }

    @Override
    protected AbstractJsBridgeWebViewFragment choiceFragment(String url) {
        return null;
    }

    @Override
    protected void callBackJsFunction(NativeCallJsFunctionName nativeCallJsFunctionName, Object[] params) {

    }
}
