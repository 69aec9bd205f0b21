/*
 * Application start-up: stores the instance, returns early in the dex-loading process, and
 * otherwise sets up context, preferences, base libraries, app info, the update check, routing,
 * notifications, lifecycle tracking and push, in that order. The update check and app info are
 * built from the current ServerConfig host.
 */
package com.sybenor.sybenor;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import com.sybelio.base.BaseLibrary;
import com.sybelio.config.BaseAppInfoConfig;
import com.sybelio.download.update.config.AppBaseLayoutConfig;
import com.sybelio.download.update.manager.AppBaseUpdateManager;
import com.sybelio.manager.ApplicationAppManager;
import com.sybelio.manager.EventNotificationManager;
import com.sybelio.multidex.library.MultiDexApplication;
import com.sybelio.multidex.library.MultiDexManager;
import com.sybelio.utils.ContextProvider;
import com.sybelio.utils.SharedPreferencesManager;
import com.sybenor.sybenor.arouter.ARouterHelper;
import com.sybenor.sybenor.constants.ApiConstant;
import com.sybenor.sybenor.constants.ServerConfig;
import com.sybenor.sybenor.helper.ActivityStack;
import com.sybenor.sybenor.helper.UpdateAppManager;
import com.sybenor.sybenor.main.MainActivity;
import com.sybenor.sybenor.notification.NotificationHelper;
import com.sybenor.sybenor.push.PushManager;
import com.sybenor.sybenor.update.DialogBuilderFactory;

/**
 * The application: keeps the one instance that the app uses as its Context, and sets up the
 * libraries and managers the screens rely on before the first activity starts.
 */
public class SybeNorApp extends MultiDexApplication {

    /**
     * Null until onCreate runs; both getters return this same object.
     */
    private static SybeNorApp instance;

    public static SybeNorApp getInstance() {
        return instance;
    }

    public static Application getApplication() {
        return instance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Set before the process check, so getInstance also works in the dex-loading process that
        // skips the rest.
        instance = this;
        // 加载dex的子进程不做初始化
        if (MultiDexManager.getInstance().checkProcessStart(this)) {
            return;
        }
        // Context and preferences before ApiConstant is first touched (the arguments below): its
        // static part reads the stored environment and server setting through them.
        ContextProvider.init(this);
        SharedPreferencesManager.createInstance(this);
        BaseLibrary.init(this, ApiConstant.APP_NAME_ENGLISH, ApiConstant.debug(), ApiConstant.APP_NAME_ENGLISH);
        ObjectStore.setContext(this);
        // The library requests (H5 sources, proxy policy, scheme, uploads) sign with the app key and
        // join their paths to the api host; ServerConfig.reload moves that host with the others.
        BaseAppInfoConfig.init(ApiConstant.APP_KEY, ApiConstant.APP_NAME_CHINESE, ServerConfig.apiUrl + "/",
                ServerConfig.envName);
        // The update check: product, check URL (the api host has no trailing "/", the path starts
        // with one), the default notification icon, the screen its notification opens, the app's
        // own update dialogs and the user parameters the check sends.
        AppBaseLayoutConfig.init(String.valueOf(ApiConstant.APP_PRODUCT_ID), ApiConstant.APP_PRODUCT_NAME,
                ServerConfig.apiUrl + ApiConstant.UPDATE_APP_REQUEST_URL, 0, MainActivity.class);
        // The update manager builds its dialogs through DialogBuilderFactory.
        AppBaseUpdateManager.getInstance().setUpdateDialogBuilderInterface(new DialogBuilderFactory());
        UpdateAppManager.initBaseUserParmas();
        ARouterHelper.init(this);
        // Event notifications are handed to the NotificationHelper singleton.
        EventNotificationManager.initEventNotificationManager(NotificationHelper.getInstance());
        ApplicationAppManager.getInstance().initLifecycleCallbacks(this);
        // Registered in onCreate, before any activity is created, so ActivityStack sees every
        // activity of this process from the first one.
        registerActivityLifecycleCallbacks(new ActivityStackCallbacks());
        PushManager.getInstance().enableDebugModeIfNeeded();
        // Push debug mode is switched on, if needed, before push is started.
        PushManager.getInstance().start();
    }

    /**
     * Keeps ActivityStack in step with the activities alive, newest on top.
     */
    private static class ActivityStackCallbacks implements ActivityLifecycleCallbacks {

        @Override
        public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
            // An activity is pushed when it is created and removed only when it is destroyed, so
            // stopped activities stay in the stack.
            ActivityStack.getInstance().push(activity);
        }

        @Override
        public void onActivityStarted(Activity activity) {
        }

        @Override
        public void onActivityResumed(Activity activity) {
        }

        @Override
        public void onActivityPaused(Activity activity) {
        }

        @Override
        public void onActivityStopped(Activity activity) {
        }

        @Override
        public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
        }

        @Override
        public void onActivityDestroyed(Activity activity) {
            ActivityStack.getInstance().remove(activity);
        }
    }
}
