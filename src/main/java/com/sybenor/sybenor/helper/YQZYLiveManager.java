/*
 * Joins a live classroom through the LiveSocketManager singleton and handles the result, working
 * as one shared instance. joinRoom(Activity, JSONObject) reads the join fields from a payload,
 * builds LoginCourseData and starts the join with this object as the callback. onSuccess opens
 * LiveStudentActivity and, after a delay passed to TaskHelper, posts study task and lesson refresh
 * events. onError leaves the room and shows the error as a toast. release leaves the room and
 * drops the instance, so the next getInstance builds a new one.
 */
package com.sybenor.sybenor.helper;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;

import com.sybelio.library.live.activity.LiveStudentActivity;
import com.sybelio.library.live.beans.LoginCourseData;
import com.sybelio.library.live.socket.manager.ILiveJoinRoomCallBack;
import com.sybelio.library.live.socket.manager.LiveErrorMessage;
import com.sybelio.library.live.socket.manager.LiveSocketManager;
import com.sybelio.manager.EventCenterManager;
import com.sybelio.utils.ContextProvider;
import com.sybenor.sybenor.common.toast.ToastHelper;
import com.sybenor.sybenor.request.XueError;
import com.sybenor.sybenor.utils.TaskHelper;

import org.json.JSONObject;

public class YQZYLiveManager implements ILiveJoinRoomCallBack {

    private static YQZYLiveManager INSTANCE;

    private Dialog mLoadingDialog;

    private YQZYLiveManager() {

    }

    public static synchronized YQZYLiveManager getInstance(){
        if (INSTANCE == null){
            INSTANCE =  new YQZYLiveManager();
        }
        return INSTANCE;
    }

    private void joinRoom(String name, String uid, String headUrl, String live_id, int role, int index, String appId, long ts, String sign, int class_type, String text, String url) {
        LoginCourseData data = new LoginCourseData(name, uid, headUrl, live_id, role, index, appId, ts, class_type, null, null, sign);
        data.setRecommendText(text);
        data.setRecommendUrl(url);
        // Drops any existing socket connection before joining. The outcome arrives in onSuccess or
        // onError on this object.
        LiveSocketManager.INSTANCE.disconnect();
        LiveSocketManager.INSTANCE.joinRoom(data, this);
    }

    public boolean openPurchaseView(String purchase_url, Context context) {
        return false;
    }

    @Override
    public void onSuccess() {
        // The dialog is dismissed only while it is showing.
        if (mLoadingDialog != null && mLoadingDialog.isShowing()) {
            mLoadingDialog.dismiss();
        }
        Intent intent = new Intent(ContextProvider.getApplicationContext() ,LiveStudentActivity.class);
        // NEW_TASK is needed because the activity is started from the application context rather
        // than from an Activity.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        ContextProvider.getApplicationContext().startActivity(intent);
        // After the delay of 500 given to TaskHelper, both refresh events are sent asynchronously
        // through EventCenterManager.
        TaskHelper.execZForSDK(new TaskHelper.UITask(), 500, new TaskHelper.TaskListener() {
            @Override
            public void taskCallback(TaskHelper.Task task, XueError xueError, Object object) {
                EventCenterManager.asynSendEvent(new EventCenterManager.EventMessage(EventMessageData.EVENT_STUDY_TASK_REFRESH));
                EventCenterManager.asynSendEvent(new EventCenterManager.EventMessage(EventMessageData.EVENT_STUDY_LESSON_REFRESH));
            }
        });
    }

    @Override
    public void onError(LiveErrorMessage error) {
        if (mLoadingDialog != null && mLoadingDialog.isShowing()) {
            mLoadingDialog.dismiss();
        }
        // exitRoom also releases the dialog reference. The toast text is the error code and
        // message joined by a colon, for example "1001:timeout".
        exitRoom();
        ToastHelper.show(error.errorCode + ":" + error.errorMsg);
    }

    public void joinRoom(Activity activity, JSONObject object) {
        // A null payload is ignored. Missing keys give "" for strings and 0 for numbers, so the
        // join still goes ahead with those values.
        if (object == null) {
            return;
        }
        String nickName = object.optString("nickname");
        String uid = object.optString("user_id");
        String avatarUrl = object.optString("avatar_url");
        String liveId = object.optString("live_id");
        int role = object.optInt("user_type");
        int index = object.optInt("room_index");
        String appId = object.optString("app_id");
        long ts = object.optLong("timestamp");
        String sign = object.optString("sign");
        int class_type = object.optInt("class_type");
        String recommend_url = object.optString("recommend_url");
        String recommend_text = object.optString("recommend_text");
        joinRoom(nickName, uid, avatarUrl, liveId, role, index, appId, ts, sign, class_type, recommend_text, recommend_url);
    }



    private void exitRoom() {

        LiveSocketManager.INSTANCE.exitRoom();
        if (mLoadingDialog != null) {
            mLoadingDialog.dismiss();
            mLoadingDialog = null;
        }
    }

    /**
     * Does nothing when no instance exists. Otherwise the instance leaves its room before the
     * reference is cleared.
     */
    public static void release(){
        if (INSTANCE != null){
            INSTANCE.exitRoom();
            INSTANCE = null;
        }
    }
}
