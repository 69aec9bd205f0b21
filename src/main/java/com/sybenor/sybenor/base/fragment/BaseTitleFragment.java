/*
 * Wraps a subclass layout in a shared title-bar layout. onCreateView inflates base_title_fragment
 * through BaseFragment and adds the getContentLayoutId layout into its content container;
 * onViewCreated then binds the title, return and right-button views. Clicks on the return and
 * right buttons go to the abstract handlers between click-instrumentation enter and exit calls.
 * Overridable hooks set the initial title and the visibility of the bar and its divider line.
 */
package com.sybenor.sybenor.base.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.sybenor.sybenor.R;

public abstract class BaseTitleFragment extends BaseFragment {
    private TextView titleView;
    private View returnView;
    private TextView rightButton;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View contentView = super.onCreateView(inflater, container, savedInstanceState);
        ViewGroup contentContainer = (ViewGroup) contentView.findViewById(R.id.content_container);
        // Inflated with no parent, so layout parameters on the content's root element are not
        // applied and the container supplies defaults.
        View fragmentView = inflater.inflate(getContentLayoutId(), null);
        contentContainer.addView(fragmentView);
        return contentView;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        titleView = (TextView) view.findViewById(R.id.title_text);
        returnView = view.findViewById(R.id.return_view);
        returnView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The enter and exit calls wrap the handler call; the right button uses the same
                // pattern.
                NBSActionInstrumentation.onClickEventEnter(view, this);
                onReturnClick();
                NBSActionInstrumentation.onClickEventExit();
            }
        });
        rightButton = (TextView) view.findViewById(R.id.right_button);
        rightButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                NBSActionInstrumentation.onClickEventEnter(view, this);
                onRightButtonClick();
                NBSActionInstrumentation.onClickEventExit();
            }
        });
        // The title comes from getTitle once the views are bound; a setTitle call before this
        // point is ignored because titleView is still null.
        setTitle(getTitle());
        boolean lineVisible = isTitleLineVisible();
        view.findViewById(R.id.line).setVisibility(lineVisible ? View.VISIBLE : View.GONE);
        view.findViewById(R.id.common_title_bar).setVisibility(isTitleBarVisible() ? View.VISIBLE : View.GONE);
    }

    protected abstract String getTitle();

    protected abstract void onReturnClick();

    protected abstract void onRightButtonClick();

    public void setTitle(String text) {
        if (titleView == null) {
            return;
        }
        titleView.setText(text);
    }

    protected View getReturnView() {
        return returnView;
    }


    @Override
    protected int getLayoutId() {
        return R.layout.base_title_fragment;
    }

    protected abstract int getContentLayoutId();

    public TextView getRightButton() {
        return rightButton;
    }

    protected boolean isTitleLineVisible() {
        return true;
    }
    protected boolean isTitleBarVisible(){
        return true;
    }
}
