/*
 * Static helpers for alerts. The last dialog fragment shown is kept in a static field so a later
 * call can dismiss it. One Toast is reused, with only its text replaced on each call.
 */
package com.sybelio.zalrerex.library.util;

import android.content.Context;
import android.support.v4.app.FragmentActivity;
import android.widget.Toast;

import com.sybelio.zalrerex.library.dialog.AlertDialogFragment;


public class ShowAlertUtils {
    private static Toast toast;
    public static AlertDialogFragment alertDialogFragment;

    public static void showAlertDialogFragment(Context context,String message) {
        alertDialogFragment = AlertDialogFragment.newInstance(message);
        // The context must be a FragmentActivity, or the cast throws; the fragment is added under
        // the tag "alert".
        alertDialogFragment.show(((FragmentActivity)context).getSupportFragmentManager(), "alert");
    }

    public static void dismissAlertDialogFragment(){
        if (alertDialogFragment != null){
            alertDialogFragment.dismiss();
            alertDialogFragment = null;
        }
    }

    public static void showToast(Context context, String message){
        if (toast != null){
            toast.setText(message);
        }else{
            toast = Toast.makeText(context, message, Toast.LENGTH_SHORT);
        }
        toast.show();
    }
}
