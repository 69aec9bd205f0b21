/*
 * Adapts the diagnosis rows to a ListView. refreshListData copies the activity's CheckInfo list
 * into its own list and redraws, and getView shows each row's name, detail and status label, with
 * a progress bar while the step runs. Views are recycled through a ViewHolder stored in the view
 * tag.
 */
package com.sybelio.library.checknetwork;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.sybelio.library.views.CustomProgressBar;
import com.sybelio.utils.Utils;

import java.util.ArrayList;
import java.util.List;

public class CheckNetWorkAdapter extends BaseAdapter {

    private LayoutInflater inflater;
    private Context mContext;
    private List<CheckInfo> lists = new ArrayList<CheckInfo>();

    public CheckNetWorkAdapter(Context context) {
        mContext = context;
        inflater = LayoutInflater.from(mContext);
    }

    /**
     * The copy holds the same CheckInfo objects, so status changes made by the activity appear on
     * the next refresh; a null list is ignored and the old rows stay.
     */
    public void refreshListData(List<CheckInfo> infos){
        if (infos != null) {
            lists.clear();
            lists.addAll(infos);
            notifyDataSetChanged();
        }
    }
    
    @Override
    public int getCount() {
        return lists.size();
    }

    @Override
    public Object getItem(int position) {
        return lists.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        CheckInfo info = lists.get(position);
        View v = convertView;
        ViewHolder holder;
        // New rows are inflated once and their subviews cached; recycled rows reuse the cached
        // holder.
        if(v == null){
            holder = new ViewHolder();
            v = inflater.inflate(R.layout.network_check_network_item, null);
            holder.checkName = (TextView) v.findViewById(R.id.network_check_name);
            holder.checkDetail = (TextView) v.findViewById(R.id.network_check_detail);
            holder.checkStatus = (TextView) v.findViewById(R.id.network_check_status);
            holder.progressBar = (CustomProgressBar) v.findViewById(R.id.network_check_loading_view_progressBar);
            holder.progressBar.setLoadingDuration(2000);
            v.setTag(holder);
        }else{
            holder = (ViewHolder) v.getTag();
        }
        
        holder.checkName.setText(info.getCheckName());
        // The detail is hidden only when both the plain and spannable detail are empty; plain text
        // wins when both are set.
        if(Utils.isStringEmpty(info.getCheckDetail())&&Utils.isStringEmpty(info.getSpannableDetail().toString())){
            holder.checkDetail.setVisibility(View.GONE);
        }else{
            holder.checkDetail.setVisibility(View.VISIBLE);
            holder.checkDetail.setText(Utils.isStringEmpty(info.getCheckDetail()) ? info.getSpannableDetail() : info.getCheckDetail());
        }
        // Each status sets its label; the progress bar is visible only while the step is in
        // progress.
        if (info.getCheckStatus() ==  CheckInfo.CHECK_SUCCESS) {
            holder.checkStatus.setText("成功");
            holder.progressBar.setVisibility(View.GONE);
        } else if(info.getCheckStatus() ==  CheckInfo.CHECK_FAILED){
            holder.checkStatus.setText("失败");
            holder.progressBar.setVisibility(View.GONE);
            holder.checkDetail.setTextColor(Color.RED);
            holder.checkStatus.setTextColor(Color.RED);
        } else if (info.getCheckStatus() ==  CheckInfo.CHECK_ING) {
            holder.checkStatus.setText("检测中");
            holder.progressBar.setVisibility(View.VISIBLE);
        } else if (info.getCheckStatus() == CheckInfo.CHECK_WAIT) {
            holder.checkStatus.setText("待检测");
            holder.progressBar.setVisibility(View.GONE);
        }
        return v;
    }

    private static class ViewHolder{
        private TextView checkName;
        private TextView checkDetail;
        private TextView checkStatus;
        private CustomProgressBar progressBar;
    }
}
