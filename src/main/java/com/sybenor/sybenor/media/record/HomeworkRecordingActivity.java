/*
 * Hosts a single recording fragment. On creation it reads two size limits, a record id and an
 * audio activity string from the launching intent, copies them into the fragment's arguments and
 * places the fragment in the layout container. The back key goes to the fragment instead of
 * closing the screen, and JPush is notified on resume and pause.
 */
package com.sybenor.sybenor.media.record;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentTransaction;
import android.view.KeyEvent;

import cn.jpush.android.api.JPushInterface;

import com.sybelio.utils.Utils;
import com.sybenor.sybenor.R;
import com.sybenor.sybenor.base.activity.BaseFragmentActivity2;

public class HomeworkRecordingActivity extends BaseFragmentActivity2 {

    /**
     * Kept so onKeyDown can hand the back key to the fragment; it stays null until initView runs.
     */
    HomeWorkRecordingFragment mRecordingFragment;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_record_layout);
        initView();
    }

    private void initView() {
        long audioSizeMax = 0;
        long audioSizeMin = 0;
        String homeworkID = "";
        String audioActivity = "";

        Intent intent = getIntent();
        if (intent != null) {
            audioSizeMax = intent.getLongExtra("audio_size_max", 0);
            audioSizeMin = intent.getLongExtra("audio_size_min", 0);
            homeworkID = intent.getStringExtra("record_id");
            audioActivity = intent.getStringExtra("audio_activity");
        }

        FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
        mRecordingFragment = new HomeWorkRecordingFragment();
        Bundle args = new Bundle();
        // Zero is what getLongExtra returns for a missing extra, so a zero limit is left out of
        // the bundle rather than passed on.
        if (audioSizeMax != 0)
            args.putLong("audio_size_max", audioSizeMax);
        if (audioSizeMin != 0)
            args.putLong("audio_size_min", audioSizeMin);
        // The record id is passed only when it is non-empty.
        if (!Utils.isStringEmpty(homeworkID))
            args.putString("record_id", homeworkID);
        // Unlike the other values, this one is always put, even when it is null or empty.
        args.putString("audio_activity",audioActivity);
        mRecordingFragment.setArguments(args);
        fragmentTransaction.replace(R.id.parent_record_layout, mRecordingFragment);
        fragmentTransaction.commit();
    }

    @Override
    protected void onResume() {
        super.onResume();
        JPushInterface.onResume(this);

    }

    @Override
    protected void onPause() {
        super.onPause();
        JPushInterface.onPause(this);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (mRecordingFragment != null)
                mRecordingFragment.onBackPress();
            // Back is consumed even when the fragment is null, so this key never reaches the
            // default handling in super.
            return true;
        } else {
            return super.onKeyDown(keyCode, event);
        }
    }
}
