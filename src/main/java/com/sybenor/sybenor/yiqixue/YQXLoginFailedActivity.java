/*
 * Shows a failure screen chosen by the integer error-code extra, which reads as 0 when missing.
 * The not-in-system code gets the empty-group image and message, the sign error asks the user to
 * log in again, and any other value gets a generic retry message. The last two cases append the
 * code in parentheses. Back taps go to a separate listener class that is given this activity, and
 * the ButterKnife binding made in onCreate is released in onDestroy.
 */
package com.sybenor.sybenor.yiqixue;

import android.os.Bundle;
import android.widget.ImageView;
import android.widget.TextView;

import com.sybenor.sybenor.R;
import com.sybenor.sybenor.base.activity.BaseFragmentActivity2;
import com.sybenor.sybenor.yiqixue.manager.YQXIMLoginManager;
import com.sybenor.sybenor.yiqixue.view.YQXCommonHeaderView;

import butterknife.ButterKnife;
import butterknife.Unbinder;

/**
 * 一起学登录失败页：按页面参数 yqx_key_error_code 显示原因，标题栏返回关闭本页。
 */
public class YQXLoginFailedActivity extends BaseFragmentActivity2 {

    YQXCommonHeaderView mHeaderView;
    ImageView mErrorIcon;
    TextView mErrorTitle;

    private Unbinder mUnbinder;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.yqx_activity_login_failed);
        mUnbinder = ButterKnife.bind(this);
        mHeaderView.setCenterTextTitle("班级群组");
        mHeaderView.setOnClickBackListener(new YQXLoginFailedBackListener(this));
        int errorCode = getIntent().getIntExtra("yqx_key_error_code", 0);
        if (errorCode == YQXIMLoginManager.YQX_NOT_IN_17XUE_SYSTEM) {
            mErrorIcon.setImageResource(R.drawable.yqx_group_list_empty);
            mErrorTitle.setText("暂无班级群组");
        } else if (errorCode == YQXIMLoginManager.YQX_SIGN_ERROR) {
            mErrorIcon.setImageResource(R.drawable.info_list_empty);
            mErrorTitle.setText("登录信息失效，请重新登录(" + errorCode + ")");
        } else {
            mErrorIcon.setImageResource(R.drawable.info_list_empty);
            mErrorTitle.setText("服务去火星了 刷新试试吧(" + errorCode + ")");
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (mUnbinder != null) {
            mUnbinder.unbind();
        }
    }
}
