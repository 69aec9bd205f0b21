/*
 * Serializable vote choice that pairs an option's text with whether it is selected; the
 * constructor sets both fields, and the setters can change either one later.
 */
package com.sybelio.library.live_module.bean;

import java.io.Serializable;

public class LiveVoteOption implements Serializable {
    private String option;
    private boolean isSelected;

    public void setOption(String option) {
        this.option = option;
    }

    public void setSelected(boolean selected) {
        isSelected = selected;
    }

    public LiveVoteOption(String option, boolean isSelected) {
        this.option = option;
        this.isSelected = isSelected;
    }

    public String getOption() {
        return option;
    }

    public boolean isSelected() {
        return isSelected;
    }
}
