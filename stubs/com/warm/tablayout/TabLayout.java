// Stand-in for warm TabLayout (not served by any registry): the design TabLayout with separate text sizes for normal and selected tabs.
package com.warm.tablayout;

import android.content.Context;
import android.support.annotation.NonNull;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.TextView;

/**
 * Once a text size is set, each tab added afterwards shows its title in its own TextView
 * (id android.R.id.text1, which the design tab view fills with the tab text), so the sizes are not
 * overridden by the design library's measuring. Sizes are in pixels; 0 keeps the other size.
 */
public class TabLayout extends android.support.design.widget.TabLayout {
    private float mTabTextSize;
    private float mTabSelectedTextSize;

    public TabLayout(Context context) {
        this(context, null);
    }

    public TabLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public TabLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        addOnTabSelectedListener(new OnTabSelectedListener() {
            @Override
            public void onTabSelected(Tab tab) {
                applyTextSize(tab, true);
            }

            @Override
            public void onTabUnselected(Tab tab) {
                applyTextSize(tab, false);
            }

            @Override
            public void onTabReselected(Tab tab) {
            }
        });
    }

    public void setTabTextSize(float textSize) {
        mTabTextSize = textSize;
        applyTextSizes();
    }

    public void setTabSelectedTextSize(float textSize) {
        mTabSelectedTextSize = textSize;
        applyTextSizes();
    }

    @Override
    public void addTab(@NonNull Tab tab, int position, boolean setSelected) {
        if ((mTabTextSize > 0 || mTabSelectedTextSize > 0) && tab.getCustomView() == null) {
            TextView textView = new TextView(getContext());
            textView.setId(android.R.id.text1);
            textView.setGravity(Gravity.CENTER);
            textView.setSingleLine(true);
            if (getTabTextColors() != null) {
                textView.setTextColor(getTabTextColors());
            }
            tab.setCustomView(textView);
        }
        super.addTab(tab, position, setSelected);
        applyTextSize(tab, tab.isSelected());
    }

    private void applyTextSizes() {
        for (int i = 0; i < getTabCount(); i++) {
            Tab tab = getTabAt(i);
            if (tab != null) {
                applyTextSize(tab, tab.isSelected());
            }
        }
    }

    private void applyTextSize(Tab tab, boolean selected) {
        if (!(tab.getCustomView() instanceof TextView)) {
            return;
        }
        float size = selected && mTabSelectedTextSize > 0 ? mTabSelectedTextSize : mTabTextSize;
        if (size <= 0) {
            size = mTabSelectedTextSize;
        }
        if (size > 0) {
            ((TextView) tab.getCustomView()).setTextSize(TypedValue.COMPLEX_UNIT_PX, size);
        }
    }
}
