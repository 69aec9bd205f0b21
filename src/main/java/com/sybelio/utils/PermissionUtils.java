/*
 * Runs permission checks for an Activity or a support Fragment. Both paths share
 * getDeniedPermissions, which lists every permission not yet granted. Only that list is passed to
 * the system request, so permissions already granted are never asked for again. A true result
 * means the caller can go ahead now; a false result means it must wait for the callback, except
 * when its own arguments were null.
 */
package com.sybelio.utils;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;

import java.util.ArrayList;
import java.util.List;

/**
 * Runtime permission checks. Each check returns true when every permission is already granted;
 * otherwise it asks for the missing ones and returns false, and the answer arrives in the caller's
 * onRequestPermissionsResult with the given request code.
 */
public class PermissionUtils {

    public static boolean checkAndApplyfPermissionActivity(Activity activity, String[] permissions, int requestCode) {
        // A null activity or array returns false without asking for anything, so no
        // onRequestPermissionsResult call will follow.
        if (activity == null || permissions == null) {
            return false;
        }
        List<String> denied = getDeniedPermissions(activity, permissions);
        // An empty permissions array also ends here with true, since nothing can be denied.
        if (denied.isEmpty()) {
            return true;
        }
        ActivityCompat.requestPermissions(activity, denied.toArray(new String[denied.size()]), requestCode);
        return false;
    }

    public static boolean checkAndApplyfPermissionFragment(Fragment fragment, String[] permissions, int requestCode) {
        if (fragment == null || permissions == null || fragment.getActivity() == null) {
            return false;
        }
        List<String> denied = getDeniedPermissions(fragment.getActivity(), permissions);
        if (denied.isEmpty()) {
            return true;
        }
        // Asked through the fragment so the result comes back to the fragment itself.
        fragment.requestPermissions(denied.toArray(new String[denied.size()]), requestCode);
        return false;
    }

    private static List<String> getDeniedPermissions(Context context, String[] permissions) {
        List<String> denied = new ArrayList<String>();
        for (String permission : permissions) {
            // Input order is kept and duplicates are not removed, so a permission passed twice is
            // requested twice.
            if (ContextCompat.checkSelfPermission(context, permission) != PackageManager.PERMISSION_GRANTED) {
                denied.add(permission);
            }
        }
        return denied;
    }
}
