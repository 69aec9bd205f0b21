/*
 * Hosts YQXChatFragment in the content area and passes the whole set of intent extras as its
 * arguments. The fragment is created only on a fresh start, because after recreation the fragment
 * manager restores the old one.
 */
package com.sybenor.sybenor.yiqixue;

import android.os.Bundle;
import android.support.v4.app.Fragment;

import com.sybenor.sybenor.base.activity.BaseFragmentActivity2;

/**
 * 聊天页：放 {@link YQXChatFragment}，会话id、标题、identifer 和会话类型由页面参数交给它。
 */
public class YQXChatActivity extends BaseFragmentActivity2 {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (savedInstanceState == null) {
            Fragment fragment = new YQXChatFragment();
            fragment.setArguments(getIntent().getExtras());
            getSupportFragmentManager().beginTransaction()
                    .replace(android.R.id.content, fragment)
                    .commit();
        }
    }
}
