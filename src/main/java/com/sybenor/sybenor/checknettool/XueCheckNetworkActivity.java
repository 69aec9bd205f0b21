/*
 * Runs the network checks of CheckNetWorkActivity on a screen whose whole content is one ListView,
 * and starts them as soon as the activity is created.
 */
package com.sybenor.sybenor.checknettool;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.ListView;

import com.sybelio.library.checknetwork.CheckNetWorkActivity;

/**
 * 网络检测页: the check list of {@link CheckNetWorkActivity}, started as soon as the screen opens.
 */
public class XueCheckNetworkActivity extends CheckNetWorkActivity {

    /**
     * Opens the check screen from any Context, with no extras.
     */
    public static void start(Context context) {
        Intent intent = new Intent(context, XueCheckNetworkActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Runs after super.onCreate, and check() follows straight away, so the checks start
        // without any user action.
        initView();
        check();
    }

    /**
     * The list is made in code and set as the entire content view, with no layout resource.
     */
    @Override
    public void initLayout() {
        mlvCheckList = new ListView(this);
        setContentView(mlvCheckList);
    }
}
