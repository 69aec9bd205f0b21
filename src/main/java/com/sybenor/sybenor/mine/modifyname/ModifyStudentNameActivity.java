/*
 * Lets the student change their name. The fragment holds the text field, and the title bar's save
 * button runs saveName, which asks the fragment whether there is anything to send, posts the new
 * name with the stored student id, and closes the screen once the server accepts it. The loading
 * dialog covers the request and is dismissed on every answer, so a failed request leaves the
 * screen open for another try.
 */
package com.sybenor.sybenor.mine.modifyname;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.sybenor.sybenor.R;
import com.sybenor.sybenor.base.activity.BaseFragmentActivity2;
import com.sybenor.sybenor.common.dialog.LoadingDialogHelper;
import com.sybenor.sybenor.login.LoginManager;
import com.sybenor.sybenor.request.AppApi;
import com.sybenor.sybenor.request.XueError;
import com.sybenor.sybenor.util.TaskExecutor;

import java.io.Serializable;
import java.util.HashMap;

import org.json.JSONObject;

/**
 * 修改学生姓名：hosts {@link ModifyStudentNameFragment} under the common title bar, whose right
 * button saves the name. A saved name goes to the stored profile, which posts event 4025 to the
 * profile and mine screens.
 */
public class ModifyStudentNameActivity extends BaseFragmentActivity2 {

    public static void start(Activity activity) {
        Intent intent = new Intent(activity, ModifyStudentNameActivity.class);
        activity.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The listener looks the fragment up at tap time instead of holding a reference, so after
        // recreation it reaches the fragment the manager restored.
        setSaveTitleContentView(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                saveName();
            }
        });
        // Only on first creation: after recreation the manager restores the existing fragment, and
        // a fresh replace would throw it away along with the text already typed.
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction()
                    .replace(R.id.content_container, ModifyStudentNameFragment.newInstance())
                    .commit();
        }
    }

    /**
     * An unchanged name just closes the screen; an empty one is not sent.
     */
    private void saveName() {
        ModifyStudentNameFragment fragment = (ModifyStudentNameFragment) getSupportFragmentManager().findFragmentById(R.id.content_container);
        if (!fragment.isNameChanged()) {
            finish();
            return;
        }
        // An empty field stops here with no message and the screen stays open, so the user must
        // type a name or back out.
        if (fragment.getNameLength() == 0) {
            return;
        }
        final String name = fragment.getStudentName();
        LoadingDialogHelper.show3(this);
        HashMap<String, Serializable> params = new HashMap<>();
        params.put("studentId", LoginManager.getProfile().studentId);
        params.put("name", name);
        TaskExecutor.submit(AppApi.getInstance().updateProfileFromMap(params), new TaskExecutor.Callback2<JSONObject>() {
            @Override
            public void onComplete(TaskExecutor.Task task, XueError error, JSONObject result) {
                LoadingDialogHelper.dismiss();
                // A non-null result is the only success signal; the error is not shown, and on
                // failure the stored profile keeps the old name.
                if (result != null) {
                    LoginManager.setName(name);
                    finish();
                }
            }
        });
    }
}
