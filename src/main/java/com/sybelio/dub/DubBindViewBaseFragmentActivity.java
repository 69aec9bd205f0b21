/*
 * Fragment-activity form of the layout-and-bind base: after DubBaseFragmentActivity's onCreate it
 * sets the layout and binds ButterKnife views only for a positive id. Binding exceptions are not
 * caught here.
 */
package com.sybelio.dub;

import android.os.Bundle;

import butterknife.ButterKnife;

public abstract class DubBindViewBaseFragmentActivity extends DubBaseFragmentActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getLayoutId() > 0) {
            setContentView(getLayoutId());
            ButterKnife.bind(this);
        }
    }

    public abstract int getLayoutId();
}
