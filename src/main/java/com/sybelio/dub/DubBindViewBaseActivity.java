/*
 * Base activity that, after DubBaseActivity's onCreate, sets the layout from getLayoutId and binds
 * views with ButterKnife. A non-positive id skips both steps, and a binding exception is printed
 * instead of thrown.
 */
package com.sybelio.dub;

import android.os.Bundle;

import butterknife.ButterKnife;

public abstract class DubBindViewBaseActivity extends DubBaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getLayoutId() > 0) {
            setContentView(getLayoutId());
            try {
                ButterKnife.bind(this);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    public abstract int getLayoutId();
}
