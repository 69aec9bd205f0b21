/*
 * Wires the views of DubingHomeworkKownlegeView to its @BindView fields and later clears them. The
 * constructor looks up each view by id under source and casts it to the field's type. A missing or
 * mismatched view fails right there, and the error names the quoted field. unbind nulls the same
 * fields and then drops the target, so it works only once per binding object.
 */
package com.sybelio.dub.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.sybelio.dub.R;

public class DubingHomeworkKownlegeView_ViewBinding<T extends DubingHomeworkKownlegeView> implements Unbinder {
  /**
   * Null after unbind, which is how a second unbind is detected.
   */
  protected T target;

  @UiThread
  public DubingHomeworkKownlegeView_ViewBinding(T target, View source) {
    this.target = target;
    
    // The third argument only names the field in the exception thrown when the id is absent or the
    // view has another type.
    target.dubingKnowlegeBgLayout = Utils.findRequiredViewAsType(source, R.id.dubing_knowlege_all_view, "field 'dubingKnowlegeBgLayout'", LinearLayout.class);
    target.dubingKnowlegeTextInfo = Utils.findRequiredViewAsType(source, R.id.dubing_knowlege_text_info, "field 'dubingKnowlegeTextInfo'", TextView.class);
    target.dubingKnowlegePointView = Utils.findRequiredViewAsType(source, R.id.dubing_knowlege_point_view, "field 'dubingKnowlegePointView'", ImageView.class);
    target.dubingKnowlegeTopicText = Utils.findRequiredViewAsType(source, R.id.dubing_knowlege_topic_text, "field 'dubingKnowlegeTopicText'", TextView.class);
    target.dubingKnowlegeWordlistText = Utils.findRequiredViewAsType(source, R.id.dubing_knowlege_wordlist_text, "field 'dubingKnowlegeWordlistText'", TextView.class);
    target.dubingKnowlegeWordlistLayout = Utils.findRequiredViewAsType(source, R.id.dubing_knowlege_wordlist_layout, "field 'dubingKnowlegeWordlistLayout'", RelativeLayout.class);
    target.dubingKnowlegePointViewGrammar = Utils.findRequiredViewAsType(source, R.id.dubing_knowlege_point_view_grammar, "field 'dubingKnowlegePointViewGrammar'", ImageView.class);
    target.dubingKnowlegeGrammarText = Utils.findRequiredViewAsType(source, R.id.dubing_knowlege_grammar_text, "field 'dubingKnowlegeGrammarText'", TextView.class);
    target.dubingKnowlegeGrammarListView = Utils.findRequiredViewAsType(source, R.id.dubing_knowlege_grammar_list_view, "field 'dubingKnowlegeGrammarListView'", DubListViewForScrollView.class);
    target.dubingKnowlegeNoGrammarTip = Utils.findRequiredViewAsType(source, R.id.dubing_knowlege_no_grammar_tip, "field 'dubingKnowlegeNoGrammarTip'", TextView.class);
    target.dubingKnowlegeGrammarLayout = Utils.findRequiredViewAsType(source, R.id.dubing_knowlege_grammar_layout, "field 'dubingKnowlegeGrammarLayout'", RelativeLayout.class);
  }

  /**
   * Marked CallSuper, so a subclass that overrides it must still call this to clear the fields.
   */
  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second call finds target already null and throws rather than doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Nulling each field releases the view references the target holds.
    target.dubingKnowlegeBgLayout = null;
    target.dubingKnowlegeTextInfo = null;
    target.dubingKnowlegePointView = null;
    target.dubingKnowlegeTopicText = null;
    target.dubingKnowlegeWordlistText = null;
    target.dubingKnowlegeWordlistLayout = null;
    target.dubingKnowlegePointViewGrammar = null;
    target.dubingKnowlegeGrammarText = null;
    target.dubingKnowlegeGrammarListView = null;
    target.dubingKnowlegeNoGrammarTip = null;
    target.dubingKnowlegeGrammarLayout = null;

    this.target = null;
  }
}
