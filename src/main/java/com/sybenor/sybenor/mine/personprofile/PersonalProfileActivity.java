/*
 * Opens the personal profile screen. Only at first creation it reads the avatar from the stored
 * profile and passes it to the fragment as its argument. newInstance simply forwards to start, and
 * both ignore a null activity.
 */
package com.sybenor.sybenor.mine.personprofile;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.sybenor.sybenor.base.activity.BaseFragmentActivity2;
import com.sybenor.sybenor.constants.IntentKeys;
import com.sybenor.sybenor.login.LoginManager;
import com.sybenor.sybenor.model.StorageProfile;

/**
 * 个人资料：hosts {@link PersonalProfileFragment}, which gets the stored avatar address.
 */
public class PersonalProfileActivity extends BaseFragmentActivity2 {

    public static void newInstance(Activity activity) {
        start(activity);
    }

    public static void start(Activity activity) {
        if (activity == null) {
            return;
        }
        Intent intent = new Intent(activity, PersonalProfileActivity.class);
        activity.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // After recreation the fragment comes back with the avatar it was given as its argument,
        // so the profile is not read again.
        if (savedInstanceState == null) {
            StorageProfile profile = LoginManager.getProfile();
            // With no stored profile the fragment gets a null avatar instead of the field read
            // failing.
            String avatar = profile != null ? profile.avatar : null;
            getSupportFragmentManager().beginTransaction()
                    .replace(android.R.id.content, PersonalProfileFragment.newInstance(avatar))
                    .commit();
        }
    }
}
