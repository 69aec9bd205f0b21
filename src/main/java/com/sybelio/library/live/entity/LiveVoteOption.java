/*
 * Serializable vote choice that pairs option text with whether it is selected. Both values are set
 * by the constructor and can be changed later through the setters.
 */
package com.sybelio.library.live.entity;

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

    public LiveVoteOption(String option,boolean isSelected)
    {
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
