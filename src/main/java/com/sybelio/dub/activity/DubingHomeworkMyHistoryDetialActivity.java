/*
 * Forces the homework-report flag into the intent before the parent's onCreate reads it, so the
 * parent always requests the homework answer.
 */
package com.sybelio.dub.activity;

import android.os.Bundle;

/**
 * 作业配音结果: the dubbing detail screen reading the homework's answer of the video
 * (key_history_dub_id is the video's dubbing id).
 */
public class DubingHomeworkMyHistoryDetialActivity extends DubingMyHistoryDetialActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        getIntent().putExtra("key_history_is_homework_report", true);
        super.onCreate(savedInstanceState);
    }
}
