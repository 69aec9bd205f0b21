/*
 * Shows a five-step progress bar inflated from a layout with five segment views and six scale
 * labels. setProgress takes a level from 0 to 5. It shows the first level segments and hides the
 * rest, then styles the labels. The label matching the level gets white text on a highlight
 * background, lower labels get the selected color and higher ones the unselected color. Values
 * outside 0 to 5 are logged and otherwise ignored, leaving the previous state on screen.
 */
package com.sybenor.sybenor.widget;

import android.content.Context;
import android.os.Build;
import android.support.annotation.Nullable;
import android.support.annotation.RequiresApi;
import android.support.v4.content.ContextCompat;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.sybenor.sybenor.R;
import com.sybenor.sybenor.util.LogHelper;

/**
 * 自定义进度条
 */

public class MyProgressView extends LinearLayout {

    private View rootView;

    private int progress;

    /**
     * Segment ids in fill order; segment i is shown when the level is greater than i.
     */
    private int [] progressIds = {
            R.id.progress1,
            R.id.progress2,
            R.id.progress3,
            R.id.progress4,
            R.id.progress5
    };

    /**
     * Label ids indexed by level, so scaleIds[level] is the label for the current level.
     */
    private int [] scaleIds = {
            R.id.scale0,
            R.id.scale1,
            R.id.scale2,
            R.id.scale3,
            R.id.scale4,
            R.id.scale5
    };

    public MyProgressView(Context context) {
        super(context);
        initView();
    }

    public MyProgressView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public MyProgressView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    public MyProgressView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        initView();
    }

    private void initView(){
        // Inflating with this view as root returns this view, so later lookups through rootView
        // search this layout's children.
        rootView = inflate(getContext(), R.layout.progress_view, this);
    }

    public void setProgress(int progress){
        LogHelper.logInfo("value = " + progress);
        // Levels outside 0 to 5 would not match the six labels, so they return before any view
        // changes.
        if (progress < 0 || progress > 5){
            return;
        }

        updateProgressViews(progress);

        updateScaleViews(progress);

    }


    private void updateProgressViews(int value){
        // Level 0 hides every segment; INVISIBLE keeps their space, so the bar's layout does not
        // shift.
        if (value == 0){
            for (int i = 0 ; i < progressIds.length; i++){
                rootView.findViewById(progressIds[i]).setVisibility(View.INVISIBLE);
            }
            return;
        }

        // Shifts the level to a zero-based index: level 3 becomes 2, so segments 0, 1 and 2 are
        // shown and 3 and 4 are hidden.
        value = value - 1;
        for (int i = 0; i < progressIds.length; i++){
            if (value >= i){
                rootView.findViewById(progressIds[i]).setVisibility(View.VISIBLE);
            } else {
                rootView.findViewById(progressIds[i]).setVisibility(View.INVISIBLE);
            }
        }
    }

    private void updateScaleViews(int value){
        for (int i = 0; i < scaleIds.length; i++){
            // Example for level 2: label 2 is highlighted, labels 0 and 1 use the selected color
            // with no background, and labels 3 to 5 use the unselected color.
            if (value == i){
                ((TextView)rootView.findViewById(scaleIds[i])).setTextColor(ContextCompat.getColor(getContext(), R.color.white));
                rootView.findViewById(scaleIds[i]).setBackground(ContextCompat.getDrawable(getContext(), R.drawable.course_num_progress_bg));
            }else if (value > i){
                // Clearing the background removes any highlight left over from an earlier level.
                rootView.findViewById(scaleIds[i]).setBackground(null);
                ((TextView)rootView.findViewById(scaleIds[i])).setTextColor(ContextCompat.getColor(getContext(), R.color.myprogress_select_tv_color));
            }else if (value < i){
                rootView.findViewById(scaleIds[i]).setBackground(null);
                ((TextView)rootView.findViewById(scaleIds[i])).setTextColor(ContextCompat.getColor(getContext(), R.color.myprogress_unselect_tv_color));
            }

        }
    }
}
