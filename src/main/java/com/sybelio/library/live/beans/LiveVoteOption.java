/*
 * Serializable vote option holding its text, a selected flag and an Android View bound to it at
 * run time.
 */
package com.sybelio.library.live.beans;

import android.view.View;

import java.io.Serializable;

public class LiveVoteOption implements Serializable {
	private String option;
	private boolean isSelected;
	/**
	 * Transient, so the bound view is not serialized and is null after deserialization.
	 */
	private transient View view;

	public void setOption(String option){
		this.option=option;
	}

	public void setSelected(boolean isSelected){
		this.isSelected=isSelected;
	}

	public LiveVoteOption(String option, boolean isSelected) {
		super();
		this.option = option;
		this.isSelected = isSelected;
	}

	public String getOption() {
		return option;
	}

	public boolean isSelected() {
		return isSelected;
	}

	public View getView() {
		return view;
	}

	public void setView(View view) {
		this.view = view;
	}
}
