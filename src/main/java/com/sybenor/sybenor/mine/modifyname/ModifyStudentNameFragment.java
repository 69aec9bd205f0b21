/*
 * Lets the user edit the student name in a single EditText, prefilled from the cached login
 * profile. The field is bound in onViewCreated and filled in onActivityCreated, which the fragment
 * lifecycle runs afterwards. The public query methods report the trimmed input, its length and
 * whether it differs from the profile name.
 */
package com.sybenor.sybenor.mine.modifyname;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import com.sybenor.sybenor.R;
import com.sybenor.sybenor.base.fragment.BaseFragment;
import com.sybenor.sybenor.login.LoginManager;

/**
 * 描述：修改学生姓名
 *
 */

public class ModifyStudentNameFragment extends BaseFragment {

    private EditText nameInput;
    public static ModifyStudentNameFragment newInstance() {
        return new ModifyStudentNameFragment();
    }

    /**
     * Returns the trimmed text, or an empty string when the view is not yet bound or the input is
     * blank; appending "" leaves the string unchanged.
     */
    public String getStudentName() {
        if (nameInput != null) {
            if (!TextUtils.isEmpty(nameInput.getText().toString().trim())) {
                return nameInput.getText().toString().trim() + "";
            }
        }
        return"";
    }

    @Override
    protected int getLayoutId() {
        return R.layout.mine_modify_student_name_fragment;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        nameInput = (EditText)view.findViewById(R.id.username);
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        if (LoginManager.getProfile() != null) {
            nameInput.setText(LoginManager.getProfile().name);
        }
    }

    /**
     * With no cached profile, any input counts as changed. Only the input is trimmed, so " Tom "
     * matches a profile name "Tom", but a profile name with surrounding spaces never matches.
     */
    public boolean isNameChanged() {
        if (LoginManager.getProfile() != null) {
            return !nameInput.getText().toString().trim().equals(LoginManager.getProfile().name);
        }
        return true;
    }

    public int getNameLength() {
        return nameInput.getText().toString().trim().length();
    }
}
