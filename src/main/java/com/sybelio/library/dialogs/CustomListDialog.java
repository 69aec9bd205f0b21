/*
 * Shows a list dialog anchored to the bottom of the screen, with rows from the caller's adapter
 * and MEDIUM priority. A row tap passes this dialog and the row position to a
 * DialogInterface.OnClickListener. The dialog is not dismissed on a tap, so the listener must
 * close it if needed.
 */
package com.sybelio.library.dialogs;

import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.sybelio.library.R;
import com.sybelio.view.dialogs.BaseDialog;
import com.sybelio.view.dialogs.DialogPriority;

public class CustomListDialog extends BaseDialog {
	private String mTitle;
	private int mLayout_id;
	private boolean mIsCancelable;
	private BaseAdapter mAdapter;
	private DialogInterface.OnClickListener mOnClickListener;

	public CustomListDialog(Context context, String title, boolean isCancelable,
							BaseAdapter mAdapter, DialogInterface.OnClickListener onClickListener) {
		super(context, DialogPriority.MEDIUM);
		mTitle = title;
		mIsCancelable = isCancelable;
		mLayout_id = R.layout.base_custom_list_dialog;
		this.mAdapter = mAdapter;
		this.mOnClickListener = onClickListener;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		super.setContentView(mLayout_id);
		super.setTitle(mTitle);
		super.setCancelable(mIsCancelable);
		// Full width and content height, placed at the bottom edge, so the dialog spans the screen
		// like a bottom panel.
		WindowManager.LayoutParams lp = getWindow().getAttributes();
		lp.width = WindowManager.LayoutParams.FILL_PARENT;
		lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
		getWindow().setAttributes(lp);
		getWindow().setGravity(Gravity.BOTTOM);

		// The layout must contain both this title view and the list view; both are used without
		// null checks.
		TextView titleView = (TextView) findViewById(R.id.base_alert_title_text);
		titleView.setText(mTitle);

		ListView listView = (ListView) findViewById(R.id.base_alert_listView);

		listView.setAdapter(mAdapter);
		listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				NBSActionInstrumentation.onItemClickEnter(view, position, this);
				if (null != mOnClickListener) {
					// The position is the adapter position of the tapped row, for example 0 for
					// the first item.
					mOnClickListener.onClick(CustomListDialog.this, position);
				}
				NBSActionInstrumentation.onItemClickExit();
			}
		});
	}

}
