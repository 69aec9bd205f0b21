/*
 * Opens the main screen, builds its tab host through MainTabManager, and routes tab selections,
 * activity results and later tab requests to it. Every start reuses a running instance. A tab can
 * be asked for by index, which is turned into the key stored in MainTabRegistry. The screen also
 * keeps the message tab's unread badge in step with counts that SplashAdManager fetches and
 * reports back through onMessageCount. On creation it starts the update service for log upload.
 */
package com.sybenor.sybenor.main;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.sybelio.download.update.manager.AppBaseUpdateManager;
import com.sybelio.download.update.manager.UpdateVersionService;
import com.sybelio.download.update.request.UpdateStateConfigureListener;
import com.sybenor.sybenor.R;
import com.sybenor.sybenor.base.activity.BaseFragmentActivity2;
import com.sybenor.sybenor.main.tab.MainTabRegistry;
import com.sybenor.sybenor.splashad.SplashAdManager;
import com.sybenor.sybenor.util.MainTabManager;
import com.sybenor.sybenor.widget.tab.TabHost;

import java.util.Iterator;

/**
 * 主页面：底部四个 Tab（课程、学习、消息、我的），由 MainTabManager 搭建
 */
public class MainActivity extends BaseFragmentActivity2 implements MainTabController.TabCallback,
        SplashAdManager.OnMessageCountListener {

    /**
     * Created in onCreate; every later callback uses it, so none of them may run before onCreate.
     */
    private MainTabManager mainTabManager;

    public static void start(Context context) {
        context.startActivity(buildIntent(context));
    }

    /**
     * Opens the main screen on the tab at index (0 course, 1 study, 2 message, 3 mine); an index
     * out of range opens the first tab.
     */
    public static void start(Context context, int tabIndex) {
        Intent intent = buildIntent(context);
        // An index out of range still puts the extra, with a null value, and onNewIntent then
        // selects whatever MainTabRegistry.getTabIndex returns for null.
        intent.putExtra(MainTabController.TAB_NAME_EXTRA, getTabKey(tabIndex));
        context.startActivity(intent);
    }

    /**
     * A running main screen is brought back to the front (onNewIntent) instead of a second one
     * being opened.
     */
    private static Intent buildIntent(Context context) {
        Intent intent = new Intent(context, MainActivity.class);
        // CLEAR_TOP with SINGLE_TOP closes the activities above a running MainActivity and
        // delivers the intent to its onNewIntent instead of creating a new one.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        return intent;
    }

    /**
     * The registry key of the tab at index, in the order the tabs are added; null when out of
     * range.
     */
    private static String getTabKey(int tabIndex) {
        // Counts keys in the map's iteration order: index 2 returns the third key. A negative
        // index, or one at least as large as the map, ends the loop and returns null.
        int index = 0;
        Iterator<String> keys = MainTabRegistry.tabs.keySet().iterator();
        while (keys.hasNext()) {
            String key = keys.next();
            if (index == tabIndex) {
                return key;
            }
            index++;
        }
        return null;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        TabHost tabHost = (TabHost) findViewById(android.R.id.tabhost);
        mainTabManager = new MainTabManager(this, tabHost);
        mainTabManager.setupTabs(this, savedInstanceState);
        // Installed after the start tab is chosen, so only the user's own switches are checked
        // for login.
        mainTabManager.installTabInterceptor();
        // Downloads the next splash ads while the main screen is open.
        SplashAdManager.getInstance().preloadImages(this);
        // First badge fetch at creation; the count arrives later through onMessageCount.
        onMessagesRefreshed();
        // Log upload and the update check run in the update service while the app lives.
        startService(new Intent(this, UpdateVersionService.class)
                .putExtra(UpdateVersionService.OPEN_SERVIE_TYPE, UpdateVersionService.OPEN_UPLOAD_LOG));
    }

    /**
     * As the app's base activities (MyBaseActivity.initUpdateShowDialog): the update dialog is
     * shown now and again whenever the service reports an offer.
     */
    @Override
    protected void onResume() {
        super.onResume();
        // Registered again on every resume, so offers the service reports while this screen is in
        // front show their dialog here. The what and content values are not used.
        AppBaseUpdateManager.getInstance().setConfigureListener(new UpdateStateConfigureListener() {
            @Override
            public void onDataReceived(int what, Object content) {
                AppBaseUpdateManager.getInstance().showUpdateDialog(MainActivity.this);
            }
        });
        AppBaseUpdateManager.getInstance().showUpdateDialog(this);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Replaces the stored intent, so a later getIntent returns this newest intent and not the
        // one that created the screen.
        setIntent(intent);
        // A plain start carries no tab extra and leaves the current tab as it is.
        if (intent.hasExtra(MainTabController.TAB_NAME_EXTRA)) {
            mainTabManager.selectTab(MainTabRegistry.getTabIndex(
                    intent.getStringExtra(MainTabController.TAB_NAME_EXTRA)));
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Passed to the tab manager so its tabs can receive the results.
        mainTabManager.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onTabSelected(String name) {
        mainTabManager.navigateTo(name);
    }

    @Override
    public void onCurrentTabReselected() {
    }

    /**
     * Called by the message list after it reloads: the unread count on the message tab is fetched
     * again.
     */
    public void onMessagesRefreshed() {
        SplashAdManager.getInstance().fetchMessageCount(this);
    }

    @Override
    public void onMessageCount(int count) {
        TextView countView = mainTabManager.getMessageCountView();
        // Null when the tab manager has no count view, for example before the message tab exists.
        if (countView == null) {
            return;
        }
        // A count of 5 shows "5". A count of 0 or below hides the badge and frees its space.
        if (count > 0) {
            countView.setText(String.valueOf(count));
            countView.setVisibility(View.VISIBLE);
        } else {
            countView.setVisibility(View.GONE);
        }
    }
}
