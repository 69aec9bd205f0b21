/*
 * Activity base that builds the subclass's message-event handler after the parent's onCreate,
 * registers the activity as its view, and destroys and drops that handler in onDestroy.
 */
package com.sybelio.library.live.widget.base;

import android.os.Bundle;
import android.support.annotation.Nullable;

import com.sybelio.library.live.widget.ILiveModelMessageEvent;

public abstract class BaseFragmentActivity extends com.sybelio.activity.BaseFragmentActivity {

    protected ILiveModelMessageEvent messageEvent;

    public abstract ILiveModelMessageEvent initLiveModelMessageEvent();

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.messageEvent = this.initLiveModelMessageEvent();
        if (this.messageEvent != null) {
            this.messageEvent.registerView(this);
        }
    }


    @Override
    public void onDestroy() {
        // The null check and reset make a second onDestroy harmless.
        super.onDestroy();
        if (this.messageEvent != null) {
            this.messageEvent.onDestroy();
            this.messageEvent = null;
        }
    }
}
