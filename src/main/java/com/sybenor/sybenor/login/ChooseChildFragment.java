/*
 * Shows the students tied to a registering mobile in a grid, with one extra blank StudentInfo
 * appended as the last cell, and lets the user pick one before confirming. The RegEntryInfo comes
 * through ObjectStore under the "key" argument and is taken out in onCreate. Picking a child
 * either marks a new-student sign-up or asks the server to check that student id, and the confirm
 * button is enabled only once a CheckStudentInfo is held. Confirm then signs up with the entry's
 * mobile, or passes the CheckStudentInfo to the phone-confirmation screen through ObjectStore.
 */
package com.sybenor.sybenor.login;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;

import com.sybelio.manager.EventCenterManager;
import com.sybelio.utils.GsonUtils;
import com.sybenor.sybenor.R;
import com.sybenor.sybenor.ObjectStore;
import com.sybenor.sybenor.base.adapter.BaseRecyclerViewAdapter;
import com.sybenor.sybenor.common.toast.ToastUtils;
import com.sybenor.sybenor.helper.EventMessageData;
import com.sybenor.sybenor.util.TaskExecutor;
import com.sybenor.sybenor.login.model.CheckStudentInfo;
import com.sybenor.sybenor.login.model.RegEntryInfo;
import com.sybenor.sybenor.login.model.StudentInfo;
import com.sybenor.sybenor.request.AppApi;
import com.sybenor.sybenor.request.XueError;

import java.util.List;

import org.json.JSONObject;

/**
 * 孩子选择页面
 */
public class ChooseChildFragment extends LoginRegBaseFragment implements View.OnClickListener,
        ChooseChildAdapter.ChildSelectListener {
    private RecyclerView recyclerView;
    private BaseRecyclerViewAdapter adapter;
    private Button confirmButton;

    /**
     * Null when ObjectStore held nothing under the key; the grid then stays empty and register()
     * returns at once.
     */
    private RegEntryInfo regEntryInfo;
    /**
     * Result for the current pick; null until a child is chosen, which onClick treats as no choice
     * made.
     */
    private CheckStudentInfo checkStudentInfo;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        String key = getArguments().getString("key");
        // Only the key travels in the Bundle, so the caller must have stored the RegEntryInfo in
        // ObjectStore before this fragment is created.
        regEntryInfo = (RegEntryInfo) ObjectStore.removeObject(key);
    }

    public static ChooseChildFragment newInstance(String key) {
        ChooseChildFragment fragment = new ChooseChildFragment();
        Bundle args = new Bundle();
        args.putString("key", key);
        fragment.setArguments(args);
        return fragment;
    }


    @Override
    protected String getTitle() {
        return activity.getString(R.string.reg_choose_child_title);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        recyclerView = view.findViewById(R.id.recycler_view);
        // Span count 3 puts three children on each row.
        recyclerView.setLayoutManager(new GridLayoutManager(activity, 3));
        adapter = new ChooseChildAdapter(this);
        recyclerView.setAdapter(adapter);

        confirmButton = view.findViewById(R.id.confirm_btn);
        confirmButton.setOnClickListener(this);
        // Stays disabled until onChildSelected or a successful check enables it.
        confirmButton.setEnabled(false);

        if (regEntryInfo != null) {
            List<StudentInfo> studentList = regEntryInfo.getStudentList();
            // The blank entry is added to the list returned by getStudentList before it reaches
            // the adapter, so it shows as the last cell.
            studentList.add(new StudentInfo());
            adapter.setData(studentList);
            adapter.notifyDataSetChanged();
        }
    }


    private void queryStudentInfo(long sid) {
        // The progress shown here is closed by dismissDialog in the callback, on success and on
        // failure alike.
        showMessage(null);
        // On an error or null result the button stays disabled, and checkStudentInfo keeps
        // whatever it held before.
        confirmButton.setEnabled(false);
        TaskExecutor.Task task = AppApi.getInstance().checkSid(sid);
        TaskExecutor.submit(task, new TaskExecutor.Callback2() {
            @Override
            public void onComplete(TaskExecutor.Task task, XueError error, Object result) {
                dismissDialog();
                if (error != null || result == null) {
                    if (error != null) {
                        ToastUtils.showShortToast(error.mErrorMessage);
                    }
                    return;
                }
                confirmButton.setEnabled(true);
                // The button is enabled before the parse; the result's toString is read as JSON
                // into a CheckStudentInfo.
                checkStudentInfo = GsonUtils.getGson().fromJson(result.toString(),
                        CheckStudentInfo.class);
            }
        });
    }

    private void register() {
        // Both the registration entry and a check result are needed to build the sign-up call.
        if (regEntryInfo == null || checkStudentInfo == null)
            return;
        TaskExecutor.Task task = AppApi.getInstance().signUp(regEntryInfo.getMobile(), checkStudentInfo.getPlatformSid());
        showMessage(null);
        TaskExecutor.submit(task, new TaskExecutor.Callback2<JSONObject>() {
            @Override
            public void onComplete(TaskExecutor.Task task, XueError error, JSONObject result) {
                dismissDialog();
                if (error != null || result == null) {
                    if (error != null) {
                        ToastUtils.showShortToast(error.mErrorMessage);
                    }
                    return;
                }

                // Navigation and the phone event happen only when the login is saved; otherwise
                // the screen stays as it is with no message.
                if (LoginManager.saveLogin(result.toString(), result.optString("token"), false)) {
                    // A profile with a positive grade broadcasts the profile-login event and
                    // finishes; with grade 0 or less the user must choose a grade first.
                    if (LoginManager.getProfile().grade > 0) {
                        EventCenterManager.asynSendEvent(new EventCenterManager.EventMessage(EventMessageData.EVENT_PROFILE_LOGIN));
                        ((LoginRegActivity) activity).finishLogin(1);
                    } else {
                        ((LoginRegActivity) activity).showChooseGrade(ChooseChildFragment.this);
                    }
                    // Logged in both branches, after the save succeeds.
                    logPhoneEvent("RegInfo", regEntryInfo.getMobile());
                }
            }
        });
    }

    @Override
    public void onChildSelected(long sid) {
        // Id 0 is the "create new child" entry: there is no student to check, confirm signs up a new one.
        if (sid == 0) {
            checkStudentInfo = new CheckStudentInfo();
            checkStudentInfo.setToRegister(true);
            confirmButton.setEnabled(true);
            return;
        }
        queryStudentInfo(sid);
    }

    @Override
    protected int getContentLayoutId() {
        return R.layout.reg_choose_child_fragment;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.confirm_btn:
                if (checkStudentInfo == null) {
                    ToastUtils.showShortToast("");
                    break;
                }
                // The new-child pick sets toRegister, so it goes straight to sign-up; an existing
                // student's result goes to phone confirmation.
                if (checkStudentInfo.isToRegister()) {
                    register();
                } else {
                    // A fresh key is handed over; ConfirmPhoneFragment takes the object out of
                    // ObjectStore in its own onCreate.
                    String key = ObjectStore.storeObject(checkStudentInfo);
                    ((LoginRegActivity) activity).showConfirmPhone(key, this);
                }
                break;
        }
    }
}
