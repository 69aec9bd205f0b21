/*
 * Binds BasicHtActivity's views: the constructor looks up each of the eight view ids in the source
 * view and assigns the typed view to the activity's package-private field, and unbind sets all
 * eight back to null.
 */
package com.sybelio.zalrerex.library.activity;

import android.support.annotation.UiThread;
import android.support.annotation.CallSuper;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.sybelio.zalrerex.library.R;
import com.sybelio.zalrerex.library.view.InputBarView;

public class BasicHtActivity_ViewBinding<T extends BasicHtActivity> implements Unbinder {
  protected T target;

  @UiThread
  public BasicHtActivity_ViewBinding(T target, View source) {
    this.target = target;

    // findRequiredViewAsType throws, naming the field, when an id is missing or its view has
    // another type, so every subclass layout must contain all eight views.
    target.pptLayout = Utils.findRequiredViewAsType(source, R.id.ppt_Layout, "field 'pptLayout'", RelativeLayout.class);
    target.pptContainer = Utils.findRequiredViewAsType(source, R.id.ppt_container, "field 'pptContainer'", FrameLayout.class);
    target.desktopVideoContainer = Utils.findRequiredViewAsType(source, R.id.desktop_video_container, "field 'desktopVideoContainer'", FrameLayout.class);
    target.videoViewContainer = Utils.findRequiredViewAsType(source, R.id.video_container, "field 'videoViewContainer'", FrameLayout.class);
    target.linearContainer = Utils.findRequiredViewAsType(source, R.id.play_container, "field 'linearContainer'", LinearLayout.class);
    target.tab_container = Utils.findRequiredViewAsType(source, R.id.tab_container, "field 'tab_container'", LinearLayout.class);
    target.vgInputLayout = Utils.findRequiredViewAsType(source, R.id.inputEdt_layout, "field 'vgInputLayout'", InputBarView.class);
    target.mivFullScreen = Utils.findRequiredViewAsType(source, R.id.fullScreen_iv, "field 'mivFullScreen'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // target is cleared at the end of unbind, so a second call fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.pptLayout = null;
    target.pptContainer = null;
    target.desktopVideoContainer = null;
    target.videoViewContainer = null;
    target.linearContainer = null;
    target.tab_container = null;
    target.vgInputLayout = null;
    target.mivFullScreen = null;

    this.target = null;
  }
}
