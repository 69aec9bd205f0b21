/*
 * Binds the ListView with id chat_lv into the target fragment's questionLv field at construction,
 * and Butter Knife fails if that view is missing. unbind clears that field and the stored target,
 * so a second unbind throws IllegalStateException.
 */
package com.sybelio.zalrerex.library.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.sybelio.zalrerex.library.R;

public class QuestionFragment_ViewBinding<T extends QuestionFragment> implements Unbinder {
    protected T target;

    @UiThread
    public QuestionFragment_ViewBinding(T target, View source) {
        this.target = target;

        target.questionLv = Utils.findRequiredViewAsType(source, R.id.chat_lv, "field 'questionLv'", ListView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.questionLv = null;

        this.target = null;
    }
}
