/*
 * Hosts MainTabGroupListFragment with this page's intent extras as its arguments. Its code matches
 * YQXGroupListActivity, so any difference between the two lists comes only from those extras. The
 * fragment is created only on a fresh start, because the fragment manager restores it after
 * recreation.
 */
package com.sybenor.sybenor.yiqixue;

import android.os.Bundle;
import android.support.v4.app.Fragment;

import com.sybenor.sybenor.base.activity.BaseFragmentActivity2;
import com.sybenor.sybenor.classgroup.MainTabGroupListFragment;

/**
 * 已结课群组列表：放 {@link MainTabGroupListFragment}，页面参数（yqx_key_list_type 为 1）原样交给它。
 */
public class YQXExpireGroupListActivity extends BaseFragmentActivity2 {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (savedInstanceState == null) {
            Fragment fragment = new MainTabGroupListFragment();
            fragment.setArguments(getIntent().getExtras());
            getSupportFragmentManager().beginTransaction()
                    .replace(android.R.id.content, fragment)
                    .commit();
        }
    }
}
