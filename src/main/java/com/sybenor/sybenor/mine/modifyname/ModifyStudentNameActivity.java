package com.sybenor.sybenor.mine.modifyname;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.sybenor.sybenor.base.activity.BaseFragmentActivity2;

/**
 * 修改学生姓名：hosts {@link ModifyStudentNameFragment}.
 */
public class ModifyStudentNameActivity extends BaseFragmentActivity2 {

    public static void start(Activity activity) {
        Intent intent = new Intent(activity, ModifyStudentNameActivity.class);
        activity.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction()
                    .replace(android.R.id.content, ModifyStudentNameFragment.newInstance())
                    .commit();
        }
    }
}
