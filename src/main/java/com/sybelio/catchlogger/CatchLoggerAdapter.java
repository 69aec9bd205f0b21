/*
 * Backs a list view of captured log lines. It keeps a bounded, level-filterable list of items and
 * draws each row's level, time, tag and message in one colour chosen by the item's level. Items
 * arrive through addItem, filtering is handed to CatchLoggerFilterList through setLevel, and both
 * refresh the view.
 */
package com.sybelio.catchlogger;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.sybelio.framework.R;
import com.sybelio.logger.internal.LogLevel;

public class CatchLoggerAdapter extends BaseAdapter {

	private static final String COLOR_VERBOSE = "#333333";
	private static final String COLOR_DEBUG = "#0000FF";
	private static final String COLOR_INFO = "#008000";
	private static final String COLOR_WARN = "#FF6600";
	private static final String COLOR_ERROR = "#FF0000";
	private static final String COLOR_SPECIAL = "#CC0000";

	/**
	 * With this limit of 200, the check in addItem first deletes index 0 when the list reports 201
	 * items.
	 */
	private static final int MAX_ITEM = 200;

	private CatchLoggerFilterList mItems = new CatchLoggerFilterList();
	private LayoutInflater mInflater = null;
	private Context mContext = null;

	public CatchLoggerAdapter(Context context) {
		super();
		mContext = context;
		mInflater = LayoutInflater.from(mContext);
	}

	/**
	 * Synchronized, so the size check, delete and add of concurrent calls do not interleave. Null
	 * items are ignored.
	 */
	public synchronized void addItem(CatchLoggerItem item) {
		if (item == null) {
			return;
		}

		if (mItems.size() > MAX_ITEM) {
			mItems.deleteItem(0);
		}

		mItems.addItem(item);
		notifyDataSetChanged();
	}

	public void setLevel(LogLevel level) {
		mItems.setLevel(level);
		notifyDataSetChanged();
	}

	public CatchLoggerFilterList getLogFilterList() {
		return mItems;
	}

	private final class ViewHolder {
		public TextView commonLevel = null;
		public TextView commonTime = null;
		public TextView commonTag = null;
		public TextView commonMessage = null;
	}

	@Override
	public int getCount() {
		return mItems.size();
	}

	@Override
	public Object getItem(int position) {
		return mItems.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		View view = null;
		ViewHolder holder = null;
		CatchLoggerItem item = mItems.get(position);
		// Rows are reused through the holder stored in the view's tag, so findViewById runs only
		// when a new row is inflated.
		if (convertView == null) {
			holder = new ViewHolder();

			view = mInflater.inflate(R.layout.framework_log_item, null);

			holder.commonLevel = (TextView) view
					.findViewById(R.id.framework_log_level);
			holder.commonTime = (TextView) view
					.findViewById(R.id.framework_log_time);
			holder.commonTag = (TextView) view
					.findViewById(R.id.framework_log_tag);
			holder.commonMessage = (TextView) view
					.findViewById(R.id.framework_log_message);

			view.setTag(holder);
		} else {
			view = convertView;
			holder = (ViewHolder) view.getTag();
		}

		holder.commonLevel.setText(item.getLevel());
		holder.commonTime.setText(item.getTime());
		holder.commonTag.setText(item.getTag());
		holder.commonMessage.setText(item.getMessage());

		// The level is matched by comparing the item's level string with each LogLevel tag. A
		// verbose or unrecognised level keeps the dark grey default.
		String color = COLOR_VERBOSE;
		if (item.getLevel().equals(LogLevel.debug.getTag())) {
			color = COLOR_DEBUG;
		} else if (item.getLevel().equals(LogLevel.info.getTag())) {
			color = COLOR_INFO;
		} else if (item.getLevel().equals(LogLevel.warn.getTag())) {
			color = COLOR_WARN;
		} else if (item.getLevel().equals(LogLevel.error.getTag())) {
			color = COLOR_ERROR;
		} else if (item.getLevel().equals(LogLevel.special.getTag())) {
			color = COLOR_SPECIAL;
		}

		// All four text views share one colour, so a whole row appears in its level's colour.
		holder.commonLevel.setTextColor(Color.parseColor(color));
		holder.commonTime.setTextColor(Color.parseColor(color));
		holder.commonTag.setTextColor(Color.parseColor(color));
		holder.commonMessage.setTextColor(Color.parseColor(color));

		return view;
	}

}
