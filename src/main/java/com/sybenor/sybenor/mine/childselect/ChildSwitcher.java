/*
 * Lets the parent switch which child account is active. Both entry points fetch the child list for
 * the current login token and record in the stored profile whether more than one child exists;
 * switchChild then opens a picker dialog when there are at least two children. Picking a child
 * asks the server to select that child, then broadcasts event 5003, restarts push for the app and
 * loads the chosen child's profile into LoginManager. Server calls run through TaskExecutor and
 * their results arrive in callbacks, with a loading dialog shown around each request the user
 * starts.
 */
package com.sybenor.sybenor.mine.childselect;

import android.support.v4.app.FragmentActivity;

import com.sybelio.manager.EventCenterManager;
import com.sybenor.sybenor.SybeNorApp;
import com.sybenor.sybenor.common.dialog.LoadingDialogHelper;
import com.sybenor.sybenor.common.toast.ToastUtils;
import com.sybenor.sybenor.helper.ActivityStack;
import com.sybenor.sybenor.login.LoginManager;
import com.sybenor.sybenor.mine.dialog.ChooseChildrenDialog;
import com.sybenor.sybenor.mine.model.RespChooseChildList;
import com.sybenor.sybenor.model.StorageProfile;
import com.sybenor.sybenor.model.UserInfo;
import com.sybenor.sybenor.push.PushManager;
import com.sybenor.sybenor.request.AppApi;
import com.sybenor.sybenor.request.XueError;
import com.sybenor.sybenor.util.TaskExecutor;

import java.util.List;

import org.json.JSONObject;

public final class ChildSwitcher {
    /**
     * Returns without action on any error or missing student list, so the listener is called only
     * after a successful fetch. For example, two students report true and one or zero report
     * false, and the same flag is saved into the stored profile when one exists.
     */
    public static void checkHasMoreChildren(final ChildCountListener listener) {
        TaskExecutor.submit(AppApi.getInstance().fetchChildListByToken(LoginManager.getToken()), new TaskExecutor.Callback2<RespChooseChildList>() {
            @Override
            public void onComplete(TaskExecutor.Task task, XueError error, RespChooseChildList response) {
                if(error != null) return;
                if(response == null || response.studentList == null) return;
                if(listener != null) {
                    listener.onChildCountChecked(response.studentList.size() >1);
                }
                StorageProfile profile = LoginManager.getProfile();
                if(profile != null) {
                    profile.hasMoreChildren = response.studentList.size() >1;
                    LoginManager.saveStorageProfile(profile);
                }
            }
        });

    }

    public static void switchChild() {
        LoadingDialogHelper.show3(ActivityStack.getInstance().getTopActivity());
        TaskExecutor.submit(AppApi.getInstance().fetchChildListByToken(LoginManager.getToken()),
                new TaskExecutor.Callback2<RespChooseChildList>() {
            @Override
            public void onComplete(TaskExecutor.Task task, XueError error, RespChooseChildList response) {
                // The loading dialog is dismissed before any check, so it closes even when the
                // call failed; a null response ends the flow with no message.
                LoadingDialogHelper.dismiss();
                if (response != null) {
                    if (response.studentList == null){
                        return;
                    }
                    int childrenCount = response.studentList.size();

                    StorageProfile profile = LoginManager.getProfile();
                    if(profile != null) {
                        profile.hasMoreChildren = childrenCount > 1;
                        LoginManager.saveStorageProfile(profile);
                    }
                    // 两个及以上才能切换
                    if(childrenCount >1) {
                        showChildrenDialog(response.studentList);
                    } else {
                        ToastUtils.showShortToast("只有一个孩子，不能切换");
                    }
                }
            }
        });

    }

    /**
     * Opens the picker over the current top activity, which is cast to FragmentActivity to reach
     * its support fragment manager. The 20.0F value is passed unchanged into
     * ChooseChildrenDialog.newInstance.
     */
    private static void showChildrenDialog(List<RespChooseChildList.StudentModel> students) {
        ChooseChildrenDialog dialog = ChooseChildrenDialog.newInstance(students, 20.0F);
        dialog.setListener(new ChooseChildrenDialog.OnChildSelectedListener() {
            @Override
            public void onChildSelected(final RespChooseChildList.StudentModel selectedStudent) {
                LoadingDialogHelper.show3(ActivityStack.getInstance().getTopActivity());
                TaskExecutor.submit(AppApi.getInstance().chooseChildWithToken(selectedStudent.studentId, LoginManager.getToken()),
                        new TaskExecutor.Callback2<JSONObject>() {
                    @Override
                    public void onComplete(TaskExecutor.Task task, XueError error, JSONObject response) {
                        LoadingDialogHelper.dismiss();
                        // Success is judged only by a non-null response; on null the loading
                        // dialog closes with no feedback. On success the event, the push restart
                        // and the profile load follow in that order.
                        if (response != null) {
                            ToastUtils.showShortToast("切换孩子成功");
                            // 发送事件
                            EventCenterManager.asynSendEvent(new EventCenterManager.EventMessage(5003));
                            PushManager.getInstance().startWith(SybeNorApp.getInstance());
                            loadChildProfile(selectedStudent);
                        }
                    }
                });
            }
        });
        dialog.show(((FragmentActivity)ActivityStack.getInstance().getTopActivity()).getSupportFragmentManager(),"ChooseChildrenDialog");
    }

    /**
     * 加载所选孩子的资料并保存到本地
     */
    private static void loadChildProfile(RespChooseChildList.StudentModel selectedStudent) {
        // On error the server message is shown and nothing is stored; otherwise the whole profile
        // is saved, and its avatar, grade and name are also set on LoginManager one by one.
        TaskExecutor.submit(AppApi.getInstance().fetchProfile(selectedStudent.studentId), new TaskExecutor.Callback2<UserInfo.Profile>() {
            @Override
            public void onComplete(TaskExecutor.Task task, XueError error, UserInfo.Profile response) {
                if (error != null) {
                    ToastUtils.showShortToast(error.mErrorMessage);
                    return;
                }
                LoginManager.saveProfile(response);
                LoginManager.setAvatar(response.avatar);
                LoginManager.setGrade(response.grade);
                LoginManager.setName(response.name);
            }
        });
    }


    /**
     * Callback for checkHasMoreChildren, receiving true when the account has more than one child.
     */
    public interface ChildCountListener {
        void onChildCountChecked(boolean hasMoreChildren);
    }

}
