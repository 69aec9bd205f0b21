/*
 * Shows a single YqxZuoyeFragment inside the R.id.fragment container of the zuozuoye_ll layout,
 * creating the fragment in onCreate.
 */
package com.sybenor.sybenor.media.zuoye;

import android.os.Bundle;
import android.widget.FrameLayout;

import com.sybelio.activity.BaseFragmentActivity;
import com.sybenor.sybenor.R;

public class YqxZuoYeActivity extends BaseFragmentActivity {
    /**
     * Declared but never assigned in this class.
     */
    private FrameLayout fragment;
    public YqxZuoyeFragment mVFragment;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.zuozuoye_ll);
        initView();
    }

    private void initView() {
        mVFragment = new YqxZuoyeFragment();
        Bundle bundle = new Bundle();
        // All four string arguments are set to the literal "load_url", and full_screen is set to
        // true.
        bundle.putString("load_url","load_url");
        bundle.putString("key_params","load_url");
        bundle.putString("load_url_header","load_url");
        bundle.putString("orientation","load_url");
        bundle.putBoolean("full_screen",true);
        mVFragment.setArguments(bundle);
        // commit() schedules the add rather than running it at once, so mVFragment is not yet
        // attached when initView returns.
        getSupportFragmentManager().beginTransaction().add(R.id.fragment,mVFragment).commit();
    }
}
