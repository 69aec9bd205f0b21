/*
 * Keeps one process-wide instance that listens to the accelerometer between start and stop and
 * requests portrait or landscape on the started Activity. Each reading is turned into a rotation
 * angle and passed to onOrientation, which acts only on clear portrait or landscape readings. The
 * flags isPortrait, isFullScreen and isSensorLand describe the screen state for callers. After
 * stop, toggleScreen still changes the flags but requests nothing, since no Activity is held.
 */
package com.sybelio.zalrerex.library.util;

import android.app.Activity;
import android.content.Context;
import android.content.pm.ActivityInfo;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.widget.ImageView;

/**
 * 横竖屏切换: follows the device rotation (accelerometer) while started, and switches on request
 * (the full-screen button). After a requested switch the sensor is ignored until the device is held
 * the way the screen now is, so it does not flip straight back.
 */
public class ScreenSwitchUtils {
    /**
     * Singleton: the first caller's context is used only to reach the application context for the
     * sensor service.
     */
    private static ScreenSwitchUtils mInstance;

    private final SensorManager sensorManager;
    private final Sensor accelerometer;
    private Activity mActivity;
    private boolean isPortrait = true;
    private boolean isFullScreen = false;
    /**
     * True while landscape was reached by turning the device, not by the button.
     */
    private boolean isSensorLand = false;
    /**
     * Set by a requested switch: the sensor waits until the device agrees with the screen.
     */
    private boolean waitForDevice = false;

    private ScreenSwitchUtils(Context context) {
        sensorManager = (SensorManager) context.getApplicationContext().getSystemService(Context.SENSOR_SERVICE);
        // With no sensor service or no accelerometer, start registers nothing, and only
        // toggleScreen changes the orientation.
        accelerometer = sensorManager == null ? null : sensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER);
    }

    public static synchronized ScreenSwitchUtils getInstance(Context context) {
        if (mInstance == null) {
            mInstance = new ScreenSwitchUtils(context);
        }
        return mInstance;
    }

    private final SensorEventListener sensorListener = new SensorEventListener() {
        @Override
        public void onSensorChanged(SensorEvent event) {
            float x = -event.values[0];
            float y = -event.values[1];
            float z = -event.values[2];
            // Too flat to tell the rotation.
            if ((x * x + y * y) * 4 < z * z) {
                // The test holds when |z| is more than twice the length of the x-y part; for
                // example, lying face up with x=0, y=0 and z=-9.8 returns here.
                return;
            }
            // A reading of (0, 9.8, 0) negates to x=0, y=-9.8; atan2 gives 90, so the orientation
            // is 0. A reading of (9.8, 0, 0) gives atan2 180, and 90-180 = -90 wraps to 270.
            int orientation = 90 - Math.round((float) Math.toDegrees(Math.atan2(-y, x)));
            while (orientation >= 360) orientation -= 360;
            while (orientation < 0) orientation += 360;
            onOrientation(orientation);
        }

        @Override
        public void onAccuracyChanged(Sensor sensor, int accuracy) {
        }
    };

    /**
     * Device rotation in degrees: near 0 (or 360) upright, near 270 turned left onto its side.
     */
    void onOrientation(int orientation) {
        // Only angles within 45 degrees of upright, or strictly between 225 and 315, count. Angles
        // from 45 to 225, which take in the other side and upside down, and exactly 315, are
        // ignored.
        boolean devicePortrait = orientation > 315 || orientation < 45;
        boolean deviceLand = orientation > 225 && orientation < 315;
        if (!devicePortrait && !deviceLand) {
            return;
        }
        // After a requested switch, readings are ignored until one agrees with the screen. Toggled
        // to landscape while held upright, the wait ends only once the device is turned onto its
        // side, and that reading itself requests nothing.
        if (waitForDevice) {
            if (devicePortrait == isPortrait) {
                waitForDevice = false;
            }
            return;
        }
        if (mActivity == null) {
            return;
        }
        if (deviceLand && isPortrait) {
            isPortrait = false;
            isSensorLand = true;
            mActivity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        } else if (devicePortrait && !isPortrait) {
            isPortrait = true;
            isSensorLand = false;
            // Returning to portrait by turning the device always ends full screen.
            isFullScreen = false;
            mActivity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }
    }

    /**
     * The button's icon is set by the screen's layout update after each switch.
     */
    public void start(Activity activity, ImageView fullScreenBtn) {
        // The Activity is stored even when no accelerometer exists, so toggleScreen can still
        // request orientations.
        this.mActivity = activity;
        if (sensorManager != null && accelerometer != null) {
            sensorManager.registerListener(sensorListener, accelerometer, SensorManager.SENSOR_DELAY_UI);
        }
    }

    public void stop() {
        if (sensorManager != null) {
            sensorManager.unregisterListener(sensorListener);
        }
        // The flags are not reset, so the next start continues from the last state.
        mActivity = null;
    }

    /**
     * Switches between portrait and landscape on request.
     */
    public void toggleScreen() {
        // Set before the request, so sensor readings that arrive during the rotation are held
        // back.
        waitForDevice = true;
        // A landscape reached by the button is not a sensor landscape, so isSensorSwitchLandScreen
        // turns false.
        isSensorLand = false;
        isPortrait = !isPortrait;
        if (mActivity != null) {
            mActivity.setRequestedOrientation(isPortrait ? ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
                    : ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        }
    }

    /**
     * Sets the full-screen state first, then switches.
     */
    public void toggleScreen(boolean isFullScreen) {
        this.isFullScreen = isFullScreen;
        toggleScreen();
    }

    public boolean isPortrait() {
        return isPortrait;
    }

    /**
     * The setters change only the flags; no orientation is requested.
     */
    public void setIsPortrait(boolean isPortrait) {
        this.isPortrait = isPortrait;
    }

    public boolean isFullScreen() {
        return isFullScreen;
    }

    public void setIsFullScreen(boolean isFullScreen) {
        this.isFullScreen = isFullScreen;
    }

    public boolean isSensorSwitchLandScreen() {
        // True only for landscape reached by turning; a toggle clears isSensorLand, and turning
        // back to portrait clears both.
        return isSensorLand && !isPortrait;
    }

    public boolean isSensorNotFullLandScreen() {
        // A sensor landscape without full screen; any toggle, including toggleScreen(true), clears
        // isSensorLand, so this is false right after it.
        return isSensorSwitchLandScreen() && !isFullScreen;
    }
}
