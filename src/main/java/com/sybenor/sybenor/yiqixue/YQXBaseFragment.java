/*
 * Base for fragments whose layout comes from getLayoutId: onCreateView inflates it without
 * attaching it, binds the subclass's views with ButterKnife, and onDestroyView releases that
 * binding so view references do not outlive the view.
 */
package com.sybenor.sybenor.yiqixue;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;
import butterknife.Unbinder;

/**
 * 一起学页面的基础 Fragment：加载 getLayoutId 的布局，并用 ButterKnife 绑定视图，视图销毁时解绑。
 */
public abstract class YQXBaseFragment extends Fragment {

    private Unbinder mUnbinder;

    public abstract int getLayoutId();

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(getLayoutId(), container, false);
        mUnbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (mUnbinder != null) {
            mUnbinder.unbind();
            // Nulled so that a later destroy with no new bind does not unbind a second time.
            mUnbinder = null;
        }
    }
}
