/*
 * Adds a labelled checkbox to a confirm dialog by using the checkbox layout and setting the label
 * once the parent has inflated it. isChecked reads the box directly, so it needs onCreate to have
 * run.
 */
package com.sybelio.library.dialogs;

import android.content.Context;
import android.os.Bundle;
import android.widget.CheckBox;

import com.sybelio.library.R;

public class CustomConfirmCheckboxDialog extends CustomConfirmDialog {
	private CheckBox mCheckBox;
	private String mCheckBoxText;

	public CustomConfirmCheckboxDialog(Context context, String title,
			String msg, String checkboxText, DialogFactory.DialogOnClickListener listener) {
		super(context, title, msg, R.layout.base_custom_confirm_checkbox_dialog, listener);
		mCheckBoxText = checkboxText;
	}

	public boolean isChecked() {
		return mCheckBox.isChecked();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		mCheckBox = (CheckBox) findViewById(R.id.base_confirm_checkbox);
		mCheckBox.setText(mCheckBoxText);
	}
}
