/*
 * Hosts YQXConversationListFragment in the content area and passes the intent extras as its
 * arguments. The fragment is created only when savedInstanceState is null, because after
 * recreation the fragment manager restores the old one.
 */
package com.sybenor.sybenor.yiqixue;

import android.os.Bundle;
import android.support.v4.app.Fragment;

import com.sybenor.sybenor.base.activity.BaseFragmentActivity2;

/**
 * 私信列表：放 {@link YQXConversationListFragment}。
 */
public class YQXConversationListActivity extends BaseFragmentActivity2 {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (savedInstanceState == null) {
            Fragment fragment = new YQXConversationListFragment();
            fragment.setArguments(getIntent().getExtras());
            getSupportFragmentManager().beginTransaction()
                    .replace(android.R.id.content, fragment)
                    .commit();
        }
    }
}
