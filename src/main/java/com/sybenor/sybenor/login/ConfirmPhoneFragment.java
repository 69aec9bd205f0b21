/*
 * Shows the mobile number already registered for a chosen student and offers two ways on: log in,
 * or call customer service. The CheckStudentInfo comes through ObjectStore under the "key"
 * argument, as stored by the child-choice confirm step, and is removed in onCreate. The login
 * button hands control back to LoginRegActivity's login screen, while the contact button opens a
 * confirm dialog whose confirm action places a call.
 */
package com.sybenor.sybenor.login;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.widget.TextView;

import com.sybenor.sybenor.R;
import com.sybenor.sybenor.ObjectStore;
import com.sybenor.sybenor.util.ActivityUtils;
import com.sybenor.sybenor.util.ViewUtil;
import com.sybenor.sybenor.login.model.CheckStudentInfo;
import com.sybenor.sybenor.widget.dialogfragment.CommonConfirmDialogFragment;

/**
 * 确认学籍号关联过的号码
 */

public class ConfirmPhoneFragment extends LoginRegBaseFragment implements View.OnClickListener {
    private CheckStudentInfo studentInfo;
    private TextView phoneView;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        String key = getArguments().getString("key");
        // When nothing was stored under the key this stays null and the phone text is left unset.
        studentInfo = (CheckStudentInfo) ObjectStore.removeObject(key);
    }

    public static ConfirmPhoneFragment newInstance(String key) {
        ConfirmPhoneFragment fragment = new ConfirmPhoneFragment();
        Bundle args = new Bundle();
        args.putString("key", key);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected String getTitle() {
        return activity.getString(R.string.reg_choose_child_phone_confirm_title);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        view.findViewById(R.id.contact_btn).setOnClickListener(this);
        view.findViewById(R.id.login_btn).setOnClickListener(this);

        phoneView = view.findViewById(R.id.phone);
        if (studentInfo != null) {
            // setTextSafe is used to fill in the number from the check result.
            ViewUtil.setTextSafe(phoneView, studentInfo.getRegisteredMobile());
        }
    }

    @Override
    protected int getContentLayoutId() {
        return R.layout.reg_confirm_phone_fragment;
    }

    private void toLogin() {
        ((LoginRegActivity) activity).showLogin();
    }


    private void callCustomerService() {
        try {
            // The dialog is built with the call label as confirm and the cancel label as cancel.
            CommonConfirmDialogFragment fragment = CommonConfirmDialogFragment.newInstance(
                    activity.getResources().getString(R.string.study_course_detail_call),
                    activity.getResources().getString(R.string.cancel),
                    "");
            fragment.setOnConfirmListener(new CommonConfirmDialogFragment.OnConfirmListener() {
                @Override
                public void onConfirm() {
                    // The call starts only when the user confirms in the dialog.
                    ActivityUtils.callPhone(getContext(), "");
                }
            });
            // The context is cast to FragmentActivity to reach its fragment manager; any exception
            // while building or showing the dialog is caught and printed, so the user then just
            // sees no dialog.
            fragment.show(((FragmentActivity) getContext()).getSupportFragmentManager(), "");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.contact_btn: //联系客服
                callCustomerService();
                break;
            case R.id.login_btn: //立即登录
                toLogin();
                break;
        }
    }
}
