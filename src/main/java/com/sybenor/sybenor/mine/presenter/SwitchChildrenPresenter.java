/*
 * Checks how many children the logged-in account has and either lets the user pick one or just
 * reports whether switching is possible. switchChildren requests the child list, updates the
 * stored profile's hasMoreChildren flag, then shows the selection dialog or calls the listener.
 * Picking a child sends a second request and, on success, copies that child's details into the
 * stored profile and LoginUtils.
 */
package com.sybenor.sybenor.mine.presenter;

import android.app.Activity;
import android.support.v4.app.FragmentActivity;

import com.google.gson.Gson;
import com.networkbench.agent.impl.instrumentation.NBSGsonInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSJSONObjectInstrumentation;
import com.sybelio.utils.GsonUtils;
import com.sybenor.sybenor.common.dialog.LoadingDialogHelper;
import com.sybenor.sybenor.common.toast.ToastHelper;
import com.sybenor.sybenor.helper.AppManager;
import com.sybenor.sybenor.login.LoginUtils;
import com.sybenor.sybenor.mine.dialog.ChooseChildrenDialog;
import com.sybenor.sybenor.mine.model.RespChooseChildList;
import com.sybenor.sybenor.model.StorageProfile;
import com.sybenor.sybenor.request.RequestManager;
import com.sybenor.sybenor.request.XueError;
import com.sybenor.sybenor.utils.TaskHelper;

import java.util.List;

import org.json.JSONObject;

public class SwitchChildrenPresenter {

    private ConfirmChildrenListener listener;
    /**
     * True means the interactive path with loading dialog, selection dialog and toast; false means
     * a silent check whose only outcome goes to the listener.
     */
    private boolean isContinue=true;

    public void setListener(ConfirmChildrenListener listener) {
        this.listener = listener;
    }

    /**
     * Taken from the current activity when the presenter is created, so it must be built while the
     * intended FragmentActivity is in front; it is cast to FragmentActivity when the dialog is
     * shown.
     */
    private Activity mContext;

    public SwitchChildrenPresenter() {
        mContext = AppManager.getAppManager().currentActivity();
    }

    public SwitchChildrenPresenter(boolean isContinue) {
        this.isContinue = isContinue;
        mContext = AppManager.getAppManager().currentActivity();
    }

    public void switchChildren() {
        if (isContinue){
            LoadingDialogHelper.show3(mContext);
        }
        TaskHelper.execZForSDK(RequestManager.getInstance().toChooseChild(LoginUtils.getToken()), new TaskHelper.TaskListener<JSONObject>() {
            @Override
            public void taskCallback(TaskHelper.Task task, XueError error, JSONObject response) {
                // Dismissed in every callback, including silent mode where no dialog was shown;
                // the error argument is not read, so a null response simply ends the flow.
                LoadingDialogHelper.dismiss();
                if (response != null) {
                    Gson gson = GsonUtils.getGson();
                    String json = !(response instanceof JSONObject) ? response.toString() : NBSJSONObjectInstrumentation.toString(response);
                    // The response is turned back into JSON text and parsed into
                    // RespChooseChildList with the shared Gson instance.
                    Object o = !(gson instanceof Gson) ? gson.fromJson(json, RespChooseChildList.class) : NBSGsonInstrumentation.fromJson(gson, json, RespChooseChildList.class);
                    RespChooseChildList obj = (RespChooseChildList) o;
                    if (obj == null || obj.studentList == null) {
                        return;
                    }

                    int chooseSzie = obj.studentList.size();
                    StorageProfile profile = LoginUtils.getStorageProfile();
                    if (profile != null) {
                        // Two or more children mean switching is possible; with one or none the
                        // flag is false. A null profile is still passed to setStorageProfile.
                        profile.hasMoreChildren = chooseSzie > 1;
                    }
                    LoginUtils.setStorageProfile(profile);

                    if (isContinue){
                        // With one child or none, the same toast is shown.
                        if (chooseSzie > 1) {
                            showChooseChildDialog(obj.studentList);
                        } else {
                            ToastHelper.show("只有一个孩子，不能切换");
                        }
                    }else {
                        if (listener!=null){
                            // Silent mode only reports whether more than one child exists; without
                            // a listener the result is dropped.
                            listener.booleanShow(chooseSzie > 1);
                        }
                    }
                }
            }
        });
    }

    private void showChooseChildDialog(List<RespChooseChildList.StudentModel> studentList) {
        // The dialog lists the children and reports the picked one through the listener set here.
        ChooseChildrenDialog chooseChildrenDialog = ChooseChildrenDialog.newInstance(studentList, 20.0F);
        chooseChildrenDialog.setListener(new ChooseChildrenDialog.OnChildSelectedListener() {
            @Override
            public void onChildSelected(RespChooseChildList.StudentModel obj) {
                LoadingDialogHelper.show3(mContext);
                // Switching sends the picked child's studentId with the current token; the stored
                // profile only changes after a non-null response.
                TaskHelper.execZForSDK(RequestManager.getInstance().chooseChild(obj.studentId, LoginUtils.getToken()), new TaskHelper.TaskListener<JSONObject>() {
                    @Override
                    public void taskCallback(TaskHelper.Task task, XueError error, JSONObject response) {
                        LoadingDialogHelper.dismiss();
                        if (response != null) {
                            ToastHelper.show("切换孩子成功");


                            StorageProfile userInfo = LoginUtils.getStorageProfile();
                            // With no stored profile a new one is started, so the chosen child
                            // is saved either way.
                            if (userInfo == null) {
                                userInfo = new StorageProfile();
                            }
                            userInfo.studentId = obj.studentId;
                            userInfo.avatar = obj.avatar;
                            userInfo.grade = obj.grade;
                            userInfo.name = obj.name;
                            LoginUtils.setStorageProfile(userInfo);

                            // The avatar, grade and name are also pushed to LoginUtils one by one,
                            // after the profile itself is saved.
                            LoginUtils.setAvatar(userInfo.avatar);
                            LoginUtils.setGrade(userInfo.grade);
                            LoginUtils.setName(userInfo.name);
                        }
                    }
                });
            }
        });
        chooseChildrenDialog.show(((FragmentActivity) mContext).getSupportFragmentManager(), "ChooseChildrenDialog");
    }

    public interface ConfirmChildrenListener{
        void booleanShow(boolean isShow);
    }

}
