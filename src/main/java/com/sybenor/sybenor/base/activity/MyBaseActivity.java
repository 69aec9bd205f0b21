/*
 * Base activity that resets resources to a default configuration on every lookup and shows the
 * update dialog on each resume unless that is turned off. It also reports time on screen for
 * subclasses that call setRegisterClass. onResume stores a start time and sends an open event;
 * onPause sends the elapsed whole seconds and clears the start time, so a pause without a matching
 * resume sends nothing. A static map lets other code store activities under tags and finish them
 * by tag.
 */
package com.sybenor.sybenor.base.activity;

import android.app.Activity;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Bundle;
import android.os.SystemClock;
import android.view.MotionEvent;

import com.sybelio.download.update.manager.AppBaseUpdateManager;
import com.sybelio.download.update.request.UpdateStateConfigureListener;
import com.sybelio.logger.YrLogger;
import com.sybenor.sybenor.helper.StatisticsRequestManager;

import java.util.HashMap;
import java.util.Map;

public class MyBaseActivity extends com.sybelio.activity.BaseActivity {
    /**
     * Static, so each activity stays referenced until destoryActivity removes its tag; storing
     * under an existing tag replaces the earlier activity.
     */
    private static Map<String, Activity> ActivityMap =
            new HashMap<String, Activity>();

    private boolean mIsShowUpdateDialog = true;
    private String mRegisterClassName = "";
    private boolean hasRegisterClass = false;
    public void setIsShowUpdateDialog(boolean is_show_update_dialog){
        this.mIsShowUpdateDialog = is_show_update_dialog;
    }
    private long mStartTime = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        if(getIntent() != null && getIntent() != null) {
            // Runs on every creation, including recreation, with the intent that launched this
            // activity.
            BaseFragmentActivity.jpushClickOpenActivity(getIntent());
        }
    }

    @Override
    public Resources getResources() {
        Resources res = super.getResources();
        try {
            // setToDefaults sets fontScale to 1, so text ignores the system font-scale setting;
            // this runs on every getResources call.
            Configuration config = new Configuration();
            config.setToDefaults();
            res.updateConfiguration(config, res.getDisplayMetrics());
        } catch (Throwable t) {
            t.printStackTrace();
        }
        return res;
    }

    @Override
    protected void onResume() {
        super.onResume();
        YrLogger.e("force BaseActivity", "onResume " + this.getClass());
        if(mIsShowUpdateDialog) {
            initUpdateShowDialog();
        }
        if(hasRegisterClass) {
            mStartTime = SystemClock.elapsedRealtime();
            StatisticsRequestManager.onEventInfo("m_EXxXlXbF","o_eWHG1BCq",mRegisterClassName);
            YrLogger.flush(null);
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        if(hasRegisterClass && mStartTime != 0) {
            long endTime = SystemClock.elapsedRealtime();
            // Integer division truncates: 2,999 ms gives 2 seconds.
            long usedTime = (endTime - mStartTime)/1000;
            StatisticsRequestManager.onEventInfo("m_EXxXlXbF","o_OgOskxtQ",mRegisterClassName, String.valueOf(usedTime));
            // Zero marks that no session is running, so a second pause sends nothing.
            mStartTime = 0;
        }
        YrLogger.flush(null);
    }

    @Override
    protected void onStop() {
        super.onStop();
    }


    @Override
    public void finish() {
        super.finish();
    }

    public void setRegisterClass(String registerClass) {
        this.hasRegisterClass = true;
        this.mRegisterClassName = registerClass;
    }

    public void initUpdateShowDialog() {
        // Replaces any earlier listener, so the activity resumed most recently is the one that
        // shows the dialog when update data arrives later.
        AppBaseUpdateManager.getInstance().setConfigureListener(new UpdateStateConfigureListener() {

            @Override
            public void onDataReceived(int what, Object content) {
                AppBaseUpdateManager.getInstance().showUpdateDialog(MyBaseActivity.this);
            }
        });
        AppBaseUpdateManager.getInstance().showUpdateDialog(MyBaseActivity.this);
    }

    @Override
    public void onBackPressed() {
        // Back always finishes this activity and skips the default back handling.
        finish();
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        return super.dispatchTouchEvent(ev);
    }

    public static void addActivity(Activity activity, String tag) {
        ActivityMap.put(tag, activity);
    }

    public static void destoryActivity(String tag) {
        if (ActivityMap == null) {
            return;
        }
        try {
            // This finishes only the activity stored under the tag, then removes the tag
            // entry. A null value throws and stops before that removal.
            if (ActivityMap.containsKey(tag)) {
                ActivityMap.get(tag).finish();
            }
            ActivityMap.remove(tag);
        }catch (Exception e) {
            e.printStackTrace();
        }
    }
}
