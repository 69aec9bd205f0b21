/*
 * Binds a list of group-member records into list rows, each showing the member's call name and,
 * while the member is muted, a status icon. The constructor keeps the caller's list by reference,
 * so getCount and getView read whatever that list holds when the list draws, and
 * getParentStautsList returns that same list. Rows are recycled through a holder object stored as
 * the row view's tag.
 */
package com.sybenor.sybenor.yiqixue.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.sybenor.sybenor.R;
import com.sybenor.sybenor.yiqixue.bean.YQXChatGroupManagerInfo;

import java.util.List;

public class YQXChatGroupManagerListAdapter extends BaseAdapter {
	private LayoutInflater mInflater;
	private List<YQXChatGroupManagerInfo> mYQXGroupStautsList;
	private int mCurrentSelect = -1;

	public YQXChatGroupManagerListAdapter(Context context, List<YQXChatGroupManagerInfo> mYQXGroupStautsList) {
		mInflater = LayoutInflater.from(context);
		this.mYQXGroupStautsList = mYQXGroupStautsList;
	}

	@Override
	public int getCount() {
		// A null list yields zero rows, so getView is never asked for a position.
		if (mYQXGroupStautsList != null) {
			return mYQXGroupStautsList.size();
		}
		return 0;
	}

	@Override
	public Object getItem(int position) {
		// Returns the position itself rather than the record; the record is reached through
		// getParentStautsList.
		return position;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		ViewHodler hodler;
		// Child views are inflated and looked up only for a new row; a recycled row reuses the
		// holder kept in its tag.
		if (convertView == null) {
			convertView = mInflater.inflate(R.layout.yqx_fragment_group_manager_chat_use_item, null);
			hodler = new ViewHodler();
			hodler.mAutoDownView = (ImageView) convertView.findViewById(R.id.yqx_chat_user_avar_icon);
			hodler.parentStatusSelectImage = (ImageView) convertView.findViewById(R.id.yqx_chat_user_shuptup_status_icon);
			hodler.parentStatusName = (TextView) convertView.findViewById(R.id.yqx_chat_user_name);
			convertView.setTag(hodler);
		} else {
			hodler = (ViewHodler) convertView.getTag();
		}

		YQXChatGroupManagerInfo info = mYQXGroupStautsList.get(position);
		// 禁言中
		if (info.isShutup()) {
			hodler.parentStatusSelectImage.setVisibility(View.VISIBLE);
		} else {
			hodler.parentStatusSelectImage.setVisibility(View.INVISIBLE);
		}

		hodler.parentStatusName.setText(info.getCallName());
		return convertView;
	}

	public List<YQXChatGroupManagerInfo> getParentStautsList() {
		return mYQXGroupStautsList;
	}

	class ViewHodler {
		ImageView mAutoDownView;
		ImageView parentStatusSelectImage;
		TextView parentStatusName;
	}
}
