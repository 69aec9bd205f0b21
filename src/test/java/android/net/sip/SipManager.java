/*
 * Answers whether the SIP API exists by asking the context's package manager for the SIP system
 * feature, so the result follows only what the test device declares.
 */
package android.net.sip;

import android.content.Context;
import android.content.pm.PackageManager;

/**
 * Stands in for the platform's SIP API, which the host's Android 15 jar doesn't hold (AndPermission
 * asks it whether USE_SIP works). Only the question asked first: a device without the SIP feature
 * has no SIP API, which Robolectric's device hasn't.
 */
public class SipManager {

    public static boolean isApiSupported(Context context) {
        return context.getPackageManager().hasSystemFeature(PackageManager.FEATURE_SIP);
    }
}
